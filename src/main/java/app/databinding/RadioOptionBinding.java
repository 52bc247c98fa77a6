/*
 * Binds a move-type option row, an icon and a title, both taken from resource ids carried by the
 * MoveType value. setMoveType stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings then looks up the string and the drawable through the root view's context and
 * puts them into the views. The radio button is mapped but not bound here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.constants.MoveType;

public class RadioOptionBinding extends SelectMoveTypeRadioButtonMenuBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the radio button is found by id, at slot 3. Slots 0 to 2 (root, icon and title) are
        // found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.radio_button, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView titleView;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public RadioOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in all, matching indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RadioOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, icon and radio button go to the parent; the title view stays a private field
        // of this class.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RadioButton) bindings[3]
        );
        // Tags are reset only on the views found by tag; the radio button is left as it is.
        this. rootLayout.setTag(null);
        this. iconImage.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and sits in mask 0x3 together with the move-type
                // bit.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 78 is handled, the same id that setMoveType notifies.
        if (78 == variableId) {
            setMoveType((MoveType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMoveType(@Nullable MoveType MoveType) {
        mMoveType = MoveType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoveType moveType = mMoveType;
        int packageresourceMoveTypegetTitleResRoot = 0;
        java.lang.String packageresourceMoveTypegetTitleRootString = null;
        android.graphics.drawable.Drawable packageresourceMoveTypegetIconResRootDrawable = null;
        int packageresourceMoveTypegetIconResRoot = 0;

        // Both lookups and both view updates run when the move type has changed or a full refresh
        // is pending.
        if ((dirtyFlags & 0x3L) != 0) {

                // getTitleRes and getIconRes supply the integer resource ids that the next two
                // lookups turn into a string and a drawable.
                if (moveType != null) {
                    // read moveType.titleRes
                    packageresourceMoveTypegetTitleResRoot = moveType.getTitleRes();
                    // read moveType.iconRes
                    packageresourceMoveTypegetIconResRoot = moveType.getIconRes();
                }

                // read getRoot().getContext().getString(moveType.titleRes)
                packageresourceMoveTypegetTitleRootString = getRoot().getContext().getString(packageresourceMoveTypegetTitleResRoot);
                // read getRoot().getContext().getDrawable(moveType.iconRes)
                packageresourceMoveTypegetIconResRootDrawable = getRoot().getContext().getDrawable(packageresourceMoveTypegetIconResRoot);
        }
        // The drawable and the text are set in the same pass, so the icon and the title always
        // come from one move type.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconImage, packageresourceMoveTypegetIconResRootDrawable);
            TextViewBindingAdapter.setText(this.titleView, packageresourceMoveTypegetTitleRootString);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): moveType
        flag 1 (0x2L): null
    flag mapping end*/
}
