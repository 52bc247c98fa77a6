/*
 * Binds four text views that act as a selector for a route detail. The view model's selected-index
 * LiveData gives the chosen view the primary color and the other three black40. A click on a view
 * asks the view model to select that view's index. Setting the view model, or a change in the
 * LiveData, marks dirty bits and requests a rebind. executeBindings then re-registers the LiveData
 * and recomputes all four colors, and on a full invalidation only, attaches the four click
 * listeners. Clicks arrive through OnPositionClickCallback ids 1 to 4, which onPositionClicked
 * turns into indexes 0 to 3.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.OnPositionClickCallback;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MultipleRouteDetailViewModel;

public class MultipleRouteDetailBinding2 extends MultipleRouteDetailBinding implements OnPositionClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // route_detail_layout has an id but no expressions, so it gets slot 5 and reaches the
        // superclass as the FrameLayout argument.
        sViewsWithIds.put(R.id.route_detail_layout, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    // Dirty flag
    private  long dirtyFlags = -1;

    public MultipleRouteDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 4 are the title, subtitle, description and info views,
        // and 5 is the frame layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MultipleRouteDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, which executeBindings fills with the selected-index LiveData.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnPositionClickCallback(this, 3);
        mCallback2 = new OnPositionClickCallback(this, 1);
        mCallback3 = new OnPositionClickCallback(this, 4);
        mCallback4 = new OnPositionClickCallback(this, 2);
        invalidateAll();
    }
    /**
     * invalidateAll
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside mask 0x7 and is the only bit tested alone, so a full
                // invalidation recolors the views and attaches the listeners.
                dirtyFlags = 0x4L;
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
            setViewModel((MultipleRouteDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable  MultipleRouteDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in mask 0x7, so a new view model gets its LiveData registered and the
            // colors recomputed on the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _va_, int index) {
        // Slot 0 is the selected-index LiveData registered in executeBindings; no other slot
        // exists.
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelState((MutableLiveData<Integer>) _va_, index);
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData<Integer> ViewModelState, int fieldId) {
        switch (fieldId) {
            // any property
            case 0:
            {
                // Returning true makes the base class request a rebind; bit 0x1 is inside mask
                // 0x7, so the colors are recomputed.
                synchronized(this) {
                    dirtyFlags |= 0x1L;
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
        MultipleRouteDetailViewModel viewModel = this.viewModel;
        int titleViewTextColor = 0;
        int subtitleViewTextColor = 0;
        int descriptionViewTextColor = 0;
        int infoViewTextColor = 0;
        LiveData<Integer> viewModelState = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getState()
                    viewModelState = viewModel.getSelectedIndex();
                }
                // Registering in slot 0 replaces whatever LiveData was there before, so swapping
                // view models stops updates from the old one. A null LiveData leaves the slot
                // empty.
                updateLiveDataRegistration(0, viewModelState);

                // read viewModel.getState().getValue()
                int viewModelIndex = safeUnbox(viewModelState != null ? viewModelState.getValue() : null);

                boolean titleSelected = safeUnbox(viewModelIndex == 0);
                boolean descriptionSelected = safeUnbox(viewModelIndex == 2);
                boolean subtitleSelected = safeUnbox(viewModelIndex == 1);
                boolean infoSelected = safeUnbox(viewModelIndex == 3);
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= titleSelected ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= descriptionSelected ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= subtitleSelected ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    dirtyFlags |= infoSelected ? 0x40L : 0x20L;
                }

                // The index can equal at most one of 0 to 3, so at most one view gets the primary
                // color. For index 2 only the description view is primary, and an index such as 5
                // leaves all four black40.
                titleViewTextColor = titleSelected ? getColorFromResource(titleView, R.color.primary)
                        : getColorFromResource(titleView, R.color.black40);
                descriptionViewTextColor = descriptionSelected ? getColorFromResource(descriptionView, R.color.primary)
                        : getColorFromResource(descriptionView, R.color.black40);
                subtitleViewTextColor = subtitleSelected ? getColorFromResource(subtitleView, R.color.primary)
                        : getColorFromResource(subtitleView, R.color.black40);
                infoViewTextColor = infoSelected ? getColorFromResource(infoView, R.color.primary)
                        : getColorFromResource(infoView, R.color.black40);
        }
        // Colors are applied in the same pass they are computed, whenever any of the three low
        // bits is set.
        if ((dirtyFlags & 0x7L) != 0) {
                this.titleView.setTextColor(titleViewTextColor);
                this.subtitleView.setTextColor(subtitleViewTextColor);
                this.descriptionView.setTextColor(descriptionViewTextColor);
                this.infoView.setTextColor(infoViewTextColor);
        }
        // Only the full-invalidation bit attaches listeners; the callbacks are fixed objects, so
        // they need no rebinding when the view model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setOnClickListener(this.titleView, mCallback2);
            ViewBindingAdapter.setOnClickListener(this.subtitleView, mCallback4);
            ViewBindingAdapter.setOnClickListener(this.descriptionView, mCallback1);
            ViewBindingAdapter.setOnClickListener(this.infoView, mCallback3);
        }
    }
    @Override
    public final void onPositionClicked(int sourceId , View callbackArg_0) {
        // viewModel
        MultipleRouteDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Any other source id does nothing, and with no view model a click is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectIndex(0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectIndex(1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectIndex(2);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectIndex(3);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flags 3-10 (0x8L-0x400L): results of the viewModel.state comparisons
    flag mapping end*/
}
