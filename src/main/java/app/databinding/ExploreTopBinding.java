/*
 * Binds the explore screen's top layout. It hands the views found in the inflated layout to
 * ExplorePagerBinding, then attaches one click handler to the toolbar that asks the current
 * ExplorePagerViewModel to reload. Pending work is kept as bits in mDirtyFlags, guarded by the
 * object's lock. invalidateAll sets bit 0x2, and the rebind it requests runs executeBindings,
 * which is the only place the listener gets attached. The view model is read when the toolbar is
 * clicked, not when bindings run, so a newly assigned view model takes effect without re-wiring
 * the toolbar.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;

import com.sysazo.travel.R;

@SuppressWarnings("unchecked")
public class ExploreTopBinding extends ExplorePagerBinding implements ClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No layouts are included here, so there is no include table to pass to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 2 to 7 of the bindings array. Slots 0 and 1, the root and the
        // toolbar, are absent from this table, so mapBindings finds them by their binding tags
        // instead.
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.explore_top_search_card_text, 3);
        sViewsWithIds.put(R.id.explore_top_search_text, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
        sViewsWithIds.put(R.id.explore_top_ad_container_view, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @NonNull
    private final android.view.View.OnClickListener mClickListener;
    // bit flags of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public ExploreTopBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 8 covers every slot from 0 to 7 read in the private constructor. A smaller
        // count would leave the array too short for bindings[7].
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ExploreTopBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The local field count is 0 because nothing here registers a LiveData or observable
        // field. That is also why onFieldChange has nothing to react to and returns false.
        super(
                bindingComponent,
                root,
                0
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.tabs.TabLayout) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (com.sysazo.travel.ui.widget.CustomSwipeViewPager) bindings[6]);

        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate the root and the toolbar.
        this.mRoot.setTag(null);
        toolbar.setTag(null);

        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mClickListener = new app.listener.ClickListener(this, 1);

        // Replaces the initial -1 with 0x2, so the first executeBindings attaches the toolbar
        // listener.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A bit set by another thread
        // after this point schedules a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x2 is tested here, and only invalidateAll sets it. The 0x1 set by setViewModel
        // therefore skips this block, so the listener is attached once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            app.ui.binding.ViewBindingAdapter.setOnClick(this.toolbar, mClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onPositionClicked(final int localPosition, @Nullable final View __internalView) {
        // localize variables for thread safety
        com.sysazo.travel.ui.explore.ExplorePagerViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;


        // A click that arrives before any view model is set, or after null was set, does nothing.
        viewModelJavaLangObjectNull = (viewModel) == (null);
        if (!viewModelJavaLangObjectNull) {

            viewModel.reload();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set, including the 0x1 from setViewModel, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any bits set earlier are replaced by the
            // full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // 120 is the variable id of viewModel
        if (120 == variableId) {
            // Any variable id other than 120 makes this method return false, telling the caller
            // this layout has no such variable.
            setViewModel((com.sysazo.travel.ui.explore.ExplorePagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final com.sysazo.travel.ui.explore.ExplorePagerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Notifies property 120 so observers of this binding see the new view model, then
            // schedules a rebind pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
