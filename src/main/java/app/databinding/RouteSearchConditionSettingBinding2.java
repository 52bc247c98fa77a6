/*
 * Binds the route search condition screen. A RecyclerView of conditions is built from ten LiveData
 * values on RouteSearchConditionSettingViewModel, a LoadingLayout follows the view model's loading
 * state, and a submit button calls submitCondition. Changes arrive two ways: setViewModel sets bit
 * 0x800, and each observed value, registered in executeBindings under a local field id from 0 to
 * 10, reports back through onFieldChange, which sets that id's bit. executeBindings then copies
 * and clears the flags and uses its masks to decide which reads and view updates to repeat.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;
import app.route.condition.RouteSearchConditionItemsKt;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.server.contents.route.BicycleSpeedType;
import com.sysazo.travel.data.server.contents.route.WalkSpeedType;
import com.sysazo.travel.data.server.mocha.SpecialPassItem;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteSearchConditionSettingViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;

import java.util.List;

public class RouteSearchConditionSettingBinding2 extends RouteSearchConditionSettingBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final com.sysazo.travel.ui.widget.LoadingLayout mboundView3;
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
            // The toolbar is the only view found by resource id, landing in slot 4 of the
            // five-slot array; slots 0 to 3 hold the root layout, condition list, submit button
            // and loading layout.
            sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 4);
    }
    
    /**
     * Delegates after mapBindings gathers the five views; here bindingComponent is marked
     * non-null.
     */
    public RouteSearchConditionSettingBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RouteSearchConditionSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 11 matches the local field slots 0 to 10 that executeBindings registers and
        // onFieldChange switches on.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.submitButton.setTag(null);
        // The loading layout is kept in this class rather than the superclass, and it is the
        // target of both setLoading and bindViewModel.
        this.mboundView3 = (com.sysazo.travel.ui.widget.LoadingLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.conditionList.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x1000 is enough for a full pass, because every mask tested in
                // executeBindings (0x1fff, 0x1bff, 0x1c00, 0x1800 and 0x1000) contains that bit.
                // It is also the only case that attaches the click listener.
                mDirtyFlags = 0x1000L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 120 is accepted; it goes to setViewModel, and any other id returns
        // false.
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteSearchConditionSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RouteSearchConditionSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in masks 0x1bff, 0x1c00 and 0x1800, so a new view model re-reads every
            // LiveData and the loading state and rebinds the loading layout. It does not reattach
            // the click listener, which reads the current viewModel at click time.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings, so case n must stay paired with slot n there and with bit 1 << n in its
        // handler; for example, slot 6 is walkSpeedType and sets 0x40. Returning true tells
        // ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSmartIcConsider((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCarFerryConsider((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelBicycleSpeedType((androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.contents.route.BicycleSpeedType>) object, fieldId);
            case 3 :
                return onChangeViewModelIsUseEtc((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelMoveTypeCodes((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 5 :
                return onChangeViewModelSpecialPassItem((androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.mocha.SpecialPassItem>) object, fieldId);
            case 6 :
                return onChangeViewModelWalkSpeedType((androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.contents.route.WalkSpeedType>) object, fieldId);
            case 7 :
                return onChangeViewModelFareDisplayType((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelIsTrafficConsider((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsAvoidingNarrowPath((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelLoadingStateStateField((androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState>) object, fieldId);
        }
        // An unknown slot returns false and asks for no rebind.
        return false;
    }
    /**
     * Only fieldId 0 marks the flag, here 0x1; any other id is ignored and returns false. The nine
     * handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelIsSmartIcConsider(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSmartIcConsider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCarFerryConsider(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCarFerryConsider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBicycleSpeedType(androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.contents.route.BicycleSpeedType> ViewModelBicycleSpeedType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsUseEtc(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsUseEtc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMoveTypeCodes(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ViewModelMoveTypeCodes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpecialPassItem(androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.mocha.SpecialPassItem> ViewModelSpecialPassItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWalkSpeedType(androidx.lifecycle.MutableLiveData<com.sysazo.travel.data.server.contents.route.WalkSpeedType> ViewModelWalkSpeedType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFareDisplayType(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFareDisplayType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTrafficConsider(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsTrafficConsider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAvoidingNarrowPath(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAvoidingNarrowPath, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Unlike slots 0 to 9, slot 10 watches an ObservableField from the loading state holder. Its
     * bit 0x400 lies outside 0x1bff, so a loading change leaves the condition list data alone.
     */
    private boolean onChangeViewModelLoadingStateStateField(androidx.databinding.ObservableField<com.sysazo.travel.ui.widget.LoadingLayout.LoadingState> ViewModelLoadingStateStateField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock before any read, so a change reported during
        // this pass sets a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null or false. Each view update below uses a mask that lies inside
        // the mask of the block that computed its inputs; for example, 0x1800 lies inside 0x1c00,
        // so loadingState is always read before bindViewModel uses it.
        androidx.lifecycle.LiveData<List<String>> viewModelMoveTypeCodes = null;
        androidx.lifecycle.LiveData<SpecialPassItem> viewModelSpecialPassItem = null;
        ObservableField<LoadingLayout.LoadingState> viewModelLoadingStateStateField = null;
        boolean viewModelIsSmartIcConsiderGet = false;
        boolean viewModelIsAvoidingNarrowPathGet = false;
        LoadingStateHolder viewModelLoadingState = null;
        androidx.lifecycle.LiveData<String> viewModelFareDisplayType = null;
        androidx.lifecycle.LiveData<Boolean> viewModelIsUseEtc = null;
        boolean viewModelIsTrafficConsiderGet = false;
        androidx.lifecycle.LiveData<Boolean> viewModelIsSmartIcConsider = null;
        androidx.lifecycle.LiveData<Boolean> viewModelIsAvoidingNarrowPath = null;
        androidx.lifecycle.LiveData<Boolean> viewModelIsTrafficConsider = null;
        // viewModel is read once into a local so that every read in this pass uses the same
        // instance.
        RouteSearchConditionSettingViewModel viewModel = this.viewModel;
        boolean viewModelIsCarFerryConsiderGet = false;
        androidx.lifecycle.LiveData<BicycleSpeedType> viewModelBicycleSpeedType = null;
        androidx.lifecycle.LiveData<Boolean> viewModelIsCarFerryConsider = null;
        boolean viewModelLoadingStateShow = false;
        boolean viewModelLoadingStateHidden = false;
        androidx.lifecycle.LiveData<WalkSpeedType> viewModelWalkSpeedType = null;
        Boolean viewModelIsAvoidingNarrowPathGet1 = null;
        String viewModelFareDisplayTypeGet1 = null;
        LoadingLayout.LoadingState viewModelLoadingStateStateField1 = null;
        boolean viewModelIsUseEtcGet = false;
        WalkSpeedType viewModelWalkSpeedTypeGet1 = null;
        BicycleSpeedType viewModelBicycleSpeedTypeGet1 = null;
        Boolean viewModelIsSmartIcConsiderGet1 = null;
        Boolean viewModelIsTrafficConsiderGet1 = null;
        Boolean viewModelIsCarFerryConsiderGet1 = null;
        List<String> viewModelMoveTypeCodesJavaUtilListJavaLangStringGet1 = null;
        Boolean viewModelIsUseEtcGet1 = null;
        SpecialPassItem viewModelSpecialPassItemGet1 = null;

        // 0x1fff covers all thirteen bits, so this outer test passes whenever anything is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // 0x1bff is every bit except 0x400. A change to any of the ten condition values, a new
            // view model or a full invalidation re-reads all ten LiveData, not only the one that
            // changed; for example, a walk speed change (0x40) also re-reads the fare display type
            // and the other eight.
            if ((dirtyFlags & 0x1bffL) != 0) {

                    // With a null view model all ten references stay null, the registrations below
                    // drop their observers, and setRouteSearchConditions receives null for the
                    // object values and false for the five flags.
                    if (viewModel != null) {
                        // read viewModel.isSmartIcConsider
                        viewModelIsSmartIcConsider = viewModel.getSmartIcConsider();
                        // read viewModel.isCarFerryConsider
                        viewModelIsCarFerryConsider = viewModel.getCarFerryConsider();
                        // read viewModel.bicycleSpeedType
                        viewModelBicycleSpeedType = viewModel.getBicycleSpeed();
                        // read viewModel.isUseEtc
                        viewModelIsUseEtc = viewModel.getUseEtc();
                        // read viewModel.moveTypeCodes
                        viewModelMoveTypeCodes = viewModel.getMoveTypeCodesLive();
                        // read viewModel.specialPassItem
                        viewModelSpecialPassItem = viewModel.getSpecialPassItem();
                        // read viewModel.walkSpeedType
                        viewModelWalkSpeedType = viewModel.getWalkSpeed();
                        // read viewModel.fareDisplayType
                        viewModelFareDisplayType = viewModel.getFareDisplayType();
                        // read viewModel.isTrafficConsider
                        viewModelIsTrafficConsider = viewModel.getTrafficConsider();
                        // read viewModel.isAvoidingNarrowPath
                        viewModelIsAvoidingNarrowPath = viewModel.getAvoidingNarrowPath();
                    }

                    // Each registration ties slot n to the current LiveData object, and
                    // registering a different object in the same slot replaces the old observer.
                    // The slot numbers here must therefore match the cases in onFieldChange.
                    updateLiveDataRegistration(0, viewModelIsSmartIcConsider);
                    updateLiveDataRegistration(1, viewModelIsCarFerryConsider);
                    updateLiveDataRegistration(2, viewModelBicycleSpeedType);
                    updateLiveDataRegistration(3, viewModelIsUseEtc);
                    updateLiveDataRegistration(4, viewModelMoveTypeCodes);
                    updateLiveDataRegistration(5, viewModelSpecialPassItem);
                    updateLiveDataRegistration(6, viewModelWalkSpeedType);
                    updateLiveDataRegistration(7, viewModelFareDisplayType);
                    updateLiveDataRegistration(8, viewModelIsTrafficConsider);
                    updateLiveDataRegistration(9, viewModelIsAvoidingNarrowPath);


                    // A missing LiveData and a LiveData with no value yet both leave the Get1
                    // value null. The five Boolean values are then passed through safeUnbox, which
                    // turns null into false, so an unset toggle reaches the list as off.
                    if (viewModelIsSmartIcConsider != null) {
                        // read viewModel.isSmartIcConsider.getValue()
                        viewModelIsSmartIcConsiderGet1 = viewModelIsSmartIcConsider.getValue();
                    }
                    if (viewModelIsCarFerryConsider != null) {
                        // read viewModel.isCarFerryConsider.getValue()
                        viewModelIsCarFerryConsiderGet1 = viewModelIsCarFerryConsider.getValue();
                    }
                    if (viewModelBicycleSpeedType != null) {
                        // read viewModel.bicycleSpeedType.getValue()
                        viewModelBicycleSpeedTypeGet1 = viewModelBicycleSpeedType.getValue();
                    }
                    if (viewModelIsUseEtc != null) {
                        // read viewModel.isUseEtc.getValue()
                        viewModelIsUseEtcGet1 = viewModelIsUseEtc.getValue();
                    }
                    if (viewModelMoveTypeCodes != null) {
                        // read viewModel.moveTypeCodes.getValue()
                        viewModelMoveTypeCodesJavaUtilListJavaLangStringGet1 = viewModelMoveTypeCodes.getValue();
                    }
                    if (viewModelSpecialPassItem != null) {
                        // read viewModel.specialPassItem.getValue()
                        viewModelSpecialPassItemGet1 = viewModelSpecialPassItem.getValue();
                    }
                    if (viewModelWalkSpeedType != null) {
                        // read viewModel.walkSpeedType.getValue()
                        viewModelWalkSpeedTypeGet1 = viewModelWalkSpeedType.getValue();
                    }
                    if (viewModelFareDisplayType != null) {
                        // read viewModel.fareDisplayType.getValue()
                        viewModelFareDisplayTypeGet1 = viewModelFareDisplayType.getValue();
                    }
                    if (viewModelIsTrafficConsider != null) {
                        // read viewModel.isTrafficConsider.getValue()
                        viewModelIsTrafficConsiderGet1 = viewModelIsTrafficConsider.getValue();
                    }
                    if (viewModelIsAvoidingNarrowPath != null) {
                        // read viewModel.isAvoidingNarrowPath.getValue()
                        viewModelIsAvoidingNarrowPathGet1 = viewModelIsAvoidingNarrowPath.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isSmartIcConsider.getValue())
                    viewModelIsSmartIcConsiderGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSmartIcConsiderGet1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isCarFerryConsider.getValue())
                    viewModelIsCarFerryConsiderGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsCarFerryConsiderGet1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUseEtc.getValue())
                    viewModelIsUseEtcGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsUseEtcGet1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTrafficConsider.getValue())
                    viewModelIsTrafficConsiderGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTrafficConsiderGet1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isAvoidingNarrowPath.getValue())
                    viewModelIsAvoidingNarrowPathGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAvoidingNarrowPathGet1);
            }
            // 0x1c00 matches a loading-state change, a new view model or a full invalidation. This
            // block reads loadingState, registers its status field in slot 10 and derives the two
            // visibility flags.
            if ((dirtyFlags & 0x1c00L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }


                    // A null holder leaves the status field null, and registering null in slot 10
                    // drops the previous observer.
                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.stateField
                        viewModelLoadingStateStateField = viewModelLoadingState.getStatus();
                    }

                    updateRegistration(10, viewModelLoadingStateStateField);


                    if (viewModelLoadingStateStateField != null) {
                        // read viewModel.loadingState.stateField.get()
                        viewModelLoadingStateStateField1 = viewModelLoadingStateStateField.get();
                    }


                    // When a state exists, show and hidden are always opposite; for example, a
                    // state whose isHidden is true gives hidden true and show false. With no state
                    // both stay false, so setLoading and setHidden both receive false.
                    if (viewModelLoadingStateStateField1 != null) {
                        // read viewModel.loadingState.stateField.get().show
                        viewModelLoadingStateShow = !viewModelLoadingStateStateField1.isHidden();
                        // read viewModel.loadingState.stateField.get().hidden
                        viewModelLoadingStateHidden = viewModelLoadingStateStateField1.isHidden();
                    }
            }
        }

        // Only a full invalidation attaches the listener, so it is attached after construction or
        // invalidateAll, and each click reads viewModel afresh.
        if ((dirtyFlags & 0x1000L) != 0) {
            ViewBindingAdapter.setClickListener(this.submitButton, mCallback1);
        }
        // setLoading gets the hidden flag and setHidden gets show, both taken from the same state
        // read above.
        if ((dirtyFlags & 0x1c00L) != 0) {
            ViewBindingAdapter.setLoading(this.mboundView3, viewModelLoadingStateHidden);
            ViewBindingAdapter.setHidden(this.conditionList, viewModelLoadingStateShow);
        }
        // 0x1800 leaves out 0x400, so the loading holder is rebound to the layout only on a view
        // model change or a full invalidation, not on each loading-state change.
        if ((dirtyFlags & 0x1800L) != 0) {
            LoadingLayoutKt.bindViewModel(this.mboundView3, viewModelLoadingState);
        }
        // The list receives the ten values plus the view model itself and is rebuilt on any
        // condition change, view model change or full invalidation; the argument order here must
        // match setRouteSearchConditions.
        if ((dirtyFlags & 0x1bffL) != 0) {
                RouteSearchConditionItemsKt.setRouteSearchConditions(this.conditionList, viewModelMoveTypeCodesJavaUtilListJavaLangStringGet1, viewModelFareDisplayTypeGet1, viewModelSpecialPassItemGet1, viewModelIsUseEtcGet, viewModelIsSmartIcConsiderGet, viewModelIsTrafficConsiderGet, viewModelIsAvoidingNarrowPathGet, viewModelIsCarFerryConsiderGet, viewModelWalkSpeedTypeGet1, viewModelBicycleSpeedTypeGet1, viewModel);
        }
    }
    @Override
    public final void onPositionClicked(int callbackArg_0, View callbackArg_1) {
        RouteSearchConditionSettingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before any view model is set does nothing, and the position and view arguments
        // are not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.submitCondition();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSmartIcConsider
        flag 1 (0x2L): viewModel.isCarFerryConsider
        flag 2 (0x4L): viewModel.bicycleSpeedType
        flag 3 (0x8L): viewModel.isUseEtc
        flag 4 (0x10L): viewModel.moveTypeCodes
        flag 5 (0x20L): viewModel.specialPassItem
        flag 6 (0x40L): viewModel.walkSpeedType
        flag 7 (0x80L): viewModel.fareDisplayType
        flag 8 (0x100L): viewModel.isTrafficConsider
        flag 9 (0x200L): viewModel.isAvoidingNarrowPath
        flag 10 (0x400L): viewModel.loadingState.stateField
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
