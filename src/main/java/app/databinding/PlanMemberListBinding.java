/*
 * Abstract data-binding base for a plan member list layout. It holds five views and a protected
 * PlanMemberListViewModel field that subclasses assign through setViewModel. inflate passes the
 * default component to inflateInternal, which creates the binding class registered for
 * fragment_plan_member_list, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.member.PlanMemberListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class PlanMemberListBinding extends ViewDataBinding {

    public final LoadingLayout loadingLayout;

    public final TextView summaryText;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView titleText;

    protected PlanMemberListViewModel viewModel;

    /**
     * _localFieldCount goes to the superclass as the number of observable slots the concrete
     * subclass registers.
     */
    protected PlanMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadingLayout loadingLayout, TextView titleText, TextView summaryText, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.titleText = titleText;
        this.summaryText = summaryText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PlanMemberListViewModel viewModel);

    public PlanMemberListViewModel getViewModel() {
        // Returns whatever a subclass last stored in viewModel, or null if nothing has been
        // stored.
        return viewModel;
    }

    @Deprecated
    public static PlanMemberListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast succeeds only if the binding created for fragment_plan_member_list extends this
        // class.
        return (PlanMemberListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plan_member_list, parent, attachToParent, component);
    }

    public static PlanMemberListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Supplies whatever component DataBindingUtil currently holds as its default.
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

}
