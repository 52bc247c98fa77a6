/*
 * Drives the reservation list screen from a ReservationListViewModel: the reservation items, the
 * visibility of the empty text and the loading overlay. Three LiveData sources and one
 * ObservableField are observed in slots 0 to 3. onFieldChange turns a change into a dirty bit, and
 * F redoes only the work those bits reach. Bits 4 (new view model) and 5 (full rebind) are in
 * every mask, so either one refreshes every bound view. The list itself goes to
 * ReservationListBinder.bindReservationItems together with both flags and the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.dialog.LoadingLayoutKt;
import app.reservation.ReservationListBinder;
import com.sysazo.travel.BR;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.reservation.Reservation;
import com.sysazo.travel.ui.reservation.list.ReservationListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingController;

import java.util.List;

public class ReservationListBinding2 extends ReservationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is mapped by id, into slot 4; slots 0 to 3 are the views read in the
        // private constructor.
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    // bits 0-3: observed fields, bit 4: viewModel, bit 5: rebind everything
    private long mDirtyFlags = -1L;
    public ReservationListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 array slots: the four views read in the constructor plus the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReservationListBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 4 observed fields, matching the four slots handled in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (com.sysazo.travel.ui.widget.LoadingLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.emptyText.setTag(null);
        this.loadingLayout.setTag(null);
        this.reservationList.setTag(null);
        this.contentLayout.setTag(null);
        n0(root);
        Z();
    }

    @Override
    public void Z() {
        synchronized(this) {
                // Assigning bit 5 discards any pending bits, which is harmless because every mask
                // in F includes it.
                mDirtyFlags = 0x20L;
        }
        h0();
    }

    @Override
    public boolean X() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 120 is accepted and routed to setViewModel; any other id returns false.
        if (120 == variableId) {
            setViewModel((ReservationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReservationListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 4 re-runs every branch in F, so the new view model's sources are re-registered
            // and its loading messenger is bound again.
            mDirtyFlags |= 0x10L;
        }
        i(120);
        super.h0();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow F: 0 reservations, 1 login state event, 2 exceeds-limit flag, 3 loading
        // state. The last is an ObservableField rather than a LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeModelReservations((LiveData<List<Reservation>>) object, fieldId);
            case 1 :
                return onChangeModelFlagFirst((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeModelFlagSecond((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeModelLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelReservations(LiveData<List<Reservation>> ModelReservations, int fieldId) {
        switch (fieldId) {
            // A change is accepted only for BR._all; any other field id returns false. The other
            // three handlers follow the same rule.
            case BR._all: {
                synchronized(this) {
                        // Bits 0 to 2 all fall in mask 0x37, so a change in any of the three
                        // re-runs the list binding with all three current values.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelFlagFirst(LiveData<Boolean> ModelFlagFirst, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelFlagSecond(LiveData<Boolean> ModelFlagSecond, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelLoadingState(ObservableField<LoadingLayout.LoadingState> ModelLoadingState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void F() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so changes made during this pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<LoadingLayout.LoadingState> modelLoadingStateGetLoadingState = null;
        LoadingController modelLoadingMessenger = null;
        androidx.lifecycle.LiveData<java.util.List<com.sysazo.travel.data.server.contents.reservation.Reservation>> modelReservations = null;
        java.lang.Boolean modelFlagSecondGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelFlagSecondGetValue = false;
        com.sysazo.travel.ui.widget.LoadingLayout.LoadingState modelLoadingState = null;
        boolean modelLoadingStateIsProgress = false;
        int modelLoadingStateIsProgressViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxModelFlagSecondGetValueViewVISIBLEViewGONE = 0;
        java.util.List<com.sysazo.travel.data.server.contents.reservation.Reservation> modelReservationsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelFlagSecond = null;
        java.lang.Boolean modelFlagFirstGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelFlagFirstGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelFlagFirst = null;
        com.sysazo.travel.ui.reservation.list.ReservationListViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x37 groups bits 0, 1 and 2 with bits 4 and 5. The three LiveData sources are
            // fetched, registered and read together because bindReservationItems needs all of
            // them.
            if ((dirtyFlags & 0x37L) != 0) {

                    if (viewModel != null) {
                        modelReservations = viewModel.getReservations();
                        modelFlagFirst = viewModel.getLoginStateEvent();
                        modelFlagSecond = viewModel.getExceedsLimit();
                    }
                    // Registering even a null source, e.g. when viewModel is null, keeps each slot
                    // tied to the current model rather than to an old one.
                    updateLiveDataRegistration(0, modelReservations);
                    updateLiveDataRegistration(1, modelFlagFirst);
                    updateLiveDataRegistration(2, modelFlagSecond);


                    if (modelReservations != null) {
                        modelReservationsGetValue = modelReservations.getValue();
                    }
                    if (modelFlagFirst != null) {
                        modelFlagFirstGetValue = modelFlagFirst.getValue();
                    }
                    if (modelFlagSecond != null) {
                        modelFlagSecondGetValue = modelFlagSecond.getValue();
                    }
                    // safeUnbox gives false for a null Boolean, so an unset flag counts as false.
                    androidxDatabindingViewDataBindingSafeUnboxModelFlagFirstGetValue = ViewDataBinding.safeUnbox(modelFlagFirstGetValue);
                    androidxDatabindingViewDataBindingSafeUnboxModelFlagSecondGetValue = ViewDataBinding.safeUnbox(modelFlagSecondGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelFlagSecondGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // emptyText is VISIBLE only when the exceeds-limit value is true; null or false
                // gives GONE.
                androidxDatabindingViewDataBindingSafeUnboxModelFlagSecondGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxModelFlagSecondGetValue ? View.VISIBLE : View.GONE;
            }
            // 0x38 is bit 3 together with bits 4 and 5, so only a loading-state change or a rebind
            // re-reads the messenger.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        modelLoadingMessenger = viewModel.getLoadingMessenger();
                    }
                    if (modelLoadingMessenger != null) {
                        modelLoadingStateGetLoadingState = modelLoadingMessenger.getStatus();
                    }
                    // updateRegistration is used here rather than updateLiveDataRegistration
                    // because the status is an ObservableField, not a LiveData.
                    updateRegistration(3, modelLoadingStateGetLoadingState);


                    if (modelLoadingStateGetLoadingState != null) {
                        modelLoadingState = modelLoadingStateGetLoadingState.get();
                    }


                    if (modelLoadingState != null) {
                        // The flag holds isHidden(); with no state it stays false.
                        modelLoadingStateIsProgress = modelLoadingState.isHidden();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(modelLoadingStateIsProgress) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The mapping is inverted: a hidden state gives GONE, anything else gives VISIBLE.
                // For example, a null messenger leaves the flag false, so loadingLayout is
                // VISIBLE.
                modelLoadingStateIsProgressViewVISIBLEViewGONE = modelLoadingStateIsProgress ? View.GONE : View.VISIBLE;
            }
        }

        // The empty text is updated only for bit 2, 4 or 5, not for a change to the reservations
        // alone.
        if ((dirtyFlags & 0x34L) != 0) {

            this.emptyText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelFlagSecondGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.loadingLayout.setVisibility(modelLoadingStateIsProgressViewVISIBLEViewGONE);
        }
        // 0x30 lies inside 0x38, so modelLoadingMessenger was fetched above whenever this runs. A
        // loading-state change alone does not bind the messenger again.
        if ((dirtyFlags & 0x30L) != 0) {

            LoadingLayoutKt.bindViewModel(this.loadingLayout, modelLoadingMessenger);
        }
        if ((dirtyFlags & 0x37L) != 0) {

            // The arguments are the current list value (null if unset), the exceeds-limit flag,
            // the view model, then the login-state flag.
            ReservationListBinder.bindReservationItems(this.reservationList, modelReservationsGetValue, androidxDatabindingViewDataBindingSafeUnboxModelFlagSecondGetValue, viewModel, androidxDatabindingViewDataBindingSafeUnboxModelFlagFirstGetValue);
        }
    }
}
