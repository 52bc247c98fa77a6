/*
 * Abstract data-binding base for a selectable spot row used with a bulk-delete view model. The
 * subclass passes in five views and implements the setters. The getters here return the protected
 * selected, spot and viewModel fields as the subclass stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel;

public abstract class GallaNoItemBinding3 extends ViewDataBinding {
    public final CheckBox checkBox;
    /**
     * A boxed Boolean, so getSelected returns null until a value is stored, and callers that unbox
     * it need a null check.
     */
    protected Boolean selected;

    protected GallaNo spot;

    protected CollectionBulkDeleteSpotViewModel viewModel;

    public final TextView countText;

    public final TextView subtitleText;

    public final RoundedImageView thumbnail;

    public final TextView titleText;

    /**
     * The argument order (title, subtitle, check box, thumbnail, count) differs from the field
     * order, so subclasses must follow this order.
     */
    protected GallaNoItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView titleText, TextView subtitleText, CheckBox checkBox, RoundedImageView thumbnail,
                                         TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.thumbnail = thumbnail;
        this.countText = countText;
    }

    public abstract void setSelected(Boolean selected);

    public Boolean getSelected() {
        return selected;
    }

    public abstract void setSpot(GallaNo spot);

    public GallaNo getSpot() {
        return spot;
    }

    public abstract void setViewModel(CollectionBulkDeleteSpotViewModel viewModel);

    public CollectionBulkDeleteSpotViewModel getViewModel() {
        return viewModel;
    }
}
