/*
 * Binds the my-page reservation list screen to a MyPageReservationListViewModel. Three LiveData
 * values (the reservations, the sign-in status and the threshold) and the loading controller's
 * state field each sit in their own observer slot, 0 to 3. A change in slot N sets dirty bit 1<<N,
 * setViewModel sets 0x10 and invalidateAll sets 0x20. executeBindings groups those bits into
 * masks: the list and its two flags go to ReservationListBinder.bindReservationItems, the
 * threshold controls emptyView, and the controller state controls the loading layout's visibility.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.BR;

@SuppressWarnings("unchecked")
public class MyPageReservationListBinding2 extends MyPageReservationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Both tables are null, so mapBindings finds all four views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final com.sysazo.travel.ui.widget.LoadingLayout mLoadingLayout;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public MyPageReservationListBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 4 covers slots 0 to 3, which the private constructor reads.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MyPageReservationListBinding2(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The local field count 4 provides the slots used below: 0 to 2 for LiveData and 3 for an
        // ObservableField.
        super(
                bindingComponent,
                root,
                4
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);

        this.emptyView.setTag(null);
        // bindings[2] is not passed to the superclass constructor, so this class keeps its own
        // reference to the loading layout.
        this.mLoadingLayout = (com.sysazo.travel.ui.widget.LoadingLayout) bindings[2];
        this.mLoadingLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Sets 0x20, so the first pass evaluates every group, including binding the loading
        // controller.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.reservation.Reservation>> viewModelReservations = null;
        com.sysazo.travel.ui.mypage.reservation.MyPageReservationListViewModel viewModel = this.viewModel;
        int viewModelLoadingLayoutControllerStateFieldGetValueViewModelLoadingLayoutControllerStateFieldGetValueIsHiddenInt8Int0 = 0;
        androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> viewModelLoadingLayoutControllerStateField = null;
        com.sysazo.travel.ui.widget.LoadingLayout.LoadingState viewModelLoadingLayoutControllerStateFieldGetValue = null;
        boolean viewModelLoadingLayoutControllerStateFieldGetValueIsHidden = false;
        int viewModelThresholdVISIBLEInt8Int0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSignInStatus = null;
        com.sysazo.travel.ui.widget.LoadingController viewModelLoadingLayoutController = null;
        java.util.List<com.sysazo.travel.data.server.contents.reservation.Reservation> viewModelReservationsGetValue1 = null;
        boolean viewModelThresholdGetValueViewModelThresholdGetValueBooleanFalseJavaLangBooleanFalse = false;
        boolean viewModelSignInStatusGetValueViewModelSignInStatusGetValueBooleanFalseJavaLangBooleanFalse = false;
        java.lang.Boolean viewModelSignInStatusGetValue = null;
        java.lang.Boolean viewModelThresholdGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelThreshold = null;
        // 0x3f is the union of all six input bits. When none of them is set, the compute phase is
        // skipped.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x37 covers slots 0 to 2, a new view model and a full invalidation.
            // bindReservationItems needs the list and both flags, so a change to any one of them
            // re-reads all three.
            if ((dirtyFlags & 0x37L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getReservations()
                    viewModelReservations = viewModel.getReservations();
                    // read viewModel.getSignInStatus()
                    viewModelSignInStatus = viewModel.getSignInStatus();
                    // read viewModel.getThreshold()
                    viewModelThreshold = viewModel.getThreshold();
                }
                // Registering null when there is no view model drops the observers left on the
                // previous model's LiveData.
                updateLiveDataRegistration(0, viewModelReservations);
                updateLiveDataRegistration(1, viewModelSignInStatus);
                updateLiveDataRegistration(2, viewModelThreshold);


                if (viewModelReservations != null) {
                    // read viewModel.getReservations().getValue()
                    viewModelReservationsGetValue1 = viewModelReservations.getValue();
                }

                if (viewModelSignInStatus != null) {
                    // read viewModel.getSignInStatus().getValue()
                    viewModelSignInStatusGetValue = viewModelSignInStatus.getValue();
                }
                if (viewModelThreshold != null) {
                    // read viewModel.getThreshold().getValue()
                    viewModelThresholdGetValue = viewModelThreshold.getValue();
                }


                // safeUnbox turns null into false. With no value yet, the sign-in flag and the
                // threshold flag both default to false.
                viewModelSignInStatusGetValueViewModelSignInStatusGetValueBooleanFalseJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSignInStatusGetValue);
                viewModelThresholdGetValueViewModelThresholdGetValueBooleanFalseJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelThresholdGetValue);
                // 0x34 means a slot 2 change, a new view model or a full invalidation. A change to
                // the list or the sign-in status alone leaves emptyView untouched.
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelThresholdGetValueViewModelThresholdGetValueBooleanFalseJavaLangBooleanFalse) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.getThreshold().getValue() ? View.VISIBLE : View.GONE
                    viewModelThresholdVISIBLEInt8Int0 = (viewModelThresholdGetValueViewModelThresholdGetValueBooleanFalseJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
            // 0x38 means a change in the state field (slot 3), a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLoadingLayoutController()
                    viewModelLoadingLayoutController = viewModel.getLoadingLayoutController();
                }


                if (viewModelLoadingLayoutController != null) {
                    // read viewModel.loadingLayoutController.getStateField()
                    viewModelLoadingLayoutControllerStateField = viewModelLoadingLayoutController.getStatus();
                }
                // The state holder is an ObservableField, not a LiveData, so it is registered with
                // updateRegistration.
                updateRegistration(3, viewModelLoadingLayoutControllerStateField);


                if (viewModelLoadingLayoutControllerStateField != null) {
                    // read viewModel.loadingLayoutController.getStateField().get()
                    viewModelLoadingLayoutControllerStateFieldGetValue = viewModelLoadingLayoutControllerStateField.get();
                }


                // When the state or the controller is null, isHidden stays false and the loading
                // layout is made VISIBLE. Only a state whose isHidden() returns true gives GONE.
                if (viewModelLoadingLayoutControllerStateFieldGetValue != null) {
                    // read viewModel.loadingLayoutController.getStateField().get().isHidden()
                    viewModelLoadingLayoutControllerStateFieldGetValueIsHidden = viewModelLoadingLayoutControllerStateFieldGetValue.isHidden();
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModelLoadingLayoutControllerStateFieldGetValueIsHidden) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                viewModelLoadingLayoutControllerStateFieldGetValueViewModelLoadingLayoutControllerStateFieldGetValueIsHiddenInt8Int0 = (viewModelLoadingLayoutControllerStateFieldGetValueIsHidden) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            }
        }
        // Each group is applied only when its own mask matched. Views outside the matched groups
        // keep their current state.
        if ((dirtyFlags & 0x34L) != 0) {

            this.emptyView.setVisibility(viewModelThresholdVISIBLEInt8Int0);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.mLoadingLayout.setVisibility(viewModelLoadingLayoutControllerStateFieldGetValueViewModelLoadingLayoutControllerStateFieldGetValueIsHiddenInt8Int0);
        }
        // 0x30 covers only a new view model and a full invalidation. State changes in slot 3
        // update visibility, but they do not re-attach the controller to mLoadingLayout.
        if ((dirtyFlags & 0x30L) != 0) {

            app.dialog.LoadingLayoutKt.bindViewModel(this.mLoadingLayout, viewModelLoadingLayoutController);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // Receives the list (null when there is no view model or no value), the threshold
            // flag, the view model itself and the sign-in flag, so the adapter logic can react to
            // all of them at once.
            app.reservation.ReservationListBinder.bindReservationItems(this.recyclerView, viewModelReservationsGetValue1, viewModelThresholdGetValueViewModelThresholdGetValueBooleanFalseJavaLangBooleanFalse, viewModel, viewModelSignInStatusGetValueViewModelSignInStatusGetValueBooleanFalseJavaLangBooleanFalse);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so all earlier bits are replaced by the full-invalidation
            // bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the registration slot. Slot 0 holds getReservations, slot 1
        // getSignInStatus, slot 2 getThreshold and slot 3 the controller's status field.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelReservations((androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.reservation.Reservation>>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelIsEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelLoadingState((androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelReservations(final androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.reservation.Reservation>> ViewModelReservations, final int fieldId) {
        switch (fieldId) {
            // Observers report BR._all. Any other fieldId returns false and does not schedule a
            // rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(final androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelIsEmpty(final androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsEmpty, final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoadingState(final androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> ViewModelLoadingState, final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 120 is the variable id of viewModel
        if (120 == variableId) {
            // Any variable id other than 120 makes this method return false.
            setViewModel((com.sysazo.travel.ui.mypage.reservation.MyPageReservationListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.sysazo.travel.ui.mypage.reservation.MyPageReservationListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is part of every group mask (0x37, 0x34, 0x38 and 0x30), so a new view model
            // re-evaluates everything, including binding the loading controller.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
