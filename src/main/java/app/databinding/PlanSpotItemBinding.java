/*
 * Binds one spot row of a plan: a container, two image views from ItemBindingBase, a name, two
 * time texts and a memo. Seven setters store into inherited fields, each with its own dirty bit
 * and variable id, and request a rebind. executeBindings takes the bits under the lock and updates
 * groups of views by bit. The Poi sets the lock icon, the circle image and the name; three flags
 * set the visibility of startTime2, endTime2 and memo; the times set the range text, and the memo
 * value sets the memo text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.plan.Name;
import com.sysazo.travel.data.server.contents.plan.PlanImage;
import com.sysazo.travel.data.server.contents.plan.Poi;

import java.time.LocalDateTime;
import java.util.List;

import adapters.DrawableBindingAdapters;
import adapters.TextBindingAdapter;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextViewFormatter;
import compat.ContextDrawableCompat;

public class PlanSpotItemBinding extends ItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;                    // @Nullable
    private final RelativeLayout container;

    private final TextView startTime2;

    private final TextView name;

    private final TextView endTime2;

    private final TextView memo;

    /**
     * Bits: 0x1 setFixed, 0x2 setSelected, 0x4 setStartTime, 0x8 setMemo, 0x10 setEnabled, 0x20
     * setPoi, 0x40 setEndTime, 0x80 full rebind. Every mask tested in executeBindings includes
     * 0x80, so invalidateAll refreshes every view.
     */
    private long mDirtyFlags = -1L;

    public PlanSpotItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds 7 views. Indices 6 and 1 go to ItemBindingBase as image views, index 0
        // is the container, and indices 2 to 5 are the startTime2, name, endTime2 and memo texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlanSpotItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[6], (ImageView)bindings[1]);
        this.iconView.setTag(null);
        this.badgeView.setTag(null);
        this.container = (RelativeLayout)bindings[0];
        this.container.setTag(null);
        this.startTime2 = (TextView)bindings[2];
        this.startTime2.setTag(null);
        this.name = (TextView)bindings[3];
        this.name.setTag(null);
        this.endTime2 = (TextView)bindings[4];
        this.endTime2.setTag(null);
        this.memo = (TextView)bindings[5];
        this.memo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // Each id maps to one setter. Unknown ids return false, and a null for a boolean id fails
        // when it is unboxed.
        boolean variableSet = true;
        if (60 == variableId) {
            setFixed((boolean) variable);
        }
        else if (65 == variableId) {
            setSelected((boolean) variable);
        }
        else if (22 == variableId) {
            setStartTime((LocalDateTime) variable);
        }
        else if (19 == variableId) {
            setMemo((String) variable);
        }
        else if (52 == variableId) {
            setEnabled((boolean) variable);
        }
        else if (90 == variableId) {
            setPoi((Poi) variable);
        }
        else if (111 == variableId) {
            setEndTime((LocalDateTime) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMemo(@Nullable String Memo) {
        // Stored in the inherited field label, which executeBindings reads as the memo text.
        this.label = Memo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setStartTime(@Nullable LocalDateTime StartTime) {
        // Stored in the field endTime, which executeBindings passes as the first time argument of
        // setTimeRange.
        this.endTime = StartTime;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setEnabled(boolean Enabled) {
        // Stored in the field selected, which sets endTime2's visibility under mask 0x90.
        this.selected = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setFixed(boolean Fixed) {
        // Stored in the field enabled, which sets startTime2's visibility under mask 0x81.
        this.enabled = Fixed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.selectedState = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setPoi(@Nullable Poi Poi) {
        this.poi = Poi;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    public void setEndTime(@Nullable LocalDateTime EndTime) {
        // Stored in the field startTime, which becomes the second time argument of setTimeRange.
        this.startTime = EndTime;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(111);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local follows the field its setter writes, so enabled comes from setFixed and fixed
        // comes from setEnabled.
        boolean enabled = this.enabled;
        boolean selected = this.selectedState;
        LocalDateTime endTime = this.endTime;
        String memo = this.label;
        boolean fixed = this.selected;
        Poi poi = this.poi;
        LocalDateTime startTime = this.startTime;
        Drawable poiFixedIcon = null;
        String poiImageUrl = null;
        int endTime2Enabled = 0;
        boolean poiFixed = false;
        int memoVisibility = 0;
        int startTime2Visibility = 0;
        String poiName = null;

        if ((dirtyFlags & 0x81L) != 0) {
                if (enabled) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
        }
        if ((dirtyFlags & 0x82L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
        }
        if ((dirtyFlags & 0x90L) != 0) {
                if (fixed) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
        }
        // Mask 0xa0 is the poi bit or the full bit. A null Poi gives no images, poiFixed false and
        // a null name, so the lock-off icon, a null image URL and null text are bound.
        if ((dirtyFlags & 0xa0L) != 0) {
            List<PlanImage> poiImages = null;
            Name poiNameData = null;
            if (poi != null) {
                poiImages = poi.getImages();
                poiFixed = poi.isFixed();
                poiNameData = poi.getName();
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                if (poiFixed) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // first image of the spot, if any
            PlanImage poiImages0 = null;
            // The empty check keeps get(0) from throwing for a spot with no images.
            if (poiImages != null && !poiImages.isEmpty()) {
                poiImages0 = poiImages.get(0);
            }

            // The lock icon follows poi.isFixed(), not the value passed to setFixed.
            poiFixedIcon = ContextDrawableCompat.getDrawable(this.iconView.getContext(), ((poiFixed) ? (com.sysazo.travel.R.drawable.ic_lock_on) : (com.sysazo.travel.R.drawable.ic_lock_off)));

            if (poiNameData != null) {
                poiName = poiNameData.get();
            }

            if (poiImages0 != null) {
                poiImageUrl = poiImages0.getUrl();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // Example: setSelected(false) alone sets only 0x2, so this step and the memo
                // visibility step below run. The memo is hidden with GONE, and its text is left as
                // it was.
                memoVisibility = (selected) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x81L) != 0) {
                startTime2Visibility = (enabled) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                endTime2Enabled = (fixed) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            DrawableBindingAdapters.setDrawable(this.iconView, poiFixedIcon);
            ImageLoadBindings.loadCircleImage(this.badgeView, poiImageUrl);
            TextBindingAdapter.setText(this.name, poiName);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.startTime2.setVisibility(startTime2Visibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.endTime2.setVisibility(endTime2Enabled);
        }
        // Mask 0xc4 covers either time setter or a full rebind. Both times are passed together, so
        // changing one redraws the range with the other's current value, which may be null.
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewFormatter.setTimeRange(this.endTime2, endTime, startTime);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextBindingAdapter.setText(this.memo, memo);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.memo.setVisibility(memoVisibility);
        }
    }
}
