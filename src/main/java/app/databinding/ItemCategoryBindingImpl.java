/*
 * Binds a TransportationType to a row that has an icon, a label, a check box and a separator line,
 * showing the type's icon drawable and its name string. setSettings stores the type and sets bit
 * 0x1. executeBindings acts on that bit or on the full-invalidate bit 0x2: it resolves both
 * resource ids from the stored type and updates the icon and the label. The check box and the
 * separator are mapped by id only, and no expression touches them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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

import adapters.DrawableBindingAdapters;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.TransportationType;

public class ItemCategoryBindingImpl extends RouteSearchCheckBoxItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The check box and separator go in slots 3 and 4; the root, icon and label take slots 0
        // to 2.
        sViewsWithIds.put(R.id.check_box, 3);
        sViewsWithIds.put(R.id.separate_line, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1;
    public ItemCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are needed: the root, the icon, the label, the check box and the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of the 0x3 mask, so the first pass binds the icon and label even
                // before any settings arrive.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted. A value that is not a TransportationType fails the cast, and
        // other ids return false.
        if (78 == variableId) {
            setSettings((TransportationType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(@Nullable TransportationType Settings) {
        this.settings = Settings;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of id 78 before scheduling the pass that redraws the icon and label.
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps any bit that a setter sets
            // during the pass for the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
            // settings
            final com.sysazo.travel.constants.TransportationType settings = this.settings;
            // settings != null ? settings.getNameResId() : 0
            final int settingsGetNameResIdInt0 = ((dirtyFlags & 0x3L) != 0) ? (settings != null) ? settings.getNameResId() : 0 : 0;
            // settings != null ? settings.getIconResId() : 0
            final int settingsGetIconResIdInt0 = ((dirtyFlags & 0x3L) != 0) ? (settings != null) ? settings.getIconResId() : 0 : 0;
            // drawable of the icon resource
            final android.graphics.drawable.Drawable androidGraphicsDrawableDrawable = ((dirtyFlags & 0x3L) != 0) ? getRoot().getContext().getDrawable(settingsGetIconResIdInt0) : null;

        // The icon id and the name id come from the same read of settings, so the icon and the
        // label always change together. The drawable is resolved through the root view's context,
        // so it follows that context's theme.
        if ((dirtyFlags & 0x3L) != 0) {
            DrawableBindingAdapters.setImageDrawable(this.iconView, androidGraphicsDrawableDrawable);
            // Passing an int selects TextView.setText(int), which looks the id up as a string
            // resource instead of showing the number.
            this.labelView.setText(settingsGetNameResIdInt0);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): null
    flag mapping end*/
}
