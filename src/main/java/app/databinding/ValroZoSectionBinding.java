/*
 * Declares the views of a schedule section header (two dividers, a title and a subtitle) and
 * protected slots for a title, a schedule section and a MoveType.Companion value, with abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.constants.MoveType;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection;

public abstract class ValroZoSectionBinding extends ViewDataBinding {

    // variables
    protected String mTitle;
    protected ValroZoScheduleSection mSchedule;
    protected MoveType.Companion mCategory;

    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Four views are taken in this order, and each is stored in the field of the same name.
     */
    protected ValroZoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View topDivider
        , View bottomDivider
        , TextView titleView
        , TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * The setter names differ from the field names; each subclass decides which field a setter
     * writes.
     */
    public abstract void setTitle(@Nullable String Title);
    public abstract void setCategoryItem(@Nullable MoveType.Companion CategoryItem);
    public abstract void setScheduleSection(@Nullable ValroZoScheduleSection ScheduleSection);

}
