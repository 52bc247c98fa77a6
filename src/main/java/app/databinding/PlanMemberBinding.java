/*
 * Concrete binding for a plan member row that holds a selected flag, a member and a listener. Each
 * setter stores its value, sets a dirty bit and requests a rebind; executeBindings snapshots and
 * clears the bits under the lock and then derives the owner state from the member. It shows
 * mboundView2 only for the owner, writes the member name into the subtitle, and shows the title
 * only when selected is true and the member is not the owner.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;

public class PlanMemberBinding extends ListItemPlanMemberBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PlanMemberBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots are mapped; with no id table, slots 1 and 3 go to the superclass, and
        // slots 0 and 2 stay here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlanMemberBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listener.ClickListener(this, 1);
        // Queues the first full bind, so the name, both visibilities and the click listener are
        // set before the row shows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x8, which each of the masks 0xb, 0xa and 0x8 in
            // executeBindings covers.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else if (73 == variableId) {
            setMember((com.sysazo.travel.data.server.contents.plan.PlanMember) variable);
        } else if (71 == variableId) {
            setListener((com.sysazo.travel.ui.plan.member.MemberListAdapter.PlanMemberListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.sysazo.travel.ui.plan.member.MemberListAdapter.PlanMemberListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        // No branch in executeBindings tests 0x4: the click reads listener when it happens, so
        // this rebind updates no view.
        super.requestRebind();
    }

    @Override
    public void setMember(@Nullable com.sysazo.travel.data.server.contents.plan.PlanMember Member) {
        this.member = Member;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.selected;
        java.lang.String memberName = null;
        com.sysazo.travel.data.server.contents.plan.PlanMember member = this.member;
        boolean memberIsOwnerGetValue = false;
        java.lang.Boolean selectedBoolean = null;
        boolean selected1 = false;

        // 0xb means selected (0x1), member (0x2) or a full rebind (0x8); a null member counts as
        // not the owner.
        if ((dirtyFlags & 0xbL) != 0) {
            // read selected
            selectedBoolean = selected;
            // read member.isOwner()
            if (member != null) {
                // read member.isOwner()
                memberIsOwnerGetValue = member.isOwner();
            }
            // read !member.isOwner()
            selected1 = !memberIsOwnerGetValue;


            if ((dirtyFlags & 0xbL) != 0) {
                if (selected1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            if (selected1) {
                // read selected.getValue()
                selectedBoolean = ViewDataBinding.safeUnbox(selectedBoolean);
            }
        }
        boolean selectedGetValueAndNotOwner = false;
        if ((dirtyFlags & 0xbL) != 0) {

            // Owners always get false; for example, a non-owner with selected true gives true, and
            // the same member marked as owner gives false.
            selectedGetValueAndNotOwner = selected1 ? selectedBoolean : false;
        }
        // The name depends only on the member, so the mask 0xa skips a change to selected alone.
        if ((dirtyFlags & 0xaL) != 0) {

            if (member != null) {
                // read member.getUserName()
                memberName = member.getUserName();
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // Uses the owner flag computed in the 0xb block, which always runs whenever 0xa is
            // set.
            app.ui.binding.ViewBindingAdapter.setVisible(this.mboundView2, memberIsOwnerGetValue);
            adapters.TextBindingAdapter.setText(this.subtitle, memberName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            app.ui.binding.ViewBindingAdapter.setVisible(this.title, selectedGetValueAndNotOwner);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            app.ui.binding.ViewBindingAdapter.setOnClick(this.title, this.mCallback1);
        }
    }

    // callback impls
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {
        // member
        com.sysazo.travel.data.server.contents.plan.PlanMember member = this.member;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.sysazo.travel.ui.plan.member.MemberListAdapter.PlanMemberListener listener = this.listener;


        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            // member may be null and is passed as it is; without a listener the click is dropped.
            listener.onMemberClick(member);
        }
    }
    // dirty flags: 0x1 selected, 0x2 member, 0x4 listener, 0x8 all bindings, 0x10/0x20 owner branch
    private long mDirtyFlags = 0xffffffffffffffffL;
}
