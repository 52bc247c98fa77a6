/*
 * Abstract data-binding base for a list row that shows a GallaNo spot. It holds the row's seven
 * views and three bound variables. Each setter is abstract, so a concrete subclass decides how a
 * new value reaches the views; the getters only read back what the subclass stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import com.sysazo.travel.ui.collection.detail.GallaNoAdapter;

public abstract class GallaNoBinding5 extends ViewDataBinding {

    /**
     * Protected so subclass setters can store each value. Getters exist for spot and listener, but
     * not for selected.
     */
    protected GallaNo spot;
    protected Boolean selected;
    protected GallaNoAdapter.Listener listener;
    public final  TextView nameText;
    public final  TextView addressText;
    public final  TextView categoryText;
    public final  RoundedImageView imageView;
    public final  ImageButton deleteButton;
    public final  TextView countText;
    public final  TextView timeText;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observable-field tracking
     * by it. The view arguments are stored exactly as passed.
     */
    protected GallaNoBinding5(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView addressText, TextView categoryText, RoundedImageView imageView, ImageButton deleteButton, TextView countText, TextView timeText ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.addressText = addressText;
        this.categoryText = categoryText;
        this.imageView = imageView;
        this.deleteButton = deleteButton;
        this.countText = countText;
        this.timeText = timeText;
    }
    public abstract void setSpot(GallaNo spot);

    public GallaNo getSpot() {
        return spot;
    }
    public abstract void setSelected(Boolean selected);
    public abstract void setListener(GallaNoAdapter.Listener listener);

    public GallaNoAdapter.Listener getListener() {
        return listener;
    }
}
