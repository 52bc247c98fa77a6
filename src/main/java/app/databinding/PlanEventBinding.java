/*
 * Binds one event row of a plan. From the event and its point of interest it works out whether the
 * row is enabled and whether the spot is editable. From those it sets the time range text, icon
 * visibilities, highlight background and subtitle color, and it loads the label string into the
 * left icon. Setters mark label (bit 0) or event (bit 1). executeBindings touches the event views
 * only on bit 1 or a full rebind, and the left icon only on bit 0 or a full rebind. Extra bits
 * ORed into the local copy during a pass only steer later branches of that same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ItemBindings;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.plan.Event;
import com.sysazo.travel.data.server.contents.plan.Poi;

public class PlanEventBinding extends EventItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts dummyField = null;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        // The icon layout has no binding expression, so mapBindings places it in slot 6 by its id.
        sparseIds.put(R.id.icon_layout, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView statusIcon;
    // bit 0: label, bit 1: event, bit 2: full rebind
    private long dirtyFlags = -1L;

    public PlanEventBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 5 are found by tag, and the icon layout at 6 is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, dummyField, sparseIds));
    }

    private PlanEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps the views it declares; this class keeps the root layout and the
        // status icon itself.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (ConstraintLayout) bindings[6],
                (ImageView) bindings[1],
                (ImageView) bindings[4],
                (TextView) bindings[2]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[5];
        this.statusIcon.setTag(null);
        this.textView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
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
        // label
        String label = this.label;
        Event event1 = event;
        // Mask 0x6 means the event changed or a full rebind was requested.
        long eventFlags = dirtyFlags & 0x6L;
        // event != null ? event.getStartTime() : null
        String eventStartTime = null;
        // event != null ? event.getEndTime() : null
        String eventEndTime;
        // event.poi.isFixed()
        boolean eventPoiIsFixed;
        // event.poi.spotName
        String eventPoiSpotName;
        // !event.poi.isReserved()
        boolean valueContainerIsEnabled;
        // event.poi.isReserved()
        boolean eventPoiIsReserved;
        if (eventFlags != 0L) {
            Poi poi;
            // A null event or null poi falls back to no times, no spot name, not reserved and not
            // fixed, which makes the row enabled and editable.
            if (event1 != null) {
                eventEndTime = event1.getEndTime();
                poi = event1.getPoi();
                eventStartTime = event1.getStartTime();
            } else {
                eventStartTime = null;
                eventEndTime = null;
                poi = null;
            }
            if (poi != null) {
                eventPoiIsReserved = poi.isReserved();
                eventPoiSpotName = poi.getSpotName();
                eventPoiIsFixed = poi.isFixed();
            } else {
                eventPoiSpotName = null;
                eventPoiIsReserved = false;
                eventPoiIsFixed = false;
            }
            // Reserved rows are disabled. Bit 0x100 records an enabled row and 0x80 a disabled
            // one, for the editable check below.
            valueContainerIsEnabled = !eventPoiIsReserved;
            if (eventFlags != 0L) {
                if (valueContainerIsEnabled) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            eventPoiSpotName = null;
            eventEndTime = null;
            eventPoiIsReserved = false;
            valueContainerIsEnabled = false;
            eventPoiIsFixed = false;
        }
        // the spot is editable when it is neither reserved nor fixed
        boolean editable;
        // editable starts as !fixed only for enabled rows, so it ends up as neither reserved nor
        // fixed. For example, reserved=false with fixed=true gives false, and both false gives
        // true.
        if ((0x100L & dirtyFlags) != 0L) {
            editable = !eventPoiIsFixed;
        } else {
            editable = false;
        }
        long colorFlags = dirtyFlags & 0x6L;
        int rightIconVisibility;
        int spotTextTextColor;
        int timeVisibility;
        if (colorFlags != 0L) {
            if (!valueContainerIsEnabled) {
                editable = false;
            }
            if (colorFlags != 0L) {
                if (editable) {
                    dirtyFlags |= 0x10L | 0x40L | 0x400L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x200L;
                }
            }
            // An editable row gets black100 text, a visible right icon (0 is View.VISIBLE), and a
            // hidden time text and status icon (8 is View.GONE). Any other row gets gin_nezu text,
            // a hidden right icon and a visible time.
            spotTextTextColor = editable ? getColorFromResource(this.subtitleText, R.color.black100)
                    : getColorFromResource(this.subtitleText, R.color.gin_nezu);
            rightIconVisibility = editable ? 0 : 8;
            timeVisibility = editable ? 8 : 0;
        } else {
            // These zeros are never written, because the view block below needs the same 0x6 mask.
            timeVisibility = 0;
            spotTextTextColor = 0;
            rightIconVisibility = 0;
        }
        // The time text and status icon share timeVisibility, so in this code they always show or
        // hide together.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.textView.setVisibility(timeVisibility);
            ItemBindings.setTimeRangeText(this.textView, eventStartTime, eventEndTime);
            this.rootLayout.setEnabled(valueContainerIsEnabled);
            // The background call takes the raw reserved and fixed flags, not the derived editable
            // value.
            ItemBindings.setHighlightBackground(this.rootLayout, eventPoiIsReserved, eventPoiIsFixed);
            this.statusIcon.setVisibility(timeVisibility);
            this.rightIcon.setVisibility(rightIconVisibility);
            p0.g_2.g(this.subtitleText, eventPoiSpotName);
            this.subtitleText.setTextColor(spotTextTextColor);
        }
        // Mask 0x5 means label or a full rebind. The label string is handed to loadImage as the
        // left icon's source.
        if ((dirtyFlags & 0x5L) != 0L) {
            ImageLoadBindings.loadImage(this.leftIcon, label);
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
            // Bit 2 is in both view masks (0x6 and 0x5), so setting it alone rebinds every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The constructor passes zero local fields, so no observable ever reaches this method with a
     * change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        // Ids 40 and 24 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false.
        if (40 == variableId) {
            setLabel((String) object);
        } else if (24 == variableId) {
            setEvent((Event) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEvent(@Nullable Event event) {
        // The field is assigned before the bit is set, so the pass that consumes bit 1 reads this
        // event.
        this.event = event;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

}
