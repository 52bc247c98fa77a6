/*
 * Concrete binding for a nearby-history row with three clickable TextViews whose clicks go to a
 * NearbySpotHistoryListener. Dirty bits are 1 from setVisibleFlag, 2 from setExpandedFlag, 4 from
 * setNearbyItem and 8 from Z at construction. In F, bit 1 or 8 refreshes firstLabel's visibility,
 * bit 2 or 8 refreshes actionText's visibility, and bit 8 alone attaches the three click
 * listeners. Clicks read the current listener when they happen, so a new listener takes effect on
 * the next click even though bit 4 changes no view in F.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.explore.nearby.NearbySpotHistoryAdapter;

public class NearbyItemBinding extends AbstractTwoLabelBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 4 is passed to the superclass as its second TextView.
        sViewsWithIds.put(R.id.title, 4);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final TextView titleText;

    private final View.OnClickListener deleteAllClickListener;

    private final View.OnClickListener homeClickListener;

    private final View.OnClickListener locationClickListener;

    @NonNull
    private final TextView actionText;

    // pending-change bits; -1 marks every binding dirty
    private long dirtyFlags = -1;

    public NearbyItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 matches the slots 0 through 4 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NearbyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[4]);

        this.firstLabel.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.actionText = (TextView) bindings[3];
        this.actionText.setTag(null);
        n0(root);
        // The numbers 2, 3 and 1 given here are the same ones onPositionClicked switches on. As
        // paired in F, 1 is location on titleText, 2 is home on firstLabel and 3 is delete-all on
        // actionText.
        homeClickListener = new ClickListener(this, 2);
        deleteAllClickListener = new ClickListener(this, 3);
        locationClickListener = new ClickListener(this, 1);
        // Sets bit 8, the only bit that makes F attach the three click listeners; it also forces
        // both visibility refreshes.
        Z();
    }

    @Override
    protected void F() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // showTitle and showBadge are local names for mVisibleFlag and mExpandedFlag, and each is
        // read once for this pass.
        Boolean showTitle = this.mVisibleFlag;
        Boolean showBadge = this.mExpandedFlag;

        boolean showTitleBoolean = false;
        boolean showBadgeBoolean = false;
        int showTitleViewGONEShowTitleViewVISIBLE = 0;
        // Bit 1 or 8 enters here: if k0 turns the flag into true, firstLabel gets 0
        // (View.VISIBLE), otherwise 8 (View.GONE).
        if ((dirtyFlags & 9) != 0) {
            showTitleBoolean = k0(showTitle);
            if ((dirtyFlags & 9) != 0) {
                if (showTitleBoolean) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (showTitleBoolean) {
                showTitleViewGONEShowTitleViewVISIBLE = 0;
            } else {
                showTitleViewGONEShowTitleViewVISIBLE = 8;
            }
        }

        int showBadgeViewGONEShowBadgeViewVISIBLE = 0;
        // The badge mapping is the reverse of the title one: a true expanded flag hides actionText
        // with 8 and false shows it with 0, triggered by bit 2 or 8.
        if ((dirtyFlags & 10) != 0) {
            showBadgeBoolean = k0(showBadge);
            if ((dirtyFlags & 10) != 0) {
                if (showBadgeBoolean) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (showBadgeBoolean) {
                showBadgeViewGONEShowBadgeViewVISIBLE = 8;
            } else {
                showBadgeViewGONEShowBadgeViewVISIBLE = 0;
            }
        }
        // Bit 8 is set only by Z, so ordinary setter calls never reattach these listeners.
        if ((dirtyFlags & 8) != 0) {

            ViewBindingAdapter.setOnClick(this.firstLabel, this.homeClickListener);
            ViewBindingAdapter.setOnClick(this.titleText, this.locationClickListener);
            ViewBindingAdapter.setOnClick(this.actionText, this.deleteAllClickListener);
        }
        if ((dirtyFlags & 9) != 0) {
            this.firstLabel.setVisibility(showTitleViewGONEShowTitleViewVISIBLE);
        }
        if ((dirtyFlags & 10) != 0) {
            this.actionText.setVisibility(showBadgeViewGONEShowBadgeViewVISIBLE);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        h0();
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean o0(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 31, 81 and 71 route to the three setters; any other id leaves the state unchanged
        // and returns false.
        if (31 == variableId) {
            setVisibleFlag((Boolean) variable);
        } else if (81 == variableId) {
            setExpandedFlag((Boolean) variable);
        } else if (71 == variableId) {
            setNearbyItem((NearbySpotHistoryAdapter.NearbySpotHistoryListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisibleFlag(@Nullable Boolean visibleFlag) {
        this.mVisibleFlag = visibleFlag;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        i(31);
        super.h0();
    }

    @Override
    public void setNearbyItem(@Nullable NearbySpotHistoryAdapter.NearbySpotHistoryListener nearbyItem) {
        this.mNearbyItem = nearbyItem;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        i(71);
        super.h0();
    }

    @Override
    public void setExpandedFlag(@Nullable Boolean expandedFlag) {
        this.mExpandedFlag = expandedFlag;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        i(81);
        super.h0();
    }

    @Override
    public final void onPositionClicked(int fieldId, android.view.View callbackArg_0) {
        // Each case reads mNearbyItem fresh and skips the call when it is null, so clicks before
        // setNearbyItem, or after it is set to null, do nothing.
        switch (fieldId) {
            case 1:
                // nearbyItem
                NearbySpotHistoryAdapter.NearbySpotHistoryListener nearbyItem = this.mNearbyItem;
                // nearbyItem != null
                boolean nearbyItemJavaLangObjectNull = false;


                nearbyItemJavaLangObjectNull = (nearbyItem) != (null);
                if (nearbyItemJavaLangObjectNull) {


                    nearbyItem.onLocationClick();
                }
                break;
            case 2: {
                // nearbyItem
                NearbySpotHistoryAdapter.NearbySpotHistoryListener nearbyItem1 = this.mNearbyItem;
                // nearbyItem != null
                boolean nearbyItemJavaLangObjectNull1 = false;


                nearbyItemJavaLangObjectNull1 = (nearbyItem1) != (null);
                if (nearbyItemJavaLangObjectNull1) {


                    nearbyItem1.onHomeClick();
                }
                break;
            }
            case 3: {
                // nearbyItem
                NearbySpotHistoryAdapter.NearbySpotHistoryListener nearbyItem2 = this.mNearbyItem;
                // nearbyItem != null
                boolean nearbyItemJavaLangObjectNull2 = false;


                nearbyItemJavaLangObjectNull2 = (nearbyItem2) != (null);
                if (nearbyItemJavaLangObjectNull2) {


                    nearbyItem2.onDeleteAllClick();
                }
            }
        }
    }
}
