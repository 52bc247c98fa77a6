/*
 * Drives the message view's background, enabled state and click from a
 * FavoriteDeletePagerViewModel. The model's delete-enabled LiveData is observed through local
 * field 0. A change reaches onFieldChange, sets bit 0x1 and triggers a rebind, and executeBindings
 * reads the current value to pick the drawable and the enabled flag. A click on that view goes
 * through one OnItemClickCallback to onPositionClicked, which asks the view model to clear its
 * selection.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.favorite.delete.FavoriteDeletePagerViewModel;
import com.sysazo.travel.ui.widget.CustomSwipeViewPager;

import adapters.ViewBackgroundBindingAdapter;
import app.ui.binding.Bindings;
import app.listener.OnItemClickCallback;
import compat.ContextDrawableCompat;

public class FavoriteDeletePagerBinding2 extends FavoriteDeletePagerBinding
        implements OnItemClickCallback.BindingListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with these ids go to array indices 2 to 5; the coordinator layout and the message view
     * take indices 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    /**
     * Bits: 0x1 LiveData value changed, 0x2 view model replaced, 0x4 full rebind from
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    /**
     * Only fieldId 0 marks the flags and returns true, which asks the binding to rebind. Any other
     * fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeModelLiveData(androidx.lifecycle.LiveData<Boolean> modelLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public FavoriteDeletePagerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FavoriteDeletePagerBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 holds the delete-enabled LiveData.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (TextView) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (TabLayout) bindings[4]
            , (Toolbar) bindings[3]
            , (CustomSwipeViewPager) bindings[5]
            );
        this.messageView.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // onPositionClicked ignores the event id, so one callback covers the only clickable view.
        this.clickListener = new OnItemClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (120 == variableId) {
            setViewModel((FavoriteDeletePagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel (@Nullable FavoriteDeletePagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLiveData((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FavoriteDeletePagerViewModel viewModel = this.viewModel;
        Drawable deleteButtonBackground = null;
        androidx.lifecycle.LiveData viewModelDeleteEnabled = null;
        Boolean modelDeleteEnabledValue = null;
        boolean deleteEnabled = false;

        // Mask 0x7 means the value, the view model or everything has changed.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                viewModelDeleteEnabled = viewModel.getDeleteEnabled();
            }
            // Moves observed slot 0 to the current view model's LiveData, or clears it when there
            // is no model, so later value changes come back through onFieldChange.
            updateLiveDataRegistration(0, viewModelDeleteEnabled);

            if (viewModelDeleteEnabled != null) {
                modelDeleteEnabledValue = (Boolean) viewModelDeleteEnabled.getValue();
            }

            // safeUnbox turns a null value into false. With no model or no value yet, the view is
            // disabled and gets selector_theme_disable; a value of true gives selector_theme and
            // enables it.
            deleteEnabled = ViewDataBinding.safeUnbox(modelDeleteEnabledValue);
            if ((dirtyFlags & 0x7L) != 0) {
                if (deleteEnabled) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            deleteButtonBackground = ContextDrawableCompat.getDrawable(this.messageView.getContext(), ((deleteEnabled) ? (R.drawable.selector_theme) : (R.drawable.selector_theme_disable)));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBackgroundBindingAdapter.setBackground(this.messageView, deleteButtonBackground);
            this.messageView.setEnabled(deleteEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            Bindings.setOnItemClickListener(this.messageView, this.clickListener);
        }
    }

    @Override
    public final void onPositionClicked(int eventId, @NonNull View view) {
        // With no view model, the click does nothing.
        FavoriteDeletePagerViewModel viewModel = this.viewModel;
        boolean hasViewModel = (viewModel) != (null);
        if (hasViewModel) {
            viewModel.requestClearSelection();
        }
    }
}
