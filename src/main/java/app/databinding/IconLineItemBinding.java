/*
 * Binds an icon-and-line row whose label text comes from a SearchService model. setModel stores
 * the model, and executeBindings reads the model's label resource id, resolves it to a string
 * through the root view's Context, and sets it on labelView through TextBindingAdapter. The icon
 * and line views are only located and passed to the superclass; no data is bound to them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapters.TextBindingAdapter;
import app.plan.dialog.SearchService;

public class IconLineItemBinding extends BaseImageRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These entries put icon in bindings[2] and line in bindings[3]; slot 0 is the root and
        // slot 1 the label view, which the constructor passes to the superclass in that order.
        sViewsWithIds.put(com.sysazo.travel.R.id.icon, 2);
        sViewsWithIds.put(com.sysazo.travel.R.id.line, 3);
    }

    private long mDirtyFlags = -1L;

    public IconLineItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array for the root, label, icon and line slots used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IconLineItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        // mapBindings found these two views through their tags, so the tags are cleared once the
        // views are held in fields.
        this.rootLayout.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (118 == variableId) {
            setModel((SearchService) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable SearchService Model) {
        this.mDelegate = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        SearchService model = mDelegate;
        // model.labelResId
        int modelLabelResId = 0;
        java.lang.String modelLabelText = null;

        // 0x3 covers a new model (0x1) or a full invalidation (0x2). For example, the constructor
        // sets 0x2 and setModel adds 0x1, giving 0x3, and the label is refreshed; after that pass
        // clears the flags, a later setModel alone gives 0x1, which still passes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.labelResId
                modelLabelResId = model.getLabelResId();
            }
            // read context.getString(model.labelResId)
            modelLabelText = getRoot().getContext().getString(modelLabelResId);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.labelView, modelLabelText);
        }
    }
}
