/*
 * Binds the latest article list layout to its view model. The only bound behaviour is the action
 * button's click, which asks the view model to reload through emitReloadEvent. The root
 * ConstraintLayout also serves as the contentLayout field, and the recycler and empty view are
 * found by id. setViewModel and invalidateAll only raise dirty bits and request a rebind.
 * executeBindings installs the click listener on a full rebind and otherwise just clears the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.explore.latest.ExploreLatestArticleListViewModel;

public class ExploreLatestArticleListBinding2 extends ExploreLatestArticleListBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The recycler and the empty view get slots 2 and 3 by id; slot 0 is the root and slot 1 the
     * action button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.article_recycler, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }
    // views
    @NonNull
    private final Button actionButton;
    @Nullable
    private final android.view.View.OnClickListener callback;

    /**
     * Bit 0x1 records a new view model and bit 0x2 a full rebind, which the constructor's
     * invalidateAll sets in place of the starting -1.
     */
    private long dirtyFlags = -1L;

    public ExploreLatestArticleListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExploreLatestArticleListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (TextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 120 maps to the view model; other ids return false.
        if (120 == variableId) {
            setViewModel((ExploreLatestArticleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExploreLatestArticleListViewModel viewModel) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A new view model alone sets only 0x1, which changes no view here: the listener reads
        // this.viewModel when tapped, so it need not be set again.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setOnClick(this.actionButton, callback);
        }
    }

    @Override
    public final void onPositionClicked(int viewId, android.view.View callbackArg_0) {
        com.sysazo.travel.ui.explore.latest.ExploreLatestArticleListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // No reload is emitted if the tap comes before a view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.emitReloadEvent();
        }
    }
}
