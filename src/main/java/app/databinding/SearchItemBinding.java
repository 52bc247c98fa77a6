/*
 * Binds one search history row: a title string is shown in a TextView inside a LinearLayout, and
 * tapping the text passes the current title to a SearchWordHistoryListener. Setters store the
 * value, OR in a dirty bit and request a rebind. executeBindings takes and clears the bits, sets
 * the text on a title change or full rebind, and attaches the listener only on the full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.ViewBindingAdapter;
import com.sysazo.travel.ui.explore.search.SearchWordHistoryAdapter;
import adapters.TextBindingAdapter;

public class SearchItemBinding extends ExploreSearchBinding implements ClickListener.OnItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    /**
     * Kept here because the parent constructor receives no views.
     */
    private final TextView textView;

    private final android.view.View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public SearchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views and zero observable local fields are passed to the parent, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // Source id 1, which onPositionClicked does not check.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind and is tested by both blocks in executeBindings.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 71 routes to setFilter and 122 to setTitle; any other id returns false.
        if (71 == variableId) {
            setFilter((SearchWordHistoryAdapter.SearchWordHistoryListener) variable);
        } else if (122 != variableId) {
            return false;
        } else {
            setTitle((String) variable);
        }
        return true;
    }

    @Override
    public void setFilter(SearchWordHistoryAdapter.SearchWordHistoryListener Filter) {
        this.filter = Filter;
        synchronized (this) {
            // No block in executeBindings tests 0x1; the listener is read only when the text is
            // tapped.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        // The title is stored in the label field, which both executeBindings and the click handler
        // read.
        this.label = Title;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        String titleBind = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        titleBind = this.label;
        // 0x6 covers a title change or a full rebind. A null title is passed to TextBindingAdapter
        // as is.
        if ((dirtyFlags & 0x6) != 0) {

            TextBindingAdapter.setText(textView, titleBind);
        }

        if ((dirtyFlags & 0x4) != 0) {

            ViewBindingAdapter.setClickListener(textView, clickListener);
        }
    }

    @Override
    public final void onPositionClicked(int sourceId , View callbackView) {
        // Filter
        SearchWordHistoryAdapter.SearchWordHistoryListener listener = this.filter;
        // Title
        String title = this.label;
        // The title sent is the one stored at tap time, which can differ from the shown text while
        // a rebind is still pending. Without a listener, the tap does nothing.
        boolean hasListener = listener != null;
        if (hasListener) {
            listener.onWordClick(title);
        }
    }
}
