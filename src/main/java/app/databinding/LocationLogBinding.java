/*
 * Binds the location log map screen's date text to a LocationLogMapViewModel and forwards taps on
 * that text to it. setViewModel marks bit 2; executeBindings then fetches the view model's
 * selected-date LiveData, registers it in observable slot 0 and shows its current value. Later
 * value changes arrive through onFieldChange, which marks bit 1 and triggers another pass. The
 * click listener is attached on the full pass only.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;

@SuppressWarnings("unchecked")
public class LocationLogBinding extends LocationLogMapBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // toolbar, date_layout and progress_indicator map to binding indices 2, 3 and 4, which are
        // the array positions the private constructor reads.
        sViewsWithIds.put(com.sysazo.travel.R.id.toolbar, 2); // toolbar
        sViewsWithIds.put(com.sysazo.travel.R.id.date_layout, 3); // date_layout
        sViewsWithIds.put(com.sysazo.travel.R.id.progress_indicator, 4); // progress_indicator
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback33;
    // dirty flag: 1 = selected date text, 2 = viewModel, 4 = full rebind
    private  long mDirtyFlags = -1L;

    public LocationLogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: 0 is the ConstraintLayout passed on as contentLayout, 1 is the
        // bound text view, and 2 to 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LocationLogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which holds the selected-date LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new app.listener.ClickListener(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is the only bit that makes executeBindings attach the click listener, so this
            // call is what wires the tap handler after construction.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> dataSet0, int fieldId) {
        // Only fieldId 0 is handled; any other field id returns false and triggers nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Returning true tells the superclass the change matters, so it schedules
                        // a rebind that re-reads the LiveData value.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dirty flag values
        long dirtyFlags;

        // Start updates
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        androidx.lifecycle.LiveData<java.lang.String> dataSet0ViewModelGetTitle = null;
        java.lang.String dataSet0ViewModelGetTitleAndroidxLifecycleLiveDataGetValue = null;
        com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel dataSet1 = this.viewModel;

        // Runs on a value change (1), a new view model (2) or a full pass (4). Example: a new date
        // string gives dirtyFlags = 1, so the same LiveData is re-registered and its value read
        // again.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dataSet1 != null)) {
                dataSet0ViewModelGetTitle = dataSet1.getSelectedDateText();
            }
            else {
                dataSet0ViewModelGetTitle = null;
            }
            // Registering replaces whatever slot 0 held, so a new view model stops observation of
            // the old LiveData; passing null just empties the slot.
            updateLiveDataRegistration(0, dataSet0ViewModelGetTitle);

            if (dataSet0ViewModelGetTitle != null) {
                dataSet0ViewModelGetTitleAndroidxLifecycleLiveDataGetValue = dataSet0ViewModelGetTitle.getValue();
            }
        }

        // Runs only on bit 4, so setting or replacing the view model keeps the listener that is
        // already attached.
        if ((dirtyFlags & 4L) != 0L) {
            app.ui.binding.ViewBindingAdapter.bindClickListener(this.mboundView1, mCallback33);
        }
        if ((dirtyFlags & 7L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataSet0ViewModelGetTitleAndroidxLifecycleLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {
        com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel dataSet1 = this.viewModel;

        // The view model is read at tap time, not when the listener was built; with none set, the
        // tap does nothing.
        if (dataSet1 != null) {
            dataSet1.publishSelectedDate();
        }
    }
    // Setters

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 120 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // 120: viewModel
        if (120 == variableId) {
            setViewModel((com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sysazo.travel.ui.mypage.log.LocationLogMapViewModel viewModel) {
        // notifyPropertyChanged(120) informs property listeners, and requestRebind schedules the
        // pass that swaps the LiveData registration.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
