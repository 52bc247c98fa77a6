/*
 * Binds the address list layout to an AddressListViewModel. It fills the title text from the view
 * model's query code and sends taps on the empty-state text to the view model. Setting the view
 * model or calling invalidateAll raises bits in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose bits are set.
 * The click listener is a ClickListener that calls back into onPositionClicked, which reads the
 * current view model at tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapter;
import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.address.AddressListViewModel;

public class AddressListBinding2 extends AddressListBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar, scroll view and recycler ids to binding slots 3 to 5; slots 0 to 2 hold
     * the root and the two bound text views, as the private constructor's casts show.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.address_scroll, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener callback;

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind; the constructor's
     * invalidateAll call replaces the starting -1 with 0x2.
     */
    private long dirtyFlags = -1L;

    public AddressListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one for each index the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AddressListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[4]
                , (TextView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.titleText.setTag(null);
        this.emptyText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        // Queues the first full bind so the title text and the click listener get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x2 alone matches every mask
                // that executeBindings checks.
                dirtyFlags = 2L;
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
        // Only variable id 120 is known to this binding; any other id is left alone and reported
        // with false.
        if (120 == variableId) {
            setViewModel((AddressListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddressListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change made during binding marks a
        // new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelGetQueryCode = null;
        com.sysazo.travel.ui.address.AddressListViewModel viewModel = this.viewModel;

        // Example: after setViewModel alone the flags are 0x1, so 0x1 & 0x3 is nonzero and the
        // title updates, while 0x1 & 0x2 is zero and the listener is not set again. With a null
        // view model the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.queryCode
                    viewModelGetQueryCode = viewModel.getQueryCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.titleText, viewModelGetQueryCode);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClick(this.emptyText, callback);
        }
    }

    @Override
    public final void onPositionClicked(int viewId, android.view.View callbackArg_0) {
        com.sysazo.travel.ui.address.AddressListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.emitKeywordEvent();
        }
    }
}
