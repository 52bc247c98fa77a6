/*
 * Binds a GallaNo spot and a label string into a seven-slot layout. The binding has no observable
 * fields, so only the two setters trigger rebinding. Each setter stores its value, sets a dirty
 * bit and requests a rebind. executeBindings then loads the spot's image and name, and shows
 * either the label text or a constraint Group depending on whether the label is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ImageLoadBindings;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.collection.GallaNo;

public class GallaNoBindingImpl extends GallaNoBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sort_icon and divider have ids but no binding expressions; they fill slots 5 and 6 of the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sort_icon, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GallaNoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GallaNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of zero local fields means nothing is observed, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.memoText.setTag(null);
        this.pinImage.setTag(null);
        // The root and the Group stay private because only executeBindings uses them, and only for
        // visibility.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in both masks that executeBindings tests (0x5 and 0x6), so it
                // rebinds every view.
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
            // Id 107 sets the spot and id 17 sets the label; any other id returns false.
            if (107 == variableId) {
                setSpot((GallaNo) variable);
            }
            else if (17 == variableId) {
                setSpotName((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSpot(@Nullable GallaNo Spot) {
        this.spot = Spot;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }
    @Override
    public void setSpotName(@Nullable java.lang.String Label) {
        // Despite its name, the field spotName holds the label text, not the spot's name.
        // executeBindings copies it into a local named label.
        this.spotName = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives during this
        // pass schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GallaNo spot = this.spot;
        // This local holds spot.getName(), unlike the field with the same name.
        java.lang.String spotName = null;
        java.lang.String spotImageUrl = null;
        int labelNullGoneVisible = 0;
        java.lang.String label = this.spotName;
        boolean labelNull = false;
        int labelNullVisibleGone = 0;

        // 0x5 means the spot changed or a full rebind runs. A null spot gives a null name and a
        // null image URL.
        if ((dirtyFlags & 0x5L) != 0) {

                // read spot.getName()
                spotName = spot != null ? spot.getName(
                ) : null;
                // read spot.getImageUrl()
                spotImageUrl = spot != null ? spot.getImageUrl(
                ) : null;
        }
        // Only null decides this branch: an empty string "" counts as present.
        if ((dirtyFlags & 0x6L) != 0) {

                // read label == null
                labelNull = (label) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(labelNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read label == null ? View.VISIBLE : View.GONE
                labelNullVisibleGone = ((labelNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read label == null ? View.GONE : View.VISIBLE
                labelNullGoneVisible = ((labelNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null label hides memoText and shows the Group. Any non-null label, even "", shows
        // memoText and hides the Group. For example, setSpotName(null) gives memoText GONE and
        // mboundView1 VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            p0.g_2.g(this.memoText, label);
            this.memoText.setVisibility(labelNullGoneVisible);
            this.mboundView1.setVisibility(labelNullVisibleGone);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // pinImage and titleText update only on a spot change or a full rebind, never on a
            // label change alone.
            ImageLoadBindings.loadCircleImage(this.pinImage, spotImageUrl);
            p0.g_2.g(this.titleText, spotName);
        }
    }
    // dirty flags: 0x1 spot, 0x2 label, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
