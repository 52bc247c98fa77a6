/*
 * Concrete binding for a search history row: it maps the row's root, a clickable text view and a
 * title view, and holds a selected flag and a handler. Each setter stores its value, sets a dirty
 * bit and requests a rebind; executeBindings later reads and clears the bits under the lock and
 * updates only the views those bits touch. onPositionClicked calls the handler's onClearHistory
 * when a handler is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import com.sysazo.travel.R;

public class ExploreSearchItemBinding extends ListItemSearchBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the title view slot 2 of the three mapped views, which the private constructor
        // hands to the superclass.
        sViewsWithIds.put(R.id.title, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ExploreSearchItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views into an array, and the private constructor then picks
        // them out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExploreSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.listener.ClickListener(this, 1);
        // Starts with the full-rebind bit, so the first pass sets both the visibility and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 0x4, which every mask
            // tested in executeBindings includes.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (81 == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else if (71 == variableId) {
            setHandler((com.sysazo.travel.ui.explore.search.SearchWordHistoryAdapter.SearchWordHistoryListener) variable);
        } else {
            // An unknown id returns false, so the caller can tell that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.sysazo.travel.ui.explore.search.SearchWordHistoryAdapter.SearchWordHistoryListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags before binding means a setter called in the meantime sets fresh
            // bits and schedules another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.mSelected;
        int selectedInt0ViewGONEViewVISIBLE = 0;

        // 0x5 covers a selected change (0x1) or a full rebind (0x4). For example,
        // setSelected(true) sets 0x1, safeUnbox gives true and the text view becomes GONE, while a
        // null selected unboxes to false and leaves it VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read selected
            // read selected.getValue()
            boolean selectedGetValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x5L) != 0) {
                if (selectedGetValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read selected.getValue() ? View.GONE : View.VISIBLE
            selectedInt0ViewGONEViewVISIBLE = (selectedGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(selectedInt0ViewGONEViewVISIBLE);
        }
        // The listener is attached only on a full rebind because the callback object never
        // changes; a handler change needs no view work, since onPositionClicked reads mHandler at
        // click time.
        if ((dirtyFlags & 0x4L) != 0) {

            app.ui.binding.ViewBindingAdapter.setOnClick(this.mboundView1, this.mCallback2);
        }
    }

    // callback impls
    @Override
    public final void onPositionClicked(int position, android.view.View callbackArg_0) {
        // handler
        com.sysazo.travel.ui.explore.search.SearchWordHistoryAdapter.SearchWordHistoryListener handler = this.mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;


        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // The position and the view are ignored, and with no handler set the click does
            // nothing.
            handler.onClearHistory();
        }
    }
    // dirty flags: 0x1 selected, 0x2 handler, 0x4 all bindings, 0x8/0x10 selected branch
    private long mDirtyFlags = 0xffffffffffffffffL;
}
