/*
 * Concrete data binding for a card item with an aspect-ratio image, a gradient view and a title
 * text. Two String variables are set through setTitle and setSubtitle; one feeds the image loader
 * and the other the title view. Each setter marks its own dirty bit and requests a rebind, and
 * executeBindings redoes only the image load or text update covered by the changed bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.ui.binding.ImageLoadBindings;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public class SpotImageItemBinding extends PagerItemExplorePickupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    /**
     * gradient_view is the only view found by id. It fills slot 3 and goes to the superclass as a
     * plain View.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.gradient_view, 3);
    }

    // views
    @NonNull
    private final CardView cardRoot;
    /**
     * Taken from slot 2; executeBindings writes the title text into it.
     */
    @NonNull
    private final TextView titleView;

    // values
    private long dirtyFlags = -1;

    public SpotImageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: card root 0, image 1, title view 2, and the id-mapped gradient 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private SpotImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // views
        super(bindingComponent, root, 0, (AspectRatioImageView) bindings[1], (View) bindings[3]);

        // Clears the binding tags mapBindings used to find these views.
        this.image.setTag(null);
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);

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
            // Full-rebind bit 0x4; setTitle uses 0x1 and setSubtitle uses 0x2.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
        // Ids 39 and 114 route to setTitle and setSubtitle, and unknown ids return false. A
        // non-String value throws ClassCastException.
        if (39 == variableId) {
            setTitle((String) variable);
        } else if (114 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String variable) {
        // Marks bit 0x1, which executeBindings maps to the image load, and notifies observers
        // under id 39.
        this.subtitle = variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String variable) {
        // Marks bit 0x2, which executeBindings maps to the title text, and notifies observers
        // under id 114.
        this.title = variable;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(114);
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

        // The subtitle field is read as the image URL and the title field as the text for
        // titleView.
        String imageUrl = subtitle;
        String titleText = title;
        // Mask 0b110 is bit 0x2 or full rebind. Example: calling only setSubtitle leaves flags at
        // 0x2; 0x2 & 0b110 is 2, so the title text is set, and 0x2 & 0b101 is 0, so the image is
        // not reloaded.
        if ((flags & 0b110) != 0) {
            TextBindingAdapter.setText(titleView, titleText);
        }
        // Mask 0b101 is bit 0x1 or full rebind, so the image is fetched again only after setTitle
        // or a full invalidation.
        if ((flags & 0b101) != 0) {
            ImageLoadBindings.loadImage(image, imageUrl);
        }
    }
}
