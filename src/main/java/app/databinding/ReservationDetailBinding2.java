/*
 * Binds a reservation detail screen. The reservation LiveData feeds a RecyclerView through
 * ReservationDetailBinderKt and decides whether a clickable title view is shown, while the view
 * model's loading state switches between a loading layout and the list. Four dirty bits track the
 * reservation (0x1), the loading state (0x2), the view model (0x4) and a full invalidation (0x8).
 * executeBindings groups them into masks: 0xd for the reservation branch, 0xe for the loading
 * branch and 0xc for binding the loading layout to its status object. A click on the title view
 * reaches onPositionClicked through OnPositionClickCallback id 1, which calls addToSchedule on the
 * view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.OnPositionClickCallback;
import app.dialog.LoadingLayoutKt;
import app.reservation.detail.ReservationDetailBinderKt;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.reservation.Reservation;
import com.sysazo.travel.ui.reservation.detail.ReservationDetailViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;

public class ReservationDetailBinding2 extends ReservationDetailBinding implements OnPositionClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // toolbar has an id but no expressions, so it gets slot 4 and is passed to the superclass.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    // views
    @NonNull
    private final RecyclerView itemList;
    // listeners
    private final View.OnClickListener mCallback5;
    // Dirty flag
    private  long dirtyFlags = -1;

    public ReservationDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the item list, 2 the title view, 3 the loading
        // layout and 4 the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReservationDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the reservation LiveData and 1 for the loading state field.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (LoadingLayout) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[4]
            );
        this.titleView.setTag(null);
        this.loadingLayout.setTag(null);
        this.itemList = (RecyclerView) bindings[1];
        this.itemList.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnPositionClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * invalidateAll
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside masks 0xd, 0xe and 0xc and is also tested alone, so a full
                // invalidation runs every branch of executeBindings and attaches the click
                // listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * setVariable
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((ReservationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable  ReservationDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside all three masks, so a new view model re-registers both observables and
            // refreshes every bound view except the click listener.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _va_, int index) {
        // Slot numbers match the updateLiveDataRegistration(0, …) and updateRegistration(1, …)
        // calls in executeBindings.
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelReservation((LiveData<Reservation>) _va_, index);
            case 1 :
                return onChangeViewModelLoading((ObservableField<LoadingLayout.LoadingState>) _va_, index);
        }
        return false;
    }
    private boolean onChangeViewModelReservation(LiveData<Reservation> ViewModelReservation, int fieldId) {
        switch (fieldId) {
            // any property
            case 0:
            {
                // Returning true makes the base class request a rebind; 0x1 is inside mask 0xd
                // only, so just the reservation branch reruns.
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableField<LoadingLayout.LoadingState> ViewModelLoading, int fieldId) {
        switch (fieldId) {
            // any property
            case 0:
            {
                // 0x2 is inside mask 0xe only, so only the loading layout and list visibility are
                // refreshed.
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * executeBindings
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReservationDetailViewModel viewModel = this.viewModel;
        boolean viewModelEditing = false;
        boolean viewModelReservationStartCoordJavaLangObjectNull;
        LoadingState viewModelLoadingStatus;
        boolean viewModelLoadingStateLoaded;
        boolean viewModelLoadingStateNotLoaded;
        Reservation viewModelReservationGetValue;

        if ((dirtyFlags & 0xfL) != 0) {
                // Starts true and is cleared below when there is no start coordinate, so true
                // means the start coordinate is present.
                viewModelReservationStartCoordJavaLangObjectNull = true;
                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableField<LoadingLayout.LoadingState> viewModelLoading = null;
                        LoadingLayout.LoadingState viewModelLoadingState = null;
                        viewModelLoadingStatus = null;
                        if (viewModel != null) {
                            // read viewModel.getLoadingStatus()
                            viewModelLoadingStatus = viewModel.getLoadingState();
                        }
                        if (viewModelLoadingStatus != null) {
                            // read viewModel.getLoadingStatus().getState()
                            viewModelLoading = viewModelLoadingStatus.getStatus();
                        }
                        // Registering slot 1 replaces the previously observed field, and a null
                        // field leaves the slot empty.
                        updateRegistration(1, viewModelLoading);

                        if (viewModelLoading != null) {
                            // read viewModel.getLoadingStatus().getState().get()
                            viewModelLoadingState = viewModelLoading.get();
                        }
                        // A null view model, status, field or state leaves loaded false, so the
                        // loading layout is shown and the list hidden.
                        viewModelLoadingStateLoaded = false;
                        if (viewModelLoadingState != null) {
                            // read viewModel.getLoadingStatus().getState().get().isLoaded()
                            viewModelLoadingStateLoaded = viewModelLoadingState.isHidden();
                        }
                        viewModelLoadingStateNotLoaded = !viewModelLoadingStateLoaded;
                } else {
                        // These defaults never reach the views: the visibility and status updates
                        // below run under masks 0xe and 0xc, both contained in the mask that skips
                        // this branch.
                        viewModelLoadingStateLoaded = false;
                        viewModelLoadingStateNotLoaded = false;
                        viewModelLoadingStatus = null;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        LiveData<Reservation> viewModelReservation = null;
                        if (viewModel != null) {
                            // read viewModel.isEditing()
                            viewModelEditing = viewModel.hasReservationId();
                            // read viewModel.getReservation()
                            viewModelReservation = viewModel.getReservation();
                        }
                        // Slot 0 observes the reservation LiveData, so each new value sets bit 0x1
                        // through onFieldChange.
                        updateLiveDataRegistration(0, viewModelReservation);

                        viewModelReservationGetValue = null;
                        if (viewModelReservation != null) {
                            // read viewModel.getReservation().getValue()
                            viewModelReservationGetValue = viewModelReservation.getValue();
                        }
                        // read (viewModel.getReservation().getValue().getStartCoord()) != (null)
                        if ((viewModelReservationGetValue != null ? viewModelReservationGetValue.getStartCoord() : null) == null) {
                            viewModelReservationStartCoordJavaLangObjectNull = false;
                        }
                        if (viewModelReservationStartCoordJavaLangObjectNull) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                } else {
                        // Like the loading defaults, these values go unused when 0xd is clear,
                        // since the reservation views are updated only under 0xd.
                        viewModelReservationStartCoordJavaLangObjectNull = false;
                        viewModelReservationGetValue = null;
                }
        } else {
                viewModelReservationStartCoordJavaLangObjectNull = false;
                viewModelLoadingStateLoaded = false;
                viewModelLoadingStateNotLoaded = false;
                viewModelLoadingStatus = null;
                viewModelReservationGetValue = null;
        }
        // read (viewModel.getReservation().getValue().getStartCoord()) != (null) ? viewModel.isEditing() : false
        boolean viewModelReservationStartCoordJavaLangObjectNullViewModelEditing = (dirtyFlags & 0xdL) != 0
                ? (viewModelReservationStartCoordJavaLangObjectNull ? viewModelEditing : false) : false;
        // The title view is visible only when the reservation has a start coordinate and
        // hasReservationId is true. For example, a reservation with a start coordinate on a view
        // model without a reservation id hides it. The item list receives the reservation value,
        // possibly null, together with the same flag and the view model.
        if ((dirtyFlags & 0xdL) != 0) {
                ViewBindingAdapter.setVisible(this.titleView, viewModelReservationStartCoordJavaLangObjectNullViewModelEditing);
                ReservationDetailBinderKt.bindReservationDetails(this.itemList, viewModelReservationGetValue, viewModelEditing, viewModel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is attached once per full invalidation; it reads the view model
            // only when clicked.
            ViewBindingAdapter.setOnClickListener(this.titleView, mCallback5);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // The two visibilities are always opposite: while loaded, the list shows and the
                // loading layout hides.
                ViewBindingAdapter.setVisible(this.loadingLayout, viewModelLoadingStateNotLoaded);
                ViewBindingAdapter.setVisible(this.itemList, viewModelLoadingStateLoaded);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc leaves out 0x2, so a change in the loading state alone does not rebind the
            // status object; only a new view model or a full invalidation does.
            LoadingLayoutKt.bindViewModel(this.loadingLayout, viewModelLoadingStatus);
        }
    }
    @Override
    public final void onPositionClicked(int sourceId , View callbackArg_0) {
        // viewModel
        ReservationDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is ignored.
        if (viewModelJavaLangObjectNull) {
                viewModel.addToSchedule();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.reservation
        flag 1 (0x2L): viewModel.loadingStatus.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.reservation.getValue().getStartCoord() == null
        flag 5 (0x20L): viewModel.reservation.getValue().getStartCoord() != null
    flag mapping end*/
}
