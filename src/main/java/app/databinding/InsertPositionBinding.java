/*
 * Declares the abstract base of a binding for an insert-position row. It holds two icon views and
 * protected title and item fields, which subclasses set through the abstract setters and callers
 * read back through the getters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class InsertPositionBinding extends ViewDataBinding {
     protected com.sysazo.travel.data.local.ScheduleInsertPositionListItem mItem;
     protected String mTitle;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;

    protected InsertPositionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftIcon, android.widget.ImageView rightIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
    public abstract void setTitle(@Nullable String Title);

    /**
     * Returns whatever the last setTitle call stored, or null before any call.
     */
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setItem(@Nullable com.sysazo.travel.data.local.ScheduleInsertPositionListItem Item);

    @Nullable
    public com.sysazo.travel.data.local.ScheduleInsertPositionListItem getItem() {
        return mItem;
    }
}
