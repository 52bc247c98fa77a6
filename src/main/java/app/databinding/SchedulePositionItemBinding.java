/*
 * Abstract binding base for one insert-position row. It exposes four views as final fields and
 * holds an item, a position, an enabled flag and an edit callback as bindable state. Subclasses
 * implement the setters; the getters here only return the last stored values, so before any setter
 * runs they give null, 0 and false.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.local.ScheduleInsertPositionListItem;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter;

public abstract class SchedulePositionItemBinding extends ViewDataBinding {

    @Bindable
    protected ScheduleInsertPositionListItem mItem;
    @Bindable
    protected int mPosition;
    @Bindable
    protected boolean mEnabled;
    @Bindable
    protected ScheduleInsertPositionAdapter.ScheduleEditCallback mEditListener;

    /**
     * The subclass constructor passes the views in the order title, icon, subtitle, detail.
     */
    protected SchedulePositionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView title, ImageView icon, TextView subtitle, TextView detail
        ) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public abstract void setEnabled(boolean Enabled);

    public boolean getEnabled() {
        return mEnabled;
    }

    public abstract void setItem(@Nullable ScheduleInsertPositionListItem Item);

    @Nullable
    public ScheduleInsertPositionListItem getItem() {
        return mItem;
    }

    public abstract void setEditListener(@Nullable ScheduleInsertPositionAdapter.ScheduleEditCallback EditListener);

    @Nullable
    public ScheduleInsertPositionAdapter.ScheduleEditCallback getEditListener() {
        return mEditListener;
    }

    public abstract void setPosition(int Position);

    public int getPosition() {
        return mPosition;
    }

    public final TextView title;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView detail;

}
