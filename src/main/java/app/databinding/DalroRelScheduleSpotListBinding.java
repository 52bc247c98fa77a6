/*
 * Declares the views of a schedule spot list layout (a container, a title, a list and a toolbar)
 * and a bindable DalroRelScheduleSpotListViewModel for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.detail.schedule.dalrorel.DalroRelScheduleSpotListViewModel;

public abstract class DalroRelScheduleSpotListBinding extends ViewDataBinding {
    /**
     * Set from the constructor parameter named root, which is a separate argument from _root;
     * _root goes to ViewDataBinding.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final Toolbar toolbar;
    /**
     * No getter or setter for the view model is declared here.
     */
    @Bindable
    protected DalroRelScheduleSpotListViewModel viewModel;

    protected DalroRelScheduleSpotListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final ConstraintLayout root, final TextView title, final RecyclerView list, final Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.title = title;
        this.list = list;
        this.toolbar = toolbar;
    }
}
