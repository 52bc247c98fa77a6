/*
 * Abstract data-binding base for a route plan row. It holds a thumbnail, an action button and two
 * texts, plus three bound variables: a ValroZo, a checked flag and a ValroZoListener. Their
 * setters are left for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;
import com.sysazo.travel.ui.widget.AspectRatioRoundedImageView;

import app.valrozo.ValroZoListener;

public abstract class RoutePlanItemBinding extends ViewDataBinding {

    /**
     * Protected so a subclass can store each value its setter receives and read it back when
     * binding.
     */
    protected ValroZo valroZo;
    protected Boolean checked;
    protected ValroZoListener planItem;
    public final  AspectRatioRoundedImageView thumbnail;
    public final  ImageButton actionButton;
    public final  TextView titleText;
    public final  TextView subtitleText;
    /**
     * localFieldCount goes straight to ViewDataBinding; the four views are stored exactly as
     * passed.
     */
    protected RoutePlanItemBinding(Object bindingComponent, View root, int localFieldCount, AspectRatioRoundedImageView thumbnail, ImageButton actionButton, TextView titleText, TextView subtitleText ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setValroZo(ValroZo valroZo);
    public abstract void setChecked(Boolean checked);
    public abstract void setPlanItem(ValroZoListener planItem);
}
