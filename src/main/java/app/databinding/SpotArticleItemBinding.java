/*
 * Binds a layout with two ImageViews under a LinearLayout root, with no variables and no
 * expressions. The constructor maps the views, hands them to the superclass and marks one dirty
 * bit. executeBindings only clears that bit, so apart from the typed view fields this class binds
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public class SpotArticleItemBinding extends RecommendFavoriteUnregisterImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps spot_img to slot 1 and article_img to slot 2 of the three-slot array; slot 0 is the
     * root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.spot_img, 1);
        sViewsWithIds.put(R.id.article_img, 2);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final LinearLayout mboundView0;

    public SpotArticleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpotArticleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (article_img) goes first and slot 1 (spot_img) second, the order the superclass
        // constructor takes them in.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings pass
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only clears the flags under the lock.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}
