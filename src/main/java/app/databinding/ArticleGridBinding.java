/*
 * Holds the views of an article grid layout (a RecyclerView, a button, a container and a toolbar)
 * for a subclass that performs the binding; the constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.article.ArticleGridViewModel;

public abstract class ArticleGridBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The field is bindable and protected, and no setter is declared here, so the subclass decides
     * how it is set and which views it drives.
     */
    @Bindable
    protected ArticleGridViewModel viewModel;

    protected ArticleGridBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final RecyclerView recyclerView, final Button button, final ConstraintLayout container, final Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.button = button;
        this.container = container;
        this.toolbar = toolbar;
    }
}
