/*
 * Binds one row of a member list to a name label and a check box, and passes clicks on to a view
 * model. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * then takes and clears those bits and updates only the views whose bits are set. A tap on the row
 * clicks the check box, the toggle writes the new state back through setChecked, and the check box
 * click then hands the member and that state to the view model. All dirty-bit access locks on this
 * instance.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewAdapters;
import app.listener.ClickListener;

public class CollectionMemberItemBinding extends CollectionMemberDeleteItemBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkedListener = new androidx.databinding.InverseBindingListener() {
        // Runs when the check box state changes. It reads the box and stores the value with
        // setChecked, so the checked field already holds the new state when the click listener
        // reads it.
        @Override
        public void onChange() {
            // Inverse of checked's checkedOnAttrChanged
            boolean detected = checkBox.isChecked();
            // Inverse of checked
            CollectionMemberItemBinding viewHolder = CollectionMemberItemBinding.this;
            java.lang.Boolean chChecek = viewHolder.checked;
            if (viewHolder != null) {
                viewHolder.setChecked(detected);
            }
        }
    };
    // Dirty Flag
    private long mDirtyFlags = -1L;

    /**
     * Three view slots are mapped: 0 is the root layout, 1 the name label and 2 the check box. No
     * ids are listed, so all three are found by their binding tags.
     */
    public CollectionMemberItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CollectionMemberItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x8. That bit falls in both masks 0x9 and 0xa and is the only
     * bit that installs the listeners, so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Dispatches on the same numeric ids that the setters pass to notifyPropertyChanged. Any other
     * id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setMember((com.sysazo.travel.data.server.contents.collection.CollectionMember) variable);
        }
        else if (47 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMember(@Nullable com.sysazo.travel.data.server.contents.collection.CollectionMember Member) {
        mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is never tested in executeBindings; the view model is read only when the check box
     * is clicked.
     */
    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    /**
     * Reading and clearing the bits under one lock means a setter that runs during the bind marks
     * a bit for the next pass, so its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String memberUserName = null;
        com.sysazo.travel.data.server.contents.collection.CollectionMember member = mMember;
        java.lang.Boolean checked = this.checked;
        boolean checkedUnboxed = false;

        // Mask 0x9 is member changed (0x1) or full refresh (0x8). A null member leaves the name
        // null, so the label is set to no text.
        if ((dirtyFlags & 0x9L) != 0) {

                if (member != null) {
                    // read member.userName
                    memberUserName = member.getUserName();
                }
        }
        // safeUnbox turns a null Boolean into false, so an unset checked value shows an unticked
        // box.
        if ((dirtyFlags & 0xaL) != 0) {

                // read safeUnbox(checked)
                checkedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedUnboxed);
        }
        // Listeners are attached only on a full refresh, not on every member or checked change.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewAdapters.setOnClick(this.checkBox, mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
            ViewAdapters.setOnClick(this.mRootLayout, mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.nameView, memberUserName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int position, android.view.View view) {
        // Position 1 (a tap on the root) forwards to the check box; position 2 (a check box click)
        // reports to the view model. Example: tapping the row of an unticked member calls
        // performClick, the box toggles, the checked listener stores true, then the click listener
        // runs position 2 and passes true.
        switch(position) {
            case 1: {
                // click the check box
                android.widget.CheckBox model = this.checkBox;
                boolean modelIsNull = (model == null);
                if (!modelIsNull) {
                    model.performClick();
                }
                break;
            }
            case 2: {
                // viewModel.setMemberChecked(member, checked)
                com.sysazo.travel.data.server.contents.collection.CollectionMember member = this.mMember;
                java.lang.Boolean checked = this.checked;
                com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel viewModel = this.viewModel;
                // With no view model the click is ignored. Member and checked are passed on even
                // when they are null.
                if (viewModel != null) {
                    viewModel.setMemberChecked(member, checked);
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): checked
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
