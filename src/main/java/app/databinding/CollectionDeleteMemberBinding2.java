/*
 * Binds the delete-members screen: the title text's enabled state and background follow a Boolean
 * LiveData that the view model returns from getMutableHasCheckedMembers, and a tap on the title
 * calls onDeleteTapped. setViewModel and changes of that LiveData only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only what they select. The click listener is attached once, on the first full pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel;

public class CollectionDeleteMemberBinding2 extends CollectionDeleteMemberBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no expressions are indexed here: toolbar at 2 and recycler view at 3, while
        // index 0 is the root layout and 1 the title, which gives the 4 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.view.View.OnClickListener mBoundSourceListener;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // status bits
    private long dirtyFlags = -1L;

    public CollectionDeleteMemberBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CollectionDeleteMemberBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves a single observable slot, slot 0, for the
        // checked-members LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mBoundSourceListener = new app.listener.ClickListener(this, 1);
        // Starting from a full invalidate makes the first executeBindings apply every binding,
        // including the click listener, which is set nowhere else.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 means the slot 0 LiveData changed, 0x2 a new view model, 0x4 a full
                // refresh; assigning 4 is enough because every mask in executeBindings includes
                // 0x4.
                dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelDeleting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelDeleting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelDeleting, int fieldId) {
        // Only fieldId 0 marks the slot dirty; returning true tells the base class a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass fetch the LiveData from the new model and move slot 0's
            // registration to it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted; any other id returns false and stores nothing.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CollectionDeleteMemberViewModel viewModel = this.mViewModel;
        boolean modelDeletingGet = false;
        java.lang.Boolean modelDeletingValue1 = null;
        Drawable titleTextBackground = null;

        // Example: after setViewModel the flags are 0x2; 0x2 & 0x7 is nonzero, so the LiveData is
        // read again, but 0x2 & 0x4 is zero, so the click listener is left alone.
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData<java.lang.Boolean> modelDeleting = null;
                if (viewModel != null) {
                    modelDeleting = viewModel.getMutableHasCheckedMembers();
                }
                // With no view model this passes null and clears slot 0, so the old LiveData stops
                // driving this binding.
                updateLiveDataRegistration(0, modelDeleting);

                if (modelDeleting != null) {
                    modelDeletingValue1 = modelDeleting.getValue();
                }

                // safeUnbox turns a null value into false, so without a model or a value the title
                // is disabled and gets selector_theme_disable.
                modelDeletingGet = androidx.databinding.ViewDataBinding.safeUnbox(modelDeletingValue1);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelDeletingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // enabled and disabled states use different background selectors
                titleTextBackground = j.a_2.b(this.titleText.getContext(),
                        modelDeletingGet ? R.drawable.selector_theme : R.drawable.selector_theme_disable);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            p0.h_2.b(this.titleText, titleTextBackground);
            // Background and enabled state share one mask and one Boolean, so they are always
            // updated together.
            this.titleText.setEnabled(modelDeletingGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh.
            ViewBindingAdapter.setOnClick(this.titleText, mBoundSourceListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {
        // The model is read at tap time and a missing model makes the tap do nothing; position is
        // ignored because the one listener was built with 1.
        CollectionDeleteMemberViewModel vViewModel = mViewModel;
        boolean viewModelNotNull = vViewModel != null;
        if (viewModelNotNull) {
            vViewModel.onDeleteTapped();
        }
    }
}
