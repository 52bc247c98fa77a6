package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import adapter.CommonBindingAdapter;
import adapters.TextBindingAdapter;
import adapters.ViewBackgroundBindingAdapter;
import com.sysazo.travel.constants.MoveType;
import com.sysazo.travel.data.server.contents.AddressArea;
import com.sysazo.travel.ui.plan.create.CreatePlanViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;
import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;
import app.plan.create.TripDetailList;
import compat.ContextDrawableCompat;

import java.time.LocalDate;
import java.util.List;

/**
 * Binding for the plan-creation layout. Each observed view model field has a bit in mDirtyFlags,
 * and executeBindings re-reads only the values whose bits are set. A click on titleText goes
 * through ClickListener id 1 to onPositionClicked.
 */
public class CreatePlanBinding2 extends CreatePlanBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding expression. It is mapped to slot 4 only so mapBindings can
        // find it and hand it to the superclass.
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 4);
    }

    // views
    @NonNull
    private final LoadingLayout loadingLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    // one bit per observed field, then the view model (0x200) and a full rebind (0x400)
    private long mDirtyFlags = -1L;

    public CreatePlanBinding2(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        // 5 is the number of view slots, indices 0 to 4, that mapBindings fills from the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CreatePlanBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // 9 is the number of observed local fields. It must match the cases 0 to 8 in
        // onFieldChange and the registration indices used in executeBindings.
        super(bindingComponent, root, 9
                , (android.widget.TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.Toolbar) bindings[4]
        );
        // Clearing the tags that mapBindings used to locate each view keeps them from being read
        // as binding tags later.
        this.titleText.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[3];
        this.loadingLayout.setTag(null);
        this.planList.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // The field starts at -1L. This call narrows it to the full-rebind bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Every mask tested in executeBindings includes
            // 0x400, so all views are still rebound.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a binding pass is still owed. There are no included layouts to
            // check (sIncludes is null).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 120 is the variable id for viewModel. Any other id returns false so the caller can tell
        // it was not taken.
        if (120 == variableId) {
            setViewModel((CreatePlanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreatePlanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // The 0x200 bit is in every mask that reads the view model (0x6ff, 0x700, 0x620,
            // 0x600), so replacing it re-reads everything.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public final void onPositionClicked(int position, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CreatePlanViewModel viewModel = mViewModel;


        // The view model is read into a local once, so a concurrent setViewModel cannot null it
        // between the check and the call. With no view model the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.savePlan();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration or updateRegistration, and
        // its dirty bit is 1 << index. For example, field 5 (dateRangeValid) sets 0x20 and field 8
        // (the loading-state field) sets 0x100. Returning false means nothing was dirtied.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStartDate(((LiveData<LocalDate>) object), fieldId);
            case 1:
                return onChangeViewModelHasDraft(((LiveData<Boolean>) object), fieldId);
            case 2:
                return onChangeViewModelTravelLogSwitch(((LiveData<Boolean>) object), fieldId);
            case 3:
                return onChangeViewModelSelectedType(((MutableLiveData<MoveType>) object), fieldId);
            case 4:
                return onChangeViewModelEndDate(((LiveData<LocalDate>) object), fieldId);
            case 5:
                return onChangeViewModelDateRangeValid(((MediatorLiveData<Boolean>) object), fieldId);
            case 6:
                return onChangeViewModelTravelLogEnabled(((LiveData<Boolean>) object), fieldId);
            case 7:
                return onChangeViewModelAddressAreas(((MutableLiveData<List<AddressArea>>) object), fieldId);
            case 8:
                return onChangeViewModelLoadingStateLoadingState(((ObservableField<LoadingLayout.LoadingState>) object), fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStartDate(LiveData<LocalDate> ViewModelStartDate, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, dirties the field. Other property
        // ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHasDraft(LiveData<Boolean> ViewModelHasDraft, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravelLogSwitch(LiveData<Boolean> ViewModelTravelLogSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedType(MutableLiveData<MoveType> ViewModelSelectedType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEndDate(LiveData<LocalDate> ViewModelEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTravelLogEnabled(LiveData<Boolean> ViewModelTravelLogEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAddressAreas(MutableLiveData<List<AddressArea>> ViewModelAddressAreas, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDateRangeValid(MediatorLiveData<Boolean> ViewModelDateRangeValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingStateLoadingState(ObservableField<LoadingLayout.LoadingState> ViewModelLoadingStateLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change arriving mid-pass sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CreatePlanViewModel viewModel = mViewModel;
        String viewModelTitleGetTitleTextAndroidStringNewTripDetailTitle = null;
        boolean viewModelLoadingStateIsHidden;
        boolean viewModelLoadingStateIsLoading;
        boolean viewModelTravelLogSwitchGet;
        LocalDate viewModelStartDateGet;
        Drawable viewModelDrawableEnabledViewSelectorThemeViewSelectorThemeDisableTitleTextAndroidDrawableDrawable;
        boolean viewModelHasDraftGet;
        boolean viewModelDateRangeValid;
        com.sysazo.travel.ui.widget.LoadingState loadingState;
        boolean viewModelDrawableEnabled;
        MoveType viewModelSelectedType;
        List viewModelAddressAreas;
        LocalDate viewModelEndDateGet;
        String viewValroZoTitle;
        boolean viewModelTravelLogEnabledGet;

        // 0x7ff covers fields 0 to 8 plus the view model and full-rebind bits.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x6ff covers fields 0 to 7 with the view model and rebind bits. The loading-state
            // bit 0x100 is left out because that value is read in its own block.
            if ((dirtyFlags & 0x6ffL) != 0) {
                LiveData<LocalDate> viewModelStartDate1;
                LiveData<Boolean> viewModelGetHasDraft;
                LiveData<Boolean> viewModelTravelLogSwitch;
                LiveData viewModelGetSelectedType;
                LiveData<LocalDate> viewModelEndDate;
                LiveData viewModelGetDateRangeValid;
                LiveData<Boolean> viewModelTravelLogEnabled;
                LiveData viewModelGetAddressAreas;

                if (viewModel != null) {
                    // read viewModel.startDate
                    viewModelStartDate1 = viewModel.getStartDate();
                    // read viewModel.hasDraft
                    viewModelGetHasDraft = viewModel.getHasDraft();
                    // read viewModel.travelLogSwitch
                    viewModelTravelLogSwitch = viewModel.getTravelLogSwitch();
                    // read viewModel.selectedType
                    viewModelGetSelectedType = viewModel.getSelectedType();
                    // read viewModel.endDate
                    viewModelEndDate = viewModel.getEndDate();
                    // read viewModel.title
                    viewValroZoTitle = viewModel.getPlanTitle();
                    // read viewModel.dateRangeValid
                    viewModelGetDateRangeValid = viewModel.getDateRangeValid();
                    // read viewModel.travelLogEnabled
                    viewModelTravelLogEnabled = viewModel.getTravelLogEnabled();
                    // read viewModel.addressAreas
                    viewModelGetAddressAreas = viewModel.getAddressAreas();
                } else {
                    viewModelGetDateRangeValid = null;
                    viewModelTravelLogEnabled = null;
                    viewModelStartDate1 = null;
                    viewModelEndDate = null;
                    viewValroZoTitle = null;
                    viewModelTravelLogSwitch = null;
                    viewModelGetSelectedType = null;
                    viewModelGetHasDraft = null;
                    viewModelGetAddressAreas = null;
                }
                // These indices must match the onFieldChange cases. Passing null drops the old
                // registration, so LiveData from a replaced view model no longer dirties this
                // binding.
                updateLiveDataRegistration(0, viewModelStartDate1);
                updateLiveDataRegistration(1, viewModelGetHasDraft);
                updateLiveDataRegistration(2, viewModelTravelLogSwitch);
                updateLiveDataRegistration(3, viewModelGetSelectedType);
                updateLiveDataRegistration(4, viewModelEndDate);
                updateLiveDataRegistration(5, viewModelGetDateRangeValid);
                updateLiveDataRegistration(6, viewModelTravelLogEnabled);
                updateLiveDataRegistration(7, viewModelGetAddressAreas);

                if (viewModelStartDate1 != null) {
                    // read viewModel.startDate.getValue()
                    viewModelStartDateGet = viewModelStartDate1.getValue();
                } else {
                    viewModelStartDateGet = null;
                }
                // read viewModel.hasDraft.getValue()
                Boolean viewModelHasDraft1 = viewModelGetHasDraft != null ? viewModelGetHasDraft.getValue() : null;
                // read viewModel.travelLogSwitch.getValue()
                Boolean viewModelTravelLogSwitchGet1 = viewModelTravelLogSwitch != null ? viewModelTravelLogSwitch.getValue() : null;
                // read viewModel.selectedType.getValue()
                viewModelSelectedType = viewModelGetSelectedType != null ? (MoveType) viewModelGetSelectedType.getValue() : null;
                // read viewModel.endDate.getValue()
                viewModelEndDateGet = viewModelEndDate != null ? viewModelEndDate.getValue() : null;
                Boolean viewModelDateRangeValid1;
                if (viewModelGetDateRangeValid != null) {
                    // read viewModel.dateRangeValid.getValue()
                    viewModelDateRangeValid1 = (Boolean) viewModelGetDateRangeValid.getValue();
                } else {
                    viewModelDateRangeValid1 = null;
                }
                // read viewModel.travelLogEnabled.getValue()
                Boolean viewModelTravelLogEnabledGet1 = viewModelTravelLogEnabled != null ? viewModelTravelLogEnabled.getValue() : null;
                // read viewModel.addressAreas.getValue()
                viewModelAddressAreas = viewModelGetAddressAreas != null ? (List) viewModelGetAddressAreas.getValue() : null;
                // safeUnbox maps a null Boolean to false, so a LiveData with no value yet binds as
                // false instead of throwing.
                viewModelHasDraftGet = ViewDataBinding.safeUnbox(viewModelHasDraft1);
                viewModelTravelLogSwitchGet = ViewDataBinding.safeUnbox(viewModelTravelLogSwitchGet1);
                viewModelDateRangeValid = ViewDataBinding.safeUnbox(viewModelDateRangeValid1);
                viewModelTravelLogEnabledGet = ViewDataBinding.safeUnbox(viewModelTravelLogEnabledGet1);
                // 0x620 is dateRangeValid (0x20) plus the view model and rebind bits. The title
                // background and enabled state depend only on dateRangeValid.
                long dirtyFlagsDrawableEnabled = dirtyFlags & 0x620L;
                if (dirtyFlagsDrawableEnabled != 0L) {
                    viewModelDrawableEnabled = ViewDataBinding.safeUnbox(viewModelDateRangeValid1);
                    if (dirtyFlagsDrawableEnabled != 0L) {
                        if (viewModelDrawableEnabled) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }


                    // read viewModel.drawableEnabled ? @drawable/selector_theme : @drawable/selector_theme_disable
                    viewModelDrawableEnabledViewSelectorThemeViewSelectorThemeDisableTitleTextAndroidDrawableDrawable = ContextDrawableCompat.getDrawable(titleText.getContext(),
                            viewModelDrawableEnabled ? com.sysazo.travel.R.drawable.selector_theme
                            : com.sysazo.travel.R.drawable.selector_theme_disable);
                } else {
                    viewModelDrawableEnabledViewSelectorThemeViewSelectorThemeDisableTitleTextAndroidDrawableDrawable = null;
                    viewModelDrawableEnabled = false;
                }
            } else {
                viewModelStartDateGet = null;
                viewModelEndDateGet = null;
                viewValroZoTitle = null;
                viewModelSelectedType = null;
                viewModelDrawableEnabledViewSelectorThemeViewSelectorThemeDisableTitleTextAndroidDrawableDrawable = null;
                viewModelAddressAreas = null;
                viewModelDrawableEnabled = false;
                viewModelTravelLogEnabledGet = false;
                viewModelTravelLogSwitchGet = false;
                viewModelHasDraftGet = false;
                viewModelDateRangeValid = false;
            }
            // 0x700 is the loading-state field (0x100) plus the view model and rebind bits.
            if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingState
                    loadingState = viewModel.getLoadingState();
                } else {
                    loadingState = null;
                }

                ObservableField<LoadingLayout.LoadingState> viewModelLoadingStateLoadingState;
                if (loadingState != null) {
                    // read viewModel.loadingState.loadingState
                    viewModelLoadingStateLoadingState = loadingState.getStatus();
                } else {
                    viewModelLoadingStateLoadingState = null;
                }
                // updateRegistration is used here rather than updateLiveDataRegistration because
                // this is an ObservableField. Index 8 maps to bit 0x100.
                updateRegistration(8, viewModelLoadingStateLoadingState);


                LoadingLayout.LoadingState viewModelGetContentsState;
                if (viewModelLoadingStateLoadingState != null) {
                    // read viewModel.loadingState.loadingState.get()
                    viewModelGetContentsState = viewModelLoadingStateLoadingState.get();
                } else {
                    viewModelGetContentsState = null;
                }

                if (viewModelGetContentsState != null) {
                    // read viewModel.loadingState.loadingState.get().isHidden()
                    viewModelLoadingStateIsHidden = viewModelGetContentsState.isHidden();
                    // read viewModel.loadingState.loadingState.get().isLoading()
                    viewModelLoadingStateIsLoading = viewModelGetContentsState.isLoading();
                } else {
                    // With no loading state, the layout is not loading and the list stays visible.
                    viewModelLoadingStateIsLoading = false;
                    viewModelLoadingStateIsHidden = false;
                }
            } else {
                loadingState = null;
                viewModelLoadingStateIsLoading = false;
                viewModelLoadingStateIsHidden = false;
            }
            // 0x600 means only the view model or a full rebind. collectionId and the loading
            // holder are not observed, so they are re-read only when the view model is replaced.
            long dirtyFlagsTitle = dirtyFlags & 0x600L;
            if (dirtyFlagsTitle != 0L) {
                if (viewModel != null) {
                    // read viewModel.collectionId
                    viewModelTitleGetTitleTextAndroidStringNewTripDetailTitle = viewModel.getCollectionId();
                }
                // read viewModel.collectionId == null
                boolean viewModelCollectionIdNull = viewModelTitleGetTitleTextAndroidStringNewTripDetailTitle == null;
                if (dirtyFlagsTitle != 0L) {
                    if (viewModelCollectionIdNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.collectionId == null ? @string/cmn_done : @string/new_trip_detail_title
                viewModelTitleGetTitleTextAndroidStringNewTripDetailTitle = ((viewModelCollectionIdNull) ? (titleText.getResources().getString(com.sysazo.travel.R.string.cmn_done)) : (titleText.getResources().getString(com.sysazo.travel.R.string.new_trip_detail_title)));
            }
        } else {
            // When nothing is dirty these defaults are never applied, because every write below is
            // gated by a mask.
            viewModelDrawableEnabledViewSelectorThemeViewSelectorThemeDisableTitleTextAndroidDrawableDrawable = null;
            viewValroZoTitle = null;
            viewModelEndDateGet = null;
            viewModelStartDateGet = null;
            viewModelAddressAreas = null;
            viewModelSelectedType = null;
            loadingState = null;
            viewModelLoadingStateIsLoading = false;
            viewModelLoadingStateIsHidden = false;
            viewModelDateRangeValid = false;
            viewModelTravelLogEnabledGet = false;
            viewModelDrawableEnabled = false;
            viewModelTravelLogSwitchGet = false;
            viewModelHasDraftGet = false;
            viewModelTitleGetTitleTextAndroidStringNewTripDetailTitle = null;
        }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0) {
            ViewBackgroundBindingAdapter.setBackground(this.titleText, viewModelDrawableEnabledViewSelectorThemeViewSelectorThemeDisableTitleTextAndroidDrawableDrawable);
            this.titleText.setEnabled(viewModelDrawableEnabled);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            TextBindingAdapter.setText(this.titleText, viewModelTitleGetTitleTextAndroidStringNewTripDetailTitle);
            // The holder is rebound only when the view model changes. Its state changes arrive
            // through field 8 instead.
            LoadingLayoutKt.bindViewModel(this.loadingLayout, loadingState);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The listener is installed only on a full rebind. It reads mViewModel when clicked,
            // so replacing the view model needs no rebind here.
            CommonBindingAdapter.setOnClick(this.titleText, mCallback1);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            CommonBindingAdapter.setLoading(this.loadingLayout, viewModelLoadingStateIsLoading);
            CommonBindingAdapter.setHidden(this.planList, viewModelLoadingStateIsHidden);
        }
        if ((dirtyFlags & 0x6ffL) != 0) {
            // The whole list input is passed at once, so a change to any of fields 0 to 7 re-runs
            // addItems with every current value.
            TripDetailList.addItems(this.planList, viewValroZoTitle, viewModelEndDateGet, viewModelStartDateGet, viewModelAddressAreas, viewModelSelectedType, viewModelDateRangeValid, viewModelTravelLogEnabledGet, viewModelTravelLogSwitchGet, viewModelHasDraftGet, viewModel);
        }
    }
}
