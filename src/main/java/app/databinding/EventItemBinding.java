/*
 * Binds an Event to a list row built on ListItemDeleteSpotBinding. The event's start and end time
 * go to titleText, its spot thumbnail goes to thumbnail as a circle image, and its Poi's spot name
 * goes to countText. setEvent stores the event, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later copies and clears the dirty bits under the object lock, reads the event
 * and writes all three views. The check box is found by id only and gets no value here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ItemBindings;
import app.databinding.ListItemDeleteSpotBinding;

import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.data.server.contents.plan.Poi;

public class EventItemBinding extends ListItemDeleteSpotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The check box has an id but no binding expression, so it is registered to land at index
        // 4 of the array mapBindings fills; indices 0 to 3 hold the root and the three bound
        // views.
        sViewsWithIds.put(com.sysazo.travel.R.id.check_box, 4);
    }

    // views
        @NonNull
        private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public EventItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of views to collect: the root, three bound views and the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EventItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those views carry no
        // leftover tag.
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Starts the first pass with only the initial-binding bit, so the views get written even
        // if setEvent is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x2 falls inside the 0x3 mask of
                // executeBindings, so every view is rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is this layout's id for event; any other id is left unset and reported as false.
        if (24 == variableId) {
            setEvent((com.sysazo.travel.data.server.contents.plan.Event) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.sysazo.travel.data.server.contents.plan.Event Event) {
        this.mEvent = Event;
        synchronized(this) {
            // ORed under the lock so the bit can't be lost while executeBindings clears the flags
            // on another thread.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 24 hear of the change before the rebind is requested.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. A setter that runs during the pass
            // then sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one event even if setEvent runs meanwhile.
        com.sysazo.travel.data.server.contents.plan.Event event = mEvent;
                // read event.poi.spotName
                java.lang.String eventPoiSpotName = null;
                // read event.spotThumbnailImage(false)
                java.lang.String eventSpotThumbnailImage = null;
                // read event.getEndTime()
                java.lang.String eventEndTime = null;
                // read event.getStartTime()
                java.lang.String eventStartTime = null;
        // Mask 0x3 is the event bit plus the initial bit. With a null event all four strings stay
        // null and the views are bound with nulls.
        if ((dirtyFlags & 0x3L) != 0) {
                com.sysazo.travel.data.server.contents.plan.Poi eventPoi = null;
                if (event != null) {
                    eventPoi = event.getPoi();
                    eventSpotThumbnailImage = event.spotThumbnailImage(false);
                    eventEndTime = event.getEndTime();
                    eventStartTime = event.getStartTime();
                }
                // Poi can be null even when the event is not; the spot name then stays null.
                if (eventPoi != null) {
                    eventPoiSpotName = eventPoi.getSpotName();
                }
        }
        // Same mask as above, so views are written only on a pass where the event or initial bit
        // was set. The time range goes to titleText and the spot name goes to countText via
        // p0.g_2.g.
        if ((dirtyFlags & 0x3L) != 0) {
            ItemBindings.setTimeRangeText(this.titleText, eventStartTime, eventEndTime);
            ImageLoadBindings.loadCircleImage(this.thumbnail, eventSpotThumbnailImage);
            p0.g_2.g(this.countText, eventPoiSpotName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): event
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
