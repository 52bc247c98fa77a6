/*
 * Abstract base for a plan member list item. It holds the title and subtitle views and three
 * bindable values (member, selected and listener) with getters, while subclasses must implement
 * the setters. bind returns the binding for an already inflated root checked against the
 * list_item_plan_member layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.plan.PlanMember;
import com.sysazo.travel.ui.plan.member.MemberListAdapter;

public abstract class ListItemPlanMemberBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @Bindable
    protected PlanMember member;

    /**
     * A Boolean object rather than a primitive, so it may be null until a value is set.
     */
    @Bindable
    protected Boolean selected;

    @Bindable
    protected MemberListAdapter.PlanMemberListener listener;

    protected ListItemPlanMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView title, TextView subtitle) {
        // The local field count is passed straight through to ViewDataBinding; these fields are
        // assigned after super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setMember(@Nullable PlanMember member);

    @Nullable
    public PlanMember getMember() {
        return member;
    }

    public abstract void setSelected(@Nullable Boolean selected);

    @Nullable
    public Boolean getSelected() {
        return selected;
    }

    public abstract void setListener(@Nullable MemberListAdapter.PlanMemberListener listener);

    @Nullable
    public MemberListAdapter.PlanMemberListener getListener() {
        return listener;
    }

    public static ListItemPlanMemberBinding bind(View root) {
        // The component obtained here is passed unchanged to the two-argument overload.
        Object bindingComponent = DataBindingUtil.g();
        return bind(root, bindingComponent);
    }

    @Deprecated
    public static ListItemPlanMemberBinding bind(View root, Object bindingComponent) {
        // The result is cast to this type, so a root bound to a different binding class throws a
        // ClassCastException.
        return (ListItemPlanMemberBinding)bind(bindingComponent, root, R.layout.list_item_plan_member);
    }

}
