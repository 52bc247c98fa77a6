/*
 * Binds a layout whose root is a single TextView and that has no variables. Its only work is
 * scaling the text view's compound drawables to a width and height taken from two dimension
 * resources.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class FeatureAreaPinBinding extends ChipFeatureAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;

    private long mDirtyFlags = -1L;

    public FeatureAreaPinBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private FeatureAreaPinBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observed local fields, so nothing here is watched for changes.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything, since there is no variable to set.
        return true;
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
        // Only invalidateAll sets 0x1, so the drawables are scaled on the first bind after
        // construction and after any later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

                // getDimension returns a pixel size as a float, already scaled for the display
                // density.
                app.ui.binding.TextBindings.scaleCompoundDrawables(this.textView, this.textView.getResources().getDimension(R.dimen.feature_area_pin_icon_width), this.textView.getResources().getDimension(R.dimen.feature_area_pin_icon_height));
        }
    }
}
