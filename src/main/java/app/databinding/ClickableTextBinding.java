/*
 * Shows a FeatureArea's title in a text view inside a LinearLayout, and passes clicks on the
 * layout, with the current item, to an AreaGroupAdapter listener. setScheduleItem sets dirty bit
 * 2, setScheduleState sets bit 1, and invalidateAll sets bit 4; each then requests a rebind.
 * executeBindings takes and clears the bits under the lock, rewrites the title when bit 2 or 4 is
 * set, and attaches the click listener only for bit 4. The listener is read only at click time, so
 * bit 1 alone changes nothing on screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import address.area.AreaGroupAdapter;
import address.area.FeatureArea;
import app.ui.binding.ViewBindingAdapter;
import app.listener.ClickListener;

public class ClickableTextBinding extends PlanScheduleBaseBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * Starts as -1 so everything is pending; the constructor's invalidateAll narrows this to bit
     * 4.
     */
    private long mDirtyFlags = -1L;

    private final View.OnClickListener clickListener;

    public ClickableTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds two views; the private constructor casts index 0 to the LinearLayout
        // and index 1 to the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeatureArea scheduleItem = this.mScheduleItem;
        String viewTitle = null;

        // Mask 6 is bits 2 and 4. A null item leaves viewTitle null, and that null is still passed
        // to setText. Example: after only setScheduleState, dirtyFlags is 1, and neither the title
        // nor the listener is touched.
        if ((dirtyFlags & 6) != 0) {
            if (scheduleItem != null) {
                viewTitle = scheduleItem.getTitle();
            }
        }
        // The listener never changes after construction, so it is attached only on a full
        // invalidation.
        if ((dirtyFlags & 4) != 0) {
            ViewBindingAdapter.setClickListener(this.mboundView0, this.clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText(this.mboundView1, viewTitle);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 71 is routed to setScheduleState and id 26 to setScheduleItem; any other id returns
        // false.
        if (71 == variableId) {
            setScheduleState((AreaGroupAdapter.GroupClickListener) variable);
        } else if (26 == variableId) {
            setScheduleItem((FeatureArea) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setScheduleItem(@Nullable FeatureArea ScheduleItem) {
        this.mScheduleItem = ScheduleItem;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setScheduleState(@Nullable AreaGroupAdapter.GroupClickListener ScheduleState) {
        this.mScheduleState = ScheduleState;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    // Listener Stub Implementations
// callback impls
    @Override
    public final void onPositionClicked(int sourceId , android.view.View callbackArg_0) {
        // scheduleState
        AreaGroupAdapter.GroupClickListener scheduleState = this.mScheduleState;
        // scheduleItem
        FeatureArea scheduleItem = this.mScheduleItem;
        // scheduleState != null
        boolean scheduleStateJavaLangObjectNull = false;



        // With no listener, the click is dropped. Otherwise the item is read at click time and
        // passed on as it is, even if null.
        scheduleStateJavaLangObjectNull = (scheduleState) != (null);
        if (scheduleStateJavaLangObjectNull) {




            scheduleState.onFeatureClick(scheduleItem);
        }
    }
}
