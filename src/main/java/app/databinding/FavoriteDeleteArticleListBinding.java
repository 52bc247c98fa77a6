/*
 * Declares the view references and two bindable variables, viewModel and empty, for a list screen
 * that has an empty-state layout and a list layout with icon, title, RecyclerView and footer.
 * Subclasses pass the views to the constructor and implement the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.favorite.article.FavoriteDeleteArticleListViewModel;

public abstract class FavoriteDeleteArticleListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final ConstraintLayout listLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView articleList;

    @NonNull
    public final ConstraintLayout footerLayout;

    protected FavoriteDeleteArticleListViewModel viewModel;

    /**
     * A boxed Boolean, so a setter may pass null as well as true or false.
     */
    protected Boolean empty;

    @SuppressWarnings("Unchecked")
    protected FavoriteDeleteArticleListBinding(Object bindingComponent, @NonNull View root, int localFieldCount, RelativeLayout emptyLayout,
        ConstraintLayout listLayout, ImageView iconView, TextView titleView,
        RecyclerView articleList, ConstraintLayout footerLayout) {

        // localFieldCount is the number of observable fields the subclass watches and goes
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.emptyLayout = emptyLayout;
        this.listLayout = listLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.articleList = articleList;
        this.footerLayout = footerLayout;
    }

    public abstract void setEmpty(Boolean empty);
    public abstract void setViewModel(FavoriteDeleteArticleListViewModel viewModel);
}
