/*
 * Concrete data binding for a collection spot row. It binds a GallaNo's texts, image and note into
 * six views, shows a check-in drawable when the row is selected and the spot reports a check, and
 * forwards taps on the row to a GallaNoAdapter listener. Setters for spot, selected and listener
 * each set a dirty bit and request a rebind. executeBindings snapshots the bits, computes derived
 * values only for the groups that changed, then writes the views. The listener drives no view and
 * is read only when a click arrives.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ClickBindings;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import compat.ContextDrawableCompat;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import com.sysazo.travel.ui.collection.detail.GallaNoAdapter;

public class GallaNoItemBinding extends GallaNoBinding5 implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * Only the menu button has no binding tag, so mapBindings finds it by id and puts it in slot
     * 7. Slots 1 to 6 hold tagged views and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.menu_button, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Built with id 1. onPositionClicked does not look at the id, and executeBindings attaches
     * this listener to the root layout.
     */
    @Nullable
    private final View.OnClickListener menuClickListener;

    // values
    private long dirtyFlags = -1;

    public GallaNoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root 0, image 1, text views 2 to 6, and the id-mapped menu button 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private GallaNoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // views
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5], (RoundedImageView) bindings[1], (ImageButton) bindings[7], (TextView) bindings[6], (TextView) bindings[2]);

        // Clears the binding tags that mapBindings used to locate these views.
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.categoryText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);

        // listeners
        this.menuClickListener = new ClickListener(this, 1);

        // bind
        invalidateAll();
    }

    // ================================================================================================================================
    // ----- VIEW BINDING -----
    // ================================================================================================================================

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit 0x8. The setters below use 0x1 for selected, 0x2 for listener and
            // 0x4 for spot.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // ================================================================================================================================
    // ----- CLICK -----
    // ================================================================================================================================

    @Override
    public final void onPositionClicked(int position, View v) {
        // Spot and listener are read at click time, so the listener gets the spot bound most
        // recently. A null spot is still passed on, and with no listener the tap is dropped.
        GallaNo _spot = spot;
        GallaNoAdapter.Listener _listener = listener;
        final boolean listenerNotNull = _listener != null;

        if (listenerNotNull) {
            _listener.onSpotClick(_spot);
        }
    }

    // ================================================================================================================================
    // ----- VARIABLE -----
    // ================================================================================================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 54, 71 and 13 route to selected, listener and spot, and unknown ids return false. A
        // value of the wrong type throws ClassCastException.
        if (54 == variableId) {
            setSelected((Boolean) variable);
        } else if (71 == variableId) {
            setListener((GallaNoAdapter.Listener) variable);
        } else if (13 == variableId) {
            setSpot((GallaNo) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSpot(@Nullable GallaNo variable) {
        this.spot = variable;
        synchronized (this) {
            // Bit 0x4 feeds both the text group (mask 0b1100) and the check-in group (mask
            // 0b1101), because the drawable also depends on the spot.
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean variable) {
        // Stored boxed. executeBindings unboxes null as false, which leaves the check-in drawable
        // null.
        this.selected = variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable GallaNoAdapter.Listener variable) {
        this.listener = variable;
        synchronized (this) {
            // Bit 0x2 appears in none of the masks in executeBindings, so a listener change alone
            // redraws nothing.
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(71);
        super.requestRebind();
    }

    // ================================================================================================================================
    // ----- EXECUTE -----
    // ================================================================================================================================

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshots and clears the mask under the lock, so a concurrent setter's bit is either in
        // this pass or kept for the next.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        Boolean sel = selected;
        GallaNo spd = spot;
        String safeNameText = null;
        String safeAddressTextToset = null;
        String safeImageUrlTogetImageUrl = null;
        String safeCategoryNameTogetCategoryName = null;
        int countTextVisibility = 0;
        Integer spotGetDistance = null;
        String safeAddressTextToget = null;
        Drawable drawableDrawCheckInDrawable = null;
        int nameTextVisibility = 0b0;
        boolean addressNull = false;
        boolean selectedUnboxed = false;
        boolean safeSpotGetCheckSelectedToset = false;

        // Sets bit 0b1000000000 when selected unboxes to true and 0b100000000 when it is false or
        // null. Only the true bit is read below, to decide whether spd.getCheck() is consulted.
        if ((flags & 0b1101) != 0) {
            selectedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(sel);
            if ((flags & 0b1101) != 0) {
                if (selectedUnboxed) {
                    flags |= 0b1000000000;
                } else {
                    flags |= 0b100000000;
                }
            }
        }

        if ((flags & 0b1100) != 0) {
            // With a null spot every string and the distance stay null. The views are given null
            // values, and both optional views are hidden.
            if (spd != null) {
                safeNameText = spd.getName();
                safeAddressTextToset = spd.getNote();
                safeImageUrlTogetImageUrl = spd.getImageUrl();
                safeCategoryNameTogetCategoryName = spd.getCategoryName();
                spotGetDistance = spd.getDistance();
                safeAddressTextToget = spd.getAddressName();
            }

            // TextUtils.isEmpty is true for both a null and an empty note, so either one hides
            // countText.
            boolean noteEmpty = TextUtils.isEmpty(safeAddressTextToset);

            addressNull = (safeAddressTextToget) == null;
            if ((flags & 0b1100) != 0) {
                flags |= noteEmpty ? 0b100000000000 : 0b10000000000;
            }

            if ((flags & 0b1100) != 0) {
                flags |= addressNull ? 0b10000000 : 0b1000000;
            }

            // Example: a spot with an empty note and a non-null address name makes countText GONE
            // and nameText VISIBLE.
            countTextVisibility = (noteEmpty) ? View.GONE : View.VISIBLE;
            nameTextVisibility = addressNull ? View.GONE : View.VISIBLE;
        }

        // getCheck() is called only when selected unboxed to true; otherwise the flag keeps its
        // false default.
        if (((flags & 0b1000000000) != 0) && (spd != null)) {
            safeSpotGetCheckSelectedToset = spd.getCheck();
        }
        // Example: selected true and a spot whose getCheck() is true, with flags 0x5 after both
        // setters. selectedUnboxed is true, so bit 0b1000000000 is set, getCheck() returns true,
        // and the check-in drawable is loaded through timeText's context. If selected is false or
        // null, the drawable stays null.
        if ((flags & 0b1101) != 0) {
            if (!selectedUnboxed) {
                safeSpotGetCheckSelectedToset = false;
            }
            if ((flags & 0b1101) != 0) {
                flags |= safeSpotGetCheckSelectedToset ? 0b100000 : 0b10000;
            }

            if (safeSpotGetCheckSelectedToset) {
                Context timeTextContext = timeText.getContext();
                drawableDrawCheckInDrawable = ContextDrawableCompat.getDrawable(timeTextContext, R.drawable.ic_collection_checkin);
            }
        }

        // nameText gets the address name, addressText the category name, categoryText the distance
        // through bindResourceText, countText the note and timeText the spot name, and the image
        // URL is loaded into imageView.
        if ((flags & 0b1100) != 0) {
            TextBindingAdapter.setText(nameText, safeAddressTextToget);
            nameText.setVisibility(nameTextVisibility);
            TextBindingAdapter.setText(addressText, safeCategoryNameTogetCategoryName);
            TextBindings.bindResourceText(categoryText, spotGetDistance);
            ImageLoadBindings.loadImage(imageView, safeImageUrlTogetImageUrl);
            TextBindingAdapter.setText(countText, safeAddressTextToset);
            countText.setVisibility(countTextVisibility);
            TextBindingAdapter.setText(timeText, safeNameText);
        }
        // Runs only on a full rebind. It attaches the root click listener and gives countText the
        // collapsed and expanded line limits read from integer resources.
        if ((flags & 0b1000) != 0) {
            ClickBindings.setOnClickListener(rootLayout, menuClickListener);
            TextBindings.scalingNotesLayout(countText, (countText.getResources().getInteger(R.integer.edit_collection_spot_notes_collapsed_max_lines)), (countText.getResources().getInteger(R.integer.edit_collection_spot_notes_expand_max_lines)));
        }
        // Runs whenever the selected, spot or full-rebind bit is set. It passes null when selected
        // is false or the spot's check is false.
        if ((flags & 0b1101) != 0) {
            TextBindingAdapter.setDrawable(timeText, drawableDrawCheckInDrawable);
        }
    }
}
