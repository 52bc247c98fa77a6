/*
 * Declares the view references and view-model slot for the change-spot-order layout. A concrete
 * subclass supplies setViewModel and the binding logic, and getViewModel returns whatever that
 * subclass last stored in mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChangeSpotOrderBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView memoText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Stays null until a subclass sets it; getViewModel returns it unchanged.
     */
    protected com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeSpotOrderViewModel mViewModel;

    protected ChangeSpotOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView memoText
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.memoText = memoText;
        this.constraintLayout = constraintLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeSpotOrderViewModel ViewModel);

    public com.sysazo.travel.ui.plan.detail.schedule.edit.ChangeSpotOrderViewModel getViewModel() {
        return mViewModel;
    }
}
