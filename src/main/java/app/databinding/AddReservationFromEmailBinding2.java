package app.databinding;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import binding.ViewBindings;
import app.listener.ClickListener;
import widget.LoadingLayoutBindings;

import com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;

/**
 * Binds AddReservationFromEmailViewModel to its layout. Each observed value owns one bit in
 * mDirtyFlags (see the flag mapping at the end), and a rebind rewrites only the views whose mask
 * intersects the set bits.
 */
public class AddReservationFromEmailBinding2 extends AddReservationFromEmailBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that have an id but no binding expression, with their slot in the bindings
     * array. Slots 0 to 5 hold the views that have expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 6);
        sViewsWithIds.put(com.sysazo.travel.R.id.mails_import_text, 7);
        sViewsWithIds.put(com.sysazo.travel.R.id.back_page_button, 8);
        sViewsWithIds.put(com.sysazo.travel.R.id.page_number, 9);
        sViewsWithIds.put(com.sysazo.travel.R.id.next_page_button, 10);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public AddReservationFromEmailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AddReservationFromEmailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields. Indices 0, 1 and 2 must match both the onFieldChange
        // switch and the registration calls in executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (com.sysazo.travel.ui.widget.LoadingLayout) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.Button) bindings[5]
                , (androidx.viewpager2.widget.ViewPager2) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        this.title.setTag(null);
        this.loading.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.button.setTag(null);
        this.pager.setTag(null);
        this.contentView.setTag(null);
        setRootTag(root);
        // Source id 1 is the value onPositionClicked receives when the button is tapped.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. Every mask in executeBindings includes it, so the first
            // pass sets every view, and only this bit attaches the click listener.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings has consumed every pending bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 120 is the variable id for viewModel. Any other id returns false and stores nothing.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Every read mask includes 0x8, so a new model reruns all blocks and moves each
            // registration to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 isSubmitting, 1 isValid, 2 loading
        // state. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsSubmitting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsValid((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelLoadingState((androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsSubmitting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSubmitting, int fieldId) {
        // fieldId 0 means the whole value changed. Any other property id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsValid(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingState(androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> ViewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddReservationFromEmailViewModel viewModel = mViewModel;
        com.sysazo.travel.ui.widget.LoadingState viewModelLoadingState = null;
        ObservableField<LoadingLayout.LoadingState> viewModelLoadingStateState;
        LoadingLayout.LoadingState loadingState;
        boolean viewModelIsSubmitting;
        boolean notSubmitting;
        boolean viewModelIsValid;
        boolean isLoading;
        boolean notLoading;

        // 0x1f covers bits 0 to 4: any observed field, the model, or a full rebind.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1c is the loading state (0x4), the model (0x8) or a full rebind (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel.getLoadingState();
                } else {
                    viewModelLoadingState = null;
                }
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateState = viewModelLoadingState.getStatus();
                } else {
                    viewModelLoadingStateState = null;
                }
                // Passing null when there is no holder removes the observer at slot 2, so a
                // previous model's state stops triggering rebinds.
                updateRegistration(2, viewModelLoadingStateState);
                if (viewModelLoadingStateState != null) {
                    loadingState = viewModelLoadingStateState.get();
                } else {
                    loadingState = null;
                }
                // A missing state counts as not loading, which hides the spinner and shows the
                // pager and button.
                if (loadingState != null) {
                    isLoading = loadingState.isLoading();
                } else {
                    isLoading = false;
                }
                notLoading = !isLoading;
            } else {
                isLoading = false;
                notLoading = false;
                viewModelLoadingState = null;
                viewModelLoadingStateState = null;
                loadingState = null;
            }
            // 0x1d is isSubmitting, the model or a full rebind. The title visibility below uses
            // the same mask.
            long submittingFlags = dirtyFlags & 0x1dL;
            if (submittingFlags != 0) {
                LiveData<Boolean> viewModelIsSubmittingData;
                if (viewModel != null) {
                    // read viewModel.isSubmitting
                    viewModelIsSubmittingData = viewModel.isSubmitting();
                } else {
                    viewModelIsSubmittingData = null;
                }
                updateLiveDataRegistration(0, viewModelIsSubmittingData);
                viewModelIsSubmitting = ViewDataBinding.safeUnbox(viewModelIsSubmittingData != null ? viewModelIsSubmittingData.getValue() : null);
                notSubmitting = !viewModelIsSubmitting;
                // Bits 0x20 and 0x40 record which branch the title condition takes. Only the
                // not-submitting branch (0x40) needs the loading state.
                if (submittingFlags != 0) {
                    if (notSubmitting) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                viewModelIsSubmitting = false;
                notSubmitting = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<Boolean> viewModelIsValidData;
                if (viewModel != null) {
                    // read viewModel.isValid
                    viewModelIsValidData = viewModel.isValid();
                } else {
                    viewModelIsValidData = null;
                }
                updateLiveDataRegistration(1, viewModelIsValidData);
                viewModelIsValid = ViewDataBinding.safeUnbox(viewModelIsValidData != null ? viewModelIsValidData.getValue() : null);
            } else {
                viewModelIsValid = false;
            }
        } else {
            viewModelLoadingStateState = null;
            loadingState = null;
            viewModelIsValid = false;
            viewModelIsSubmitting = false;
            notSubmitting = false;
            isLoading = false;
            notLoading = false;
        }
        // the loading state is needed again when the title depends on it
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelLoadingState = viewModel.getLoadingState();
            }
            if (viewModelLoadingState != null) {
                viewModelLoadingStateState = viewModelLoadingState.getStatus();
            }
            // This path can run without the 0x1c block, so the loading-state registration at slot
            // 2 is renewed here as well.
            updateRegistration(2, viewModelLoadingStateState);
            if (viewModelLoadingStateState != null) {
                loadingState = viewModelLoadingStateState.get();
            }
            if (loadingState != null) {
                isLoading = loadingState.isLoading();
            }
            notLoading = !isLoading;
        }
        long titleFlags = dirtyFlags & 0x1dL;
        // The title shows only when the view model is neither submitting nor loading. For example,
        // submitting false with a non-loading state gives true, and submitting true always gives
        // false.
        boolean titleVisible = titleFlags != 0 ? notSubmitting ? notLoading : false : false;
        if (titleFlags != 0) {
            ViewBindings.setVisible(this.title, titleVisible);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindings.setVisible(this.loading, isLoading);
            ViewBindings.setVisible(this.button, notLoading);
            ViewBindings.setVisible(this.pager, notLoading);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With 0x18, only a new model or a full rebind passes the holder again. A change of
            // the state alone updates visibility through the 0x1c block.
            LoadingLayoutBindings.bindLoadingState(this.loading, viewModelLoadingState);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The block stays hidden unless isValid holds true. Null unboxes to false.
            ViewBindings.setVisible(this.mboundView2, viewModelIsValid);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.button.setEnabled(viewModelIsSubmitting);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on a full rebind. It reads mViewModel at click time,
            // so swapping the model needs no re-attach.
            ViewBindings.setClickListener(this.button, mCallback1);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId, android.view.View callbackArg) {
        // With no model set, the click does nothing.
        com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.saveMailImports();
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.isSubmitting
        flag 1 (0x2L): viewModel.isValid
        flag 2 (0x4L): viewModel.loadingState.state
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !viewModel.isSubmitting false
        flag 6 (0x40L): !viewModel.isSubmitting true
    flag mapping end*/
}
