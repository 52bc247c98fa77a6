/*
 * Abstract data-binding base for a selectable row with a check box, a rounded thumbnail and four
 * text views, fed by a GallaNo and a selected flag. A subclass implements the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.collection.GallaNo;

public abstract class GallaNoBinding4 extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final CheckBox checkBox;
    public final RoundedImageView thumbnail;
    public final TextView nameText;
    public final TextView countText;
    /**
     * A boxed Boolean, so besides true and false it can hold null.
     */
    protected Boolean selected;
    protected GallaNo spot;

    /**
     * The six views are resolved before this constructor runs and are only kept here; the base
     * class receives the binding component, root and local field count.
     */
    protected GallaNoBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText, CheckBox checkBox, RoundedImageView thumbnail, TextView nameText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.nameText = nameText;
        this.countText = countText;
    }

    public abstract void setSpot(GallaNo spot);

    public abstract void setSelected(Boolean selected);

}
