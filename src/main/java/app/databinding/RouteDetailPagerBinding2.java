/*
 * Binds a route detail pager screen to a RouteDetailPagerViewModel: a title that shows the move
 * type, a tab layout and pager, a loading overlay, and two bottom buttons whose visibility and
 * enabled state follow the view model. Three sources are observed under local field ids 0 to 2:
 * the move type LiveData, the coediting flag LiveData and the loading status field. Each change,
 * setViewModel or invalidateAll ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * reads values only for the groups whose bits are set and updates each view group under its own
 * mask. Clicks on the title and both buttons come back through onPositionClicked, which forwards
 * them to the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.CategoryBindings;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingStateHolder;
import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;

public class RouteDetailPagerBinding2 extends RouteDetailPagerBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    private final LoadingLayout mboundView7;
    /**
     * The three listeners are built once in the constructor with ids 1 to 3, and onPositionClicked
     * switches on those same ids.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * The bits are 0x1 move type, 0x2 coediting flag, 0x4 loading status, 0x8 view model and 0x10
     * full invalidate; the constructor's invalidateAll replaces this starting value with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only the toolbar has no binding expression, and it takes slot 8 of the mapped array.
        VIEW_INDEXES.put(R.id.toolbar, 8);
    }

    public RouteDetailPagerBinding2(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 9, INCLUDES, VIEW_INDEXES));
    }

    private RouteDetailPagerBinding2(DataBindingComponent dataBindingComponent,
                                     View view,
                                     Object[] objArr) {
        // The 3 is the count of observed fields, matching local ids 0, 1 and 2 in onFieldChange.
        super(
                dataBindingComponent,
                view,
                3,
                (androidx.constraintlayout.widget.ConstraintLayout) objArr[4],
                (TextView) objArr[1],
                (Button) objArr[6],
                (Button) objArr[5],
                (ConstraintLayout) objArr[0],
                (TabLayout) objArr[2],
                (androidx.appcompat.widget.Toolbar) objArr[8],
                (ViewPager2) objArr[3]
        );
        containerLayout.setTag(null);
        mboundView7 = (LoadingLayout) objArr[7];
        mboundView7.setTag(null);
        titleText.setTag(null);
        firstButton.setTag(null);
        secondButton.setTag(null);
        bottomLayout.setTag(null);
        tabLayout.setTag(null);
        viewPager.setTag(null);
        setRootTag(view);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((RouteDetailPagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RouteDetailPagerViewModel RouteDetailPagerViewModel) {
        this.viewModel = RouteDetailPagerViewModel;

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        notifyPropertyChanged(120);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the move type LiveData whose value feeds titleText.
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeEnabledLiveData((MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleText(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }

        return true;
    }

    private boolean onChangeEnabledLiveData(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }

        return true;
    }

    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> loadingState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }

        return true;
    }

    @Override
    protected void executeBindings() {
        RouteDetailPagerViewModel RouteDetailPagerViewModel = viewModel;
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // 0x1f covers all five bits, so any pending change enters the read block.
        long dirtyFlags = mDirtyFlags & 0x1fL;
        String routeLengthText = null;
        boolean routeLengthTextEnabled = false;
        boolean visible = false;
        boolean visible2 = false;
        boolean skipButtonVisible = false;
        boolean isLoadingLayoutShow = false;
        LoadingLayout.LoadingState loadingStateValue = null;
        LoadingStateHolder loadingState = null;

        if (dirtyFlags != 0) {

            // 0x1c is loading status, view model or full invalidate. Because 0x18 is a subset of
            // 0x1c, the holder is always read here whenever the later 0x18 block needs it.
            if ((mDirtyFlags & 0x1cL) != 0) {
                // read RouteDetailPagerViewModel.getLoadingState()
                loadingState = RouteDetailPagerViewModel != null ? RouteDetailPagerViewModel.getLoadingState() : null;
                ObservableField<LoadingLayout.LoadingState> loadingState1 = loadingState != null ? loadingState.getStatus() : null;
                updateRegistration(2, loadingState1);

                loadingStateValue = loadingState1 != null ? loadingState1.get() : null;
                if (loadingStateValue != null) {
                    // isHidden drives the main content and isLoading drives the overlay, so the
                    // two change independently. With no status value both stay false, and both the
                    // content and the overlay are hidden.
                    isLoadingLayoutShow = loadingStateValue.isHidden();
                    visible = loadingStateValue.isLoading();
                }
            }

            if ((mDirtyFlags & 0x19L) != 0) {
                // read RouteDetailPagerViewModel.getMoveTypeCodeData()
                LiveData<String> moveTypeCodeData = RouteDetailPagerViewModel != null ? RouteDetailPagerViewModel.getMoveTypeCodeData() : null;
                updateLiveDataRegistration(0, moveTypeCodeData);

                routeLengthText = moveTypeCodeData != null ? moveTypeCodeData.getValue() : null;
            }

            // isEditing is read as a plain value and is not observed, so the second button's
            // enabled state refreshes only when the view model is set or everything is
            // invalidated.
            if ((mDirtyFlags & 0x18L) != 0) {
                // read RouteDetailPagerViewModel.isEditing()
                boolean editing = RouteDetailPagerViewModel != null && RouteDetailPagerViewModel.isEditing();
                routeLengthTextEnabled = !editing;
            }

            if ((mDirtyFlags & 0x1aL) != 0) {
                // read RouteDetailPagerViewModel.getCoeditingFlagData()
                LiveData<Boolean> coeditingFlagData = RouteDetailPagerViewModel != null ? RouteDetailPagerViewModel.getCoeditingFlagData() : null;
                updateLiveDataRegistration(1, coeditingFlagData);

                Boolean coeditingFlagValue = coeditingFlagData != null ? coeditingFlagData.getValue() : null;
                // safeUnbox turns a null value into false. For example, a null or false coediting
                // flag gives visible2 false and skipButtonVisible true, so the second button shows
                // and the first is hidden; a true flag swaps them.
                visible2 = ViewDataBinding.safeUnbox(coeditingFlagValue);
                skipButtonVisible = ViewDataBinding.safeUnbox(!visible2);
            }
        }

        if ((mDirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapter.setVisible(containerLayout, isLoadingLayoutShow);
            ViewBindingAdapter.setVisible(mboundView7, visible);

            // The title is clickable only while the content is shown, which is when the status
            // reports hidden.
            titleText.setClickable(isLoadingLayoutShow);
            titleText.setEnabled(isLoadingLayoutShow);

            ViewBindingAdapter.setVisible(tabLayout, isLoadingLayoutShow);
            ViewBindingAdapter.setVisible(viewPager, isLoadingLayoutShow);
        }

        if ((mDirtyFlags & 0x18L) != 0) {
            LoadingLayout msgView = mboundView7;
            // Runs only when the view model is set or everything is invalidated; loadingState is
            // non-null here only when both the view model and its holder exist.
            LoadingLayoutKt.bindViewModel(msgView, loadingState);

            secondButton.setClickable(routeLengthTextEnabled);
            secondButton.setEnabled(routeLengthTextEnabled);
            TextBindings.bindAlphaByEnabled(secondButton, routeLengthTextEnabled);

        }

        if ((mDirtyFlags & 0x19L) != 0) {
            CategoryBindings.setCategoryText(titleText, routeLengthText);
            CategoryBindings.setCategoryIcon(titleText, routeLengthText);

        }

        // The listeners never change, so they are attached only on a full invalidate, which the
        // constructor triggers.
        if ((mDirtyFlags & 0x10L) != 0) {
            ViewBindingAdapter.setClickListener(titleText, mCallback1);
            ViewBindingAdapter.setClickListener(firstButton, mCallback3);
            ViewBindingAdapter.setClickListener(secondButton, mCallback2);
        }

        if ((mDirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setVisible(firstButton, visible2);
            ViewBindingAdapter.setVisible(secondButton, skipButtonVisible);
        }

    }

    /**
     * Receives the id each listener was built with: 1 from the title, 2 from the second button and
     * 3 from the first button. Each case reads the view model at click time and does nothing if
     * none is set.
     */
    @Override
    public final void onPositionClicked(int index, View view) {
        switch (index) {
            case 1: {
                RouteDetailPagerViewModel viewModel = this.viewModel;
                boolean viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.requestClose();
                }
                break;
            }
            case 2: {
                RouteDetailPagerViewModel viewModel1 = viewModel;
                boolean viewModelNotNull = viewModel1 != null;
                if (viewModelNotNull) {
                    viewModel1.onMoveConfirmed();
                }
                break;
            }
            case 3: {
                RouteDetailPagerViewModel viewModel2 = viewModel;
                boolean viewModelNotNull = viewModel2 != null;
                if (viewModelNotNull) {
                    viewModel2.showPaidFunctionInduction();
                }
                break;
            }
        }
    }

}
