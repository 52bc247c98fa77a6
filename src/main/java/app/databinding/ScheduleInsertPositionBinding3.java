/*
 * Declares the four views of a schedule insert-position row (title, icon, subtitle, footer) and
 * its four variables: the list item, the edit callback held as mMode, the position and the
 * selected state. Each getter returns its stored field. The abstract setters are left to the
 * concrete subclass, which owns the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.local.ScheduleInsertPositionListItem;
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter;

public abstract class ScheduleInsertPositionBinding3 extends ViewDataBinding {
    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    // variables
    @Nullable
    protected ScheduleInsertPositionListItem mItem;
    @Nullable
    protected ScheduleInsertPositionAdapter.ScheduleEditCallback mMode;
    /**
     * The primitive variables read 0 and false until their setters run.
     */
    protected int mPosition;
    protected boolean mSelected;

    protected ScheduleInsertPositionBinding3(final Object bindingComponent, final View root, final int localFieldCount, TextView titleText, android.widget.ImageView iconView, TextView subtitleText, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
    public abstract void setItem(@Nullable ScheduleInsertPositionListItem Item);

    @Nullable
    public ScheduleInsertPositionListItem getItem() {
        return mItem;
    }

    public abstract void setMode(@Nullable ScheduleInsertPositionAdapter.ScheduleEditCallback Mode);

    @Nullable
    public ScheduleInsertPositionAdapter.ScheduleEditCallback getMode() {
        return mMode;
    }

    public abstract void setPosition(int Position);

    public int getPosition() {
        return mPosition;
    }

    public abstract void setSelected(boolean Selected);

    public boolean isSelected() {
        return mSelected;
    }

}
