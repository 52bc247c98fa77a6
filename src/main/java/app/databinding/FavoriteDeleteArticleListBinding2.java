/*
 * Concrete data binding for a deletable article list. It maps six view slots into
 * FavoriteDeleteArticleListBinding and drives the visibility of the empty layout and the article
 * list from a Boolean empty variable. Setters record changes as bits in mDirtyFlags under the
 * object's lock and call requestRebind. executeBindings later takes and clears those bits in one
 * locked step, then applies only the work the bits select. Bit 0x1 means empty changed, and bit
 * 0x4 means a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.favorite.article.FavoriteDeleteArticleListViewModel;

public class FavoriteDeleteArticleListBinding2 extends FavoriteDeleteArticleListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only views without data expressions are listed here. Slots 0 to 2 come from the layout's
        // bound views, with the root at 0, which makes up the six slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sysazo.travel.R.id.multi_choice_saved_article_layout, 3);
        sViewsWithIds.put(com.sysazo.travel.R.id.no_saved_article_image, 4);
        sViewsWithIds.put(com.sysazo.travel.R.id.no_saved_article_text, 5);
    }
    // dirty flag
    private long mDirtyFlags = -1;

    public FavoriteDeleteArticleListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FavoriteDeleteArticleListBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Once the bound views are mapped, their tags are cleared; setRootTag then links the root
        // back to this binding before the first bind is scheduled.
        this.emptyLayout.setTag(null);
        this.articleList.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatch is by variable id: 106 goes to setEmpty and 120 to setViewModel, each through
        // an unchecked cast, so a value of the wrong type throws ClassCastException. Any other id
        // returns false, so the caller knows this layout lacks that variable.
        if (106 == variableId) {
            setEmpty((Boolean) variable);
        } else if (120 == variableId) {
            setViewModel((FavoriteDeleteArticleListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable FavoriteDeleteArticleListViewModel ViewModel) {
        // Only stores the model. No expression in executeBindings reads it, so no dirty bit is set
        // here.
        this.viewModel = ViewModel;
    }

    @Override
    public void setEmpty(@Nullable Boolean empty) {
        // Bit 0x1 is set and observers of property 106 are notified before the rebind is
        // scheduled, so listeners see the change before the views update.
        this.empty = empty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside one lock means a setter that runs during the bind
        // sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean empty = this.empty;
        int emptyLayoutVisibility = 0;
        int articleListVisibility = 0;

        // 0x5 is 0x1 (empty changed) or 0x4 (invalidateAll), so both the first bind and every
        // setEmpty call recompute the visibilities. safeUnbox turns a null empty into false, so
        // null behaves like false.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean androidxDatabindingViewDataBindingSafeUnboxEmpty = androidx.databinding.ViewDataBinding.safeUnbox(empty);
            if ((dirtyFlags & 0x5L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxEmpty) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            articleListVisibility = ((androidxDatabindingViewDataBindingSafeUnboxEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            emptyLayoutVisibility = ((androidxDatabindingViewDataBindingSafeUnboxEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The views are written only under the same bits; otherwise the default values of 0 set
        // above are never applied.
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyLayout.setVisibility(emptyLayoutVisibility);
            this.articleList.setVisibility(articleListVisibility);
        }
    }
}
