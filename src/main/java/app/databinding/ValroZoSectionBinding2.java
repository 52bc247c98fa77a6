/*
 * An abstract base for a schedule section binding. It holds fifteen views of the section layout as
 * public final fields, plus four bound variables: a listener, an index, a title and a section.
 * Subclasses set these variables through the abstract setters. The constructor only passes the
 * component, root and local field count up and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.valrozo.ValroZoScheduleSection;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

import app.valrozo.ValroZoScheduleSectionListener;

public abstract class ValroZoSectionBinding2 extends ViewDataBinding {
    public final TextView addressView;
    public final View bottomDivider;
    public final ImageView iconView;
    public final View lineDivider;
    public final TextView noteView;
    public final AspectRatioImageView photoView;
    public final TextView stationView;
    public final TextView titleView;
    public final View topDivider;
    public final TextView distanceView;
    public final LinearLayout contentContainer;
    public final TextView durationView;
    public final TextView timeView;
    public final TextView fareView;
    protected ValroZoScheduleSectionListener mItem;
    protected int mIndex;
    protected String mTitle;
    public final LinearLayout detailContainer;
    protected ValroZoScheduleSection mSection;

    /**
     * The views arrive in a different order from the one in which the fields are declared. A
     * subclass must pass them in this parameter order, because several share a type and the
     * compiler would not catch a swap.
     */
    protected ValroZoSectionBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , LinearLayout contentContainer
        , TextView timeView
        , TextView durationView
        , TextView fareView
        , TextView distanceView
        , View topDivider
        , TextView noteView
        , AspectRatioImageView photoView
        , TextView addressView
        , View bottomDivider
        , TextView stationView
        , LinearLayout detailContainer
        , View lineDivider
        , ImageView iconView
    ) {
        // localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentContainer = contentContainer;
        this.timeView = timeView;
        this.durationView = durationView;
        this.fareView = fareView;
        this.distanceView = distanceView;
        this.topDivider = topDivider;
        this.noteView = noteView;
        this.photoView = photoView;
        this.addressView = addressView;
        this.bottomDivider = bottomDivider;
        this.stationView = stationView;
        this.detailContainer = detailContainer;
        this.lineDivider = lineDivider;
        this.iconView = iconView;
    }
    /**
     * Each setter takes one of the four protected variables, and the concrete subclass decides how
     * a change is applied to the views.
     */
    public abstract void setIndex(int Index);
    public abstract void setItem(ValroZoScheduleSectionListener Item);
    public abstract void setSection(ValroZoScheduleSection Section);
    public abstract void setTitle(String Title);
}
