/*
 * Binds an AddEventMenuItem, named contentsType, to an icon-and-label layout built on
 * ConstrainedImageBinding. setContentsType stores the item, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then reads the item's title and icon resource ids and resolves them
 * through the root view's context into a String and a Drawable. It hands the Drawable to imageView
 * and the String to label.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ConstrainedImageBinding;

import com.sysazo.travel.constants.AddEventMenuItem;

public class IconLabelBinding extends ConstrainedImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
        @NonNull
        private final android.widget.TextView label;

    public IconLabelBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views: layout at index 0, imageView at 1 and label at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IconLabelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the binding tags left on the views once they have been located.
        this.layout.setTag(null);
        this.imageView.setTag(null);
        this.label = (android.widget.TextView) bindings[2];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-binding bit; it lies inside the 0x3 mask, so the next pass
                // resolves both resources again.
                mDirtyFlags = 0x2L;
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
        // 1 is this layout's id for contentsType; other ids return false.
        if (1 == variableId) {
            setContentsType((com.sysazo.travel.constants.AddEventMenuItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContentsType(@Nullable com.sysazo.travel.constants.AddEventMenuItem ContentsType) {
        this.mContentsType = ContentsType;
        synchronized(this) {
            // Set under the lock so it can't race with executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // Copied into a local so the title and the icon are both taken from the same item.
        com.sysazo.travel.constants.AddEventMenuItem contentsType = mContentsType;
        android.graphics.drawable.Drawable contentsTypeIcon = null;
        java.lang.String contentsTypeTitle;
        if ((dirtyFlags & 0x3L) != 0) {
                    // read contentsType != null ? contentsType.titleRes : 0
                    int contentsTypeTitleRes;
                    // read contentsType != null ? contentsType.iconRes : null
                    java.lang.Integer contentsTypeIconRes;
                    // Both resource ids come from the same item, so title and icon always match.
                    if (contentsType != null) {
                        contentsTypeTitleRes = contentsType.getTitleRes();
                        contentsTypeIconRes = contentsType.getIconRes();
                    }
                    else {
                        // A null item gives title resource 0 and a null icon resource.
                        contentsTypeIconRes = null;
                        contentsTypeTitleRes = 0;
                    }
            // The resource id is turned into text with the root view's context, so the string
            // follows that context's configuration.
            contentsTypeTitle = getRoot().getContext().getString(contentsTypeTitleRes);
            // safeUnbox maps a null Integer to 0, so a null icon resource reaches getDrawable as
            // 0.
            int contentsTypeIconResId = androidx.databinding.ViewDataBinding.safeUnbox(contentsTypeIconRes);
            contentsTypeIcon = getRoot().getContext().getDrawable(contentsTypeIconResId);
        }
        else {
            // Left null only when no relevant bit is set; the views are not touched on that pass.
            contentsTypeTitle = null;
        }
        // Icon and label are written together whenever contentsType or the initial bit is dirty.
        if ((dirtyFlags & 0x3L) != 0) {
            p0.c_2.a(this.imageView, contentsTypeIcon);
            p0.g_2.g(this.label, contentsTypeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentsType
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
