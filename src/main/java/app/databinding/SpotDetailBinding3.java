/*
 * Binds the spot-detail screen to its view model and observes two values: the spot-data LiveData
 * as local field 0 and the loading-state ObservableField as local field 1. Spot data drives the
 * main image and hides the coordinator layout when absent. Together with the view model's
 * date-selected flag, it also decides whether the text view is hidden. The loading state shows or
 * hides the loading layout and the second toolbar. Changes to the observables set bit 0 or 1
 * through onFieldChange, setViewModel sets bit 2, and invalidateAll sets bit 3. A click on the
 * text view asks the view model to add the spot to the plan.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.dialog.LoadingLayoutKt;
import app.listener.ClickListener;
import app.ui.binding.SpotDetailBindings;
import app.ui.binding.ViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.spot.detail.SpotDetailViewModel;
import com.sysazo.travel.ui.widget.AspectRatioImageView;
import com.sysazo.travel.ui.widget.LoadingLayout;
import com.sysazo.travel.ui.widget.LoadingState;

public class SpotDetailBinding3 extends SpotDetailBinding2 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These five views carry no binding expressions; they are found by id into slots 6 to 10
        // for the base class.
        viewsWithIds.put(R.id.spot_detail_appbar, 6);
        viewsWithIds.put(R.id.spot_detail_collapsing_toolbar, 7);
        viewsWithIds.put(R.id.spot_detail_toolbar, 8);
        viewsWithIds.put(R.id.tab_layout, 9);
        viewsWithIds.put(R.id.view_pager, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LoadingLayout loadingLayout;
    // listeners
    private final View.OnClickListener appBarClickListener;
    // bit 0: spot data, bit 1: loading state, bit 2: viewModel, bit 3: full rebind
    private long dirtyFlags = -1L;

    public SpotDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 5 are found by tag, and 6 to 10 by id through viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private SpotDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 for the spot-data LiveData and slot 1 for the loading-state
        // field. These match the ids used in updateLiveDataRegistration, updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2,
                (TextView) bindings[3],
                (CoordinatorLayout) bindings[1],
                (AppBarLayout) bindings[6],
                (CollapsingToolbarLayout) bindings[7],
                (AspectRatioImageView) bindings[2],
                (Toolbar) bindings[8],
                (TabLayout) bindings[9],
                (Toolbar) bindings[4],
                (ViewPager) bindings[10]
        );
        // views
        this.loadingLayout = (LoadingLayout) bindings[5];
        this.loadingLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.imageView.setTag(null);
        this.secondToolbar.setTag(null);
        // listeners
        setRootTag(root);
        this.appBarClickListener = new ClickListener(this, 1);
        // Replaces the initial -1 with 0x8, the full-rebind bit that appears in every mask below.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SpotDetailViewModel model = viewModel;
        // visibility of the text view
        int valuesVisibleGone = 0;
        // viewModel.isDateSelected()
        boolean booleanIsDateSelected;
        // spot data
        SpotData data;
        // spot data == null ? View.GONE : View.VISIBLE
        int spotDatapojoValuesVisibleGone;
        // viewModel.getLoadingLayoutController()
        LoadingState loadingLayoutController;
        // loading state hidden ? View.GONE : View.VISIBLE
        int stateGetisHiddenValuesVisibleGone;
        // spot data == null
        boolean spotDataIsNull;

        // 0xf covers every input bit, so this block runs whenever anything changed; otherwise all
        // derived values fall back to their defaults.
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd means spot data, view model or a full rebind; a change to the loading state
            // alone skips this part.
            long spotFlags = dirtyFlags & 0xdL;
            if (spotFlags != 0L) {
                LiveData<SpotData> spotDataEvent;
                if (model != null) {
                    booleanIsDateSelected = model.getDateSelected();
                    spotDataEvent = model.getSpotDataEvent();
                } else {
                    booleanIsDateSelected = false;
                    spotDataEvent = null;
                }
                // Registering on every pass moves the observer to the current view model's
                // LiveData, or drops it when the model is null. LiveData changes are delivered
                // only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, spotDataEvent);
                if (spotFlags != 0L) {
                    dirtyFlags |= booleanIsDateSelected ? 0x200L : 0x100L;
                }
                if (spotDataEvent != null) {
                    // The current value is read directly. Before any value is posted it is null,
                    // which makes the coordinator layout 8 (View.GONE).
                    data = spotDataEvent.getValue();
                } else {
                    data = null;
                }
                spotDataIsNull = data == null;
                if ((dirtyFlags & 0xdL) != 0L) {
                    dirtyFlags |= spotDataIsNull ? 0x800L : 0x400L;
                }
                spotDatapojoValuesVisibleGone = spotDataIsNull ? 8 : 0;
            } else {
                spotDataIsNull = false;
                booleanIsDateSelected = false;
                spotDatapojoValuesVisibleGone = 0;
                data = null;
            }
            // 0xe means loading state, view model or a full rebind.
            long loadingFlags = dirtyFlags & 0xeL;
            if (loadingFlags != 0L) {
                if (model != null) {
                    loadingLayoutController = model.getLoadingLayoutController();
                } else {
                    loadingLayoutController = null;
                }
                ObservableField<LoadingLayout.LoadingState> state;
                if (loadingLayoutController != null) {
                    state = loadingLayoutController.getStatus();
                } else {
                    state = null;
                }
                // Observing the state field means a later set on it calls onFieldChange with local
                // id 1.
                updateRegistration(1, state);
                LoadingLayout.LoadingState stateGet;
                if (state != null) {
                    stateGet = state.get();
                } else {
                    stateGet = null;
                }
                boolean stateGetisHidden;
                if (stateGet != null) {
                    stateGetisHidden = stateGet.isHidden();
                } else {
                    // With no model, controller or state, hidden is false, so the loading views
                    // stay visible (0).
                    stateGetisHidden = false;
                }
                if (loadingFlags != 0L) {
                    dirtyFlags |= stateGetisHidden ? 0x80L : 0x40L;
                }
                stateGetisHiddenValuesVisibleGone = stateGetisHidden ? 8 : 0;
            } else {
                stateGetisHiddenValuesVisibleGone = 0;
                loadingLayoutController = null;
            }
        } else {
            stateGetisHiddenValuesVisibleGone = 0;
            spotDataIsNull = false;
            spotDatapojoValuesVisibleGone = 0;
            booleanIsDateSelected = false;
            data = null;
            loadingLayoutController = null;
        }
        long textFlags = dirtyFlags & 0xdL;
        // Example: with data present and no date selected the text view is visible (0); with data
        // present and a date selected, or with data null, it gets 8.
        if (textFlags != 0L) {
            // hidden while the spot data is missing or a date is selected
            boolean textViewHidden = spotDataIsNull;
            if (booleanIsDateSelected) {
                textViewHidden = true;
            }
            if (textFlags != 0L) {
                dirtyFlags |= textViewHidden ? 0x20L : 0x10L;
            }
            valuesVisibleGone = textViewHidden ? 8 : 0;
        }
        // The image binder receives data even when it is null, under the same mask as the two
        // visibilities.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.textView.setVisibility(valuesVisibleGone);
            this.coordinatorLayout.setVisibility(spotDatapojoValuesVisibleGone);
            SpotDetailBindings.bindMainImage(this.imageView, data);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // The listener is attached only on a full rebind, and the instance never changes.
            ViewBindingAdapter.setClickListener(this.textView, this.appBarClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // The loading layout and the second toolbar share one visibility, so they switch
            // together.
            this.loadingLayout.setVisibility(stateGetisHiddenValuesVisibleGone);
            this.secondToolbar.setVisibility(stateGetisHiddenValuesVisibleGone);
        }
        // 0xc means view model or a full rebind, so a state change alone keeps the existing
        // controller. The value used here was computed by the 0xe block, whose mask contains every
        // bit of 0xc.
        if ((dirtyFlags & 0xcL) != 0L) {
            LoadingLayoutKt.setController(this.loadingLayout, loadingLayoutController);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 3 still recomputes everything, because bit 3 is in every mask.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // callbacks
    @Override
    public final void onPositionClicked(int Index, View view) {
        // localize variables for thread safety
        SpotDetailViewModel model = viewModel;
        // viewModel != null
        boolean hasViewModel = (model) != (null);
        // With no view model, the click does nothing.
        if (hasViewModel) {
            model.addSpotToPlan();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the registration slots used in executeBindings. A true result makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeSpotData((LiveData<SpotData>) object, fieldId);
            case 1:
                return onChangeLoadingState((ObservableField<LoadingLayout.LoadingState>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Only 120 is handled; other ids return false.
        if (120 == variableId) {
            setViewModel((SpotDetailViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SpotDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 is in masks 0xd, 0xe and 0xc, so a new model re-registers both observables and
            // sets the controller again.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    private boolean onChangeSpotData(LiveData<SpotData> spotDataEvent, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableField<LoadingLayout.LoadingState> loadingLayoutControllerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other field ids are ignored and cause no rebind.
        return false;
    }

}
