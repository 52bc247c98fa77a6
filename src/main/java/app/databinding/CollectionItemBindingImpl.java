/*
 * Binds one collection row. The collection's title goes into countView, and whether its count is
 * above zero decides three things: whether the row is enabled, whether nameView is shown, and
 * which alpha countView gets. A tap on the root layout passes the bound collection to the
 * selection handler. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * then takes and clears the bits under the lock, works out every value from one read of the
 * collection, and applies them together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ClickBindings;
import app.ui.binding.TextBindings;

import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.CollectionAdapter;

public class CollectionItemBindingImpl extends CollectionItemBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view needs an id-only slot, because each of the three mapped views is touched by a
     * binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private  long dirtyFlags = -1;
    public CollectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CollectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Starts with the full-invalidate bit so that the first pass attaches the click listener
        // and also computes the collection values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. It drives the click wiring, and because the
                // collection mask 0x5 includes it, it also refreshes the collection-derived views.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the starting value of -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 12 goes to setCollection and id 71 to setSelectionHandler. A value of the wrong type
        // fails the cast, and an unknown id returns false.
        if (12 == variableId) {
            setCollection((Collection) variable);
        }
        else if (71 == variableId) {
            setSelectionHandler((CollectionAdapter.OnCollectionClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so observable field changes never trigger a rebind here.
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
            // collection
            final com.sysazo.travel.data.server.contents.collection.Collection collection = this.collection;
            // collection != null ? collection.getCount() : 0
            final int collectionCount = ((dirtyFlags & 0x5L) != 0) ? (collection != null) ? collection.getCount() : 0 : 0;
            // collection != null ? collection.getTitle() : null
            final java.lang.String collectionTitle = ((dirtyFlags & 0x5L) != 0) ? (collection != null) ? collection.getTitle() : null : null;
            // collection.getCount() > 0
            final boolean collectionHasList = ((dirtyFlags & 0x5L) != 0) ? collectionCount > 0 : false;
            // collectionHasList ? View.GONE : View.VISIBLE
            final int nameViewVisibility = ((dirtyFlags & 0x5L) != 0) ? (collectionHasList) ? View.GONE : View.VISIBLE : 0;
        // Mask 0x5 joins the collection bit with the full-invalidate bit, so the derived values
        // above are recomputed when either bit is set; otherwise they keep defaults that are never
        // applied.
        if ((dirtyFlags & 0x5L) != 0) {
            dirtyFlags |= collectionHasList ? 0x10L : 0x8L;
        }

        // Example: a collection with count 3 enables the row, hides nameView and gives countView
        // the enabled alpha. A null collection gives count 0, so the row is disabled, nameView is
        // visible and countView gets a null title.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setEnabled(collectionHasList);
            this.nameView.setVisibility(nameViewVisibility);
            TextBindingAdapter.setText(this.countView, collectionTitle);
            TextBindings.bindAlphaByEnabled(this.countView, collectionHasList);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener does not depend on the collection, so it is attached only on a
            // full-invalidate pass.
            ClickBindings.setOnClick(this.rootLayout, clickListener);
        }
    }
    @Override
    public final void onPositionClicked(int position, @NonNull android.view.View view) {
        // localize variables for thread safety
        // collection
        com.sysazo.travel.data.server.contents.collection.Collection collection = this.collection;
        // selectionHandler
        CollectionAdapter.OnCollectionClickListener selectionHandler = this.selectionHandler;
        // selectionHandler != null
        boolean selectionHandlerJavaLangObjectNull = false;



        // Both values are read into locals at tap time. With no handler set the tap does nothing,
        // while a null collection is still passed to a handler that is set.
        selectionHandlerJavaLangObjectNull = (selectionHandler) != (null);
        if (selectionHandlerJavaLangObjectNull) {


            selectionHandler.onCollectionClick(collection);
        }
    }

    @Override
    public void setCollection(@Nullable com.sysazo.travel.data.server.contents.collection.Collection Collection) {
        this.collection = Collection;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass recomputes the collection views without
            // attaching the click listener again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSelectionHandler(@Nullable CollectionAdapter.OnCollectionClickListener SelectionHandler) {
        this.selectionHandler = SelectionHandler;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. The handler is read only at tap time, so
            // changing it updates no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): collection
        flag 1 (0x2L): selectionHandler
        flag 2 (0x4L): null
        flag 3 (0x8L): collection.getCount() > 0 is false
        flag 4 (0x10L): collection.getCount() > 0 is true
    flag mapping end*/
}
