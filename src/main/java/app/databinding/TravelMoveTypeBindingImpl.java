/*
 * Binds one MoveType to a menu row: the type's title and icon resource ids are resolved through
 * the root view's context into a string and a drawable, which go with labelText and iconImage to
 * the two helper calls. setMenuItem stores the type, sets bit 0x1 and requests a rebind.
 * executeBindings resolves and writes both values only when that bit or the 0x2 full rebind bit is
 * set.
 */
package app.databinding;

import android.view.View;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.MoveType;

public class TravelMoveTypeBindingImpl extends MoveTypeMenuItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // use_move_types is found by id at slot 3 and passed to the base class as the
        // FlexboxLayout; no data is bound to it here.
        sViewsWithIds.put(R.id.use_move_types, 3);
    }

    // 0x1 menu item, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public TravelMoveTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the icon, 2 the label and 3 the flexbox
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TravelMoveTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass resolves and writes the title and the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 78 is accepted; other ids return false.
        if (78 == variableId) {
            setMenuItem((com.sysazo.travel.constants.MoveType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuItem(MoveType MenuItem) {
        this.menuItem = MenuItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sysazo.travel.constants.MoveType menuItem = this.menuItem;
        // 0x3 means menu item or full rebind; without either bit, the pass writes nothing.
        long menuItemDirtyFlags = dirtyFlags & 0x3L;
        java.lang.String menuItemGetTitleResMboundView0GetContextGetStringMenuItemGetTitleRes;
        android.graphics.drawable.Drawable menuItemGetIconResMboundView0GetContextGetDrawableMenuItemGetIconRes;
        if (menuItemDirtyFlags != 0) {
                int menuItemGetTitleRes;
                int menuItemGetIconRes;
                if (menuItem != null) {
                    // The MoveType supplies resource ids, not text or images.
                    menuItemGetTitleRes = menuItem.getTitleRes();
                    menuItemGetIconRes = menuItem.getIconRes();
                } else {
                    menuItemGetTitleRes = 0;
                    menuItemGetIconRes = 0;
                }
                // The string and the drawable are looked up again on every pass where the mask
                // matches; nothing is kept between passes.
                menuItemGetTitleResMboundView0GetContextGetStringMenuItemGetTitleRes = getRoot().getContext().getString(menuItemGetTitleRes);
                menuItemGetIconResMboundView0GetContextGetDrawableMenuItemGetIconRes = getRoot().getContext().getDrawable(menuItemGetIconRes);
        } else {
            menuItemGetTitleResMboundView0GetContextGetStringMenuItemGetTitleRes = null;
            menuItemGetIconResMboundView0GetContextGetDrawableMenuItemGetIconRes = null;
        }
        if (menuItemDirtyFlags != 0) {
            p0.c_2.a(this.iconImage, menuItemGetIconResMboundView0GetContextGetDrawableMenuItemGetIconRes);
            p0.g_2.g(this.labelText, menuItemGetTitleResMboundView0GetContextGetStringMenuItemGetTitleRes);
        }
    }
}
