/*
 * Binds one image cell: an AspectRatioImageView shows the path of the bound Image and, when
 * clicked, calls showImage on the bound SpotDetailSummaryView with that image. Each setter records
 * a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the bits
 * under the lock and does only the view work those bits cover. The click listener is built once in
 * the constructor and attached only on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.spot.detail.SpotDetailSummaryView;
import app.ui.binding.ImageLoadBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.data.server.mocha.Image;

public class ImageItemBinding extends GridItemSpotImageBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    private static final SparseIntArray sViewsWithIds;
    
    // views
    @NonNull
    private final com.sysazo.travel.ui.widget.AspectRatioImageView imageView;
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    public ImageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with a count of 1 fills a one-slot array whose slot 0 is the image view; no
        // views are looked up by id because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.imageView = (com.sysazo.travel.ui.widget.AspectRatioImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // invalidateAll replaces the all-ones starting flags with 0x4, so the first pass both
        // attaches the click listener and loads the image, since the 0x5 mask also matches 0x4.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 38 goes to setImage and 71 goes to setSpot; any other id returns false,
        // which reports that this binding has no such variable.
        if (38 == variableId) {
            setImage((com.sysazo.travel.data.server.mocha.Image) variable);
        }
        else if (71 == variableId) {
            setSpot((SpotDetailSummaryView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImage(@Nullable com.sysazo.travel.data.server.mocha.Image Image) {
        this.image = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSpot(@Nullable SpotDetailSummaryView Spot) {
        this.spot = Spot;
        synchronized(this) {
            // Bit 0x2 matches neither 0x4 nor 0x5, so a new spot triggers no view update; the spot
            // is read only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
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
        Image image = this.image;
        java.lang.String imageGetPath = null;

        // For example, after setImage alone the flags are 0x1 and this test passes. A null image
        // leaves the path null, and that null is still passed to loadImage.
        if ((dirtyFlags & 0x5L) != 0) {



                if (image != null) {
                    // read image.path
                    imageGetPath = image.getPath();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setClickListener(this.imageView, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ImageLoadBindings.loadImage(this.imageView, imageGetPath);
        }
    }
    @Override
    public final void onPositionClicked(int callbackArg_0, View callbackArg_1) {
        // image
        Image image = this.image;
        // spot != null
        boolean spotJavaLangObjectNull = false;
        // spot
        SpotDetailSummaryView spot = this.spot;



        // A click with no spot set does nothing, and the image passed to showImage may be null.
        spotJavaLangObjectNull = (spot) != (null);
        if (spotJavaLangObjectNull) {




            spot.showImage(image);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): spot
        flag 2 (0x4L): null
    flag mapping end*/
}
