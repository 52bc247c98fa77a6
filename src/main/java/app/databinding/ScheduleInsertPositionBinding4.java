/*
 * Binds one row for choosing where to insert a schedule entry. The row shows the POI's name, a
 * lock icon for its fixed state, a time range, an optional distance, and a circular image loaded
 * from a title string. setItem and setTitle store a value, set a dirty bit and request a rebind.
 * executeBindings recomputes the item-derived views when the item changed or a full rebind is due,
 * and reloads only the right icon when just the title changed. The layout has no click listeners.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextViewFormatter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem;
import com.sysazo.travel.data.server.contents.plan.Poi;

import java.time.LocalDateTime;

public class ScheduleInsertPositionBinding4 extends InsertPositionBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;
    private final TextView titleText;
    private final TextView timeText;
    private final TextView distanceText;
    /**
     * Dirty bits: 0x1 item, 0x2 title, 0x4 full rebind. The constructor's invalidateAll replaces
     * the -1 start value with 4.
     */
    private long mDirtyFlags = -1L;

    public ScheduleInsertPositionBinding4(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves six views: 0 root, 1 right icon, 2 title, 3 time, 4 distance, 5
        // left icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ScheduleInsertPositionBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
              (ImageView) bindings[5], (ImageView) bindings[1]);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.distanceText = (TextView) bindings[4];
        this.distanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
        // Returns false for any other id. Each setter notifies observers with the id it is matched
        // on here.
        if (66 == variableId) {
            setItem((ScheduleInsertPositionListItem) variable);
        } else if (40 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ScheduleInsertPositionListItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change triggers a
        // rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleInsertPositionListItem item = this.mItem;
        String titleText = this.mTitle;
        // 0x1: item changed, 0x4: full rebind
        long itemDirtyFlags = dirtyFlags & 0x5L;
        String name = null;
        // Zero is View.VISIBLE, so the distance shows unless the item says otherwise.
        int distanceTextVisibility = 0;
        Drawable lockDrawable = null;
        LocalDateTime start;
        String distanceString;
        LocalDateTime end;

        if (itemDirtyFlags != 0) {
            Poi itemPoi;
            boolean isVisibleDistance;
            if (item != null) {
                start = item.getStart();
                distanceString = item.getDistanceString();
                itemPoi = item.getPoi();
                isVisibleDistance = item.isVisibleDistance();
                end = item.getEnd();
            } else {
                isVisibleDistance = false;
                end = null;
                start = null;
                distanceString = null;
                itemPoi = null;
            }
            // This bit and 0x20/0x40 below are set only on the local copy, so mDirtyFlags never
            // holds them.
            dirtyFlags |= isVisibleDistance ? 0x10L : 0x8L;

            boolean isFixed;
            // Without a POI the name stays null and the entry counts as not fixed.
            if (itemPoi != null) {
                name = itemPoi.getSpotName();
                isFixed = itemPoi.isFixed();
            } else {
                isFixed = false;
            }
            dirtyFlags |= isFixed ? 0x40L : 0x20L;

            if (!isVisibleDistance) {
                distanceTextVisibility = View.GONE;
            }
            Context context = this.leftIcon.getContext();
            // The drawable is resolved with the left icon's context, choosing ic_lock_on when the
            // POI is fixed and ic_lock_off otherwise.
            lockDrawable = j.a_2.b(context, isFixed ? R.drawable.ic_lock_on : R.drawable.ic_lock_off);
        } else {
            // Name and lockDrawable keep their null initial values here, but the item block below
            // is skipped in this case, so none of these nulls reach a view.
            end = null;
            start = null;
            distanceString = null;
        }

        long titleDirtyFlags = dirtyFlags & 0x6L;

        if ((dirtyFlags & 0x5L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.leftIcon, lockDrawable);
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewFormatter.setTimeRange(this.timeText, start, end);
            TextViewBindingAdapter.setText(this.distanceText, distanceString);
            this.distanceText.setVisibility(distanceTextVisibility);
        }
        // Only the title bit or a full rebind reloads the right icon, so a title change leaves the
        // item views as they are.
        if (titleDirtyFlags != 0) {
            ImageLoadBindings.loadCircleImage(this.rightIcon, titleText);
        }
    }
}
