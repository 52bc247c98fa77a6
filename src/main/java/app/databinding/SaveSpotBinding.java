/*
 * Base data binding for a save-destination row with a check box, a container and name, address and
 * category texts. Subclasses implement the setters and store the values in the protected fields
 * that the getters return.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.ui.spot.save.SaveDestinationAdapter.OnSaveDestinationListener;

public abstract class SaveSpotBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    public final TextView nameText;

    public final ConstraintLayout container;

    public final TextView addressText;

    public final TextView categoryText;

    /**
     * Named spot but typed as an OnSaveDestinationListener; getSpot returns whatever the
     * subclass's setSpot stored here.
     */
    protected OnSaveDestinationListener spot;

    /**
     * getSelected returns the last value a subclass stored here, and false before any set.
     */
    protected boolean selected;

    protected SaveSpotBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, TextView nameText, ConstraintLayout container, TextView addressText, TextView categoryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.container = container;
        this.addressText = addressText;
        this.categoryText = categoryText;
    }

    public abstract void setSpot(OnSaveDestinationListener spot);

    public OnSaveDestinationListener getSpot() {
        return spot;
    }

    public abstract void setSelected(boolean selected);

    public boolean getSelected() {
        return selected;
    }

}
