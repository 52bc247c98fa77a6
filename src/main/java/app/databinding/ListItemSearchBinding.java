/*
 * Abstract base for a search history list item that holds a title view and two bindable values, a
 * handler and a selected flag. Subclasses must implement both setters, and no getters are declared
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.explore.search.SearchWordHistoryAdapter;

public abstract class ListItemSearchBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;

    @Bindable
    protected SearchWordHistoryAdapter.SearchWordHistoryListener mHandler;

    /**
     * A Boolean object, so it may be null until setSelected is called.
     */
    @Bindable
    protected Boolean mSelected;

    protected ListItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    public abstract void setHandler(@Nullable SearchWordHistoryAdapter.SearchWordHistoryListener handler);

    public abstract void setSelected(@Nullable Boolean selected);

}
