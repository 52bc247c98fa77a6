/*
 * Binds one GallaNo item into a ConstraintLayout row: name, category, address, note and image go
 * into their views, and a tap on the row hands the current item to a SpotSelectionListener.
 * Setters store the value, OR in a dirty bit and request a rebind. executeBindings takes and
 * clears the bits and refreshes the item views when the item changed. It attaches the click
 * listener and the note line limits only on the full rebind.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.TextBindings;
import app.ui.binding.ViewBindingAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.CollectionEditContract;
import adapters.TextBindingAdapter;

/**
 * Dirty bits: 0x1 listener, 0x2 gallaNo, 0x4 full rebind. Bits 0x8 to 0x40 only record
 * branch outcomes on the local copy.
 */
public class GallaNoBinding2 extends GallaNoBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view with id menu_button to slot 6 of the 7-slot bindings array. Unlike the tagged
     * views, its tag is not cleared below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.menu_button, 6);
    }

    private final ConstraintLayout rootLayout;

    private final android.view.View.OnClickListener clickListener;
    /**
     * Replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public GallaNoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GallaNoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.subtitleText.setTag(null);
        this.categoryText.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.distanceText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The single listener uses source id 1, but onPositionClicked ignores the id.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. Both view blocks in executeBindings test 0x4, so
            // every view is refreshed.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable) {
        // Id 71 goes to setListener and 13 to setGallaNo; any other id returns false.
        if (71 == variableId) {
            setListener((CollectionEditContract.SpotSelectionListener) variable);
        } else if (13 != variableId) {
            return false;
        } else {
            setGallaNo((GallaNo) variable);
        }
        return true;
    }

    @Override
    public void setListener(CollectionEditContract.SpotSelectionListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No block in executeBindings tests 0x1. The listener is read at click time, so the
            // rebind requested here updates no view.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setGallaNo(GallaNo GallaNo) {
        this.mGallaNo = GallaNo;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int addressVisibility = 0;
        int noteVisibility = 0;
        String name = null;
        String note = null;
        String imageUrl = null;
        String categoryName = null;
        String addressName = null;

        // Bits are copied and cleared under the lock, so a setter running during binding schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        GallaNo spot = this.mGallaNo;

        // 6 means gallaNo changed or a full rebind. A null spot leaves every text null and
        // hides both the note and the address.
        if ((6 & dirtyFlags) != 0) {

            if (spot != null) {
                name = spot.getName();
                note = spot.getNote();
                imageUrl = spot.getImageUrl();
                categoryName = spot.getCategoryName();
                addressName = spot.getAddressName();
            }

            // The two tests differ. An empty note hides the note view, but an empty address string
            // still shows the address view, because only null hides it.
            boolean noteIsEmpty = TextUtils.isEmpty(note);
            boolean addressIsNull = (addressName == null);

            if ((dirtyFlags & 6) != 0) {
                if (noteIsEmpty) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (addressIsNull) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 0x8;
                }
            }

            noteVisibility = noteIsEmpty ? View.GONE : View.VISIBLE;
            addressVisibility = addressIsNull ? View.GONE : View.VISIBLE;
        }

        if ((6 & dirtyFlags) != 0) {

            // subtitleText shows the address and distanceText the note, each with its visibility.
            // categoryText, image and titleText are set without any visibility change.
            TextBindingAdapter.setText(subtitleText, addressName);

            subtitleText.setVisibility(addressVisibility);

            TextBindingAdapter.setText(categoryText, categoryName);

            ImageLoadBindings.loadImage(image, imageUrl);

            TextBindingAdapter.setText(distanceText, note);

            distanceText.setVisibility(noteVisibility);

            TextBindingAdapter.setText(titleText, name);
        }

        // These run only on the full rebind. The click listener never changes, and the note view's
        // expanded and collapsed line limits are read from integer resources.
        if ((4 & dirtyFlags) != 0) {

            ViewBindingAdapter.setClickListener(rootLayout, clickListener);

            TextBindings.scalingNotesLayout(distanceText, distanceText.getResources().getInteger(R.integer.edit_collection_spot_notes_expand_max_lines), distanceText.getResources().getInteger(R.integer.edit_collection_spot_notes_collapsed_max_lines));
        }
    }

    @Override
    public final void onPositionClicked(int sourceId , View callbackView) {
        // The listener gets the current item, which may be null. Nothing happens when no listener
        // is set.
        GallaNo spot = this.mGallaNo;

        CollectionEditContract.SpotSelectionListener listener = this.mListener;
        boolean hasListener = listener != null;
        if (hasListener) {
            listener.onSpotClick(spot);
        }
    }
}
