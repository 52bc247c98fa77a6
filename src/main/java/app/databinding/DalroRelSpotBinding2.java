/*
 * Declares an abstract binding for a spot row with seven views and four bindable variables: a
 * SpotClickCallback, a title string, a position and a DalroRelRecommendSpot. Every setter is
 * abstract, so a subclass decides how each value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dalroRel.ui.SpotListAdapter.SpotClickCallback;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;

public abstract class DalroRelSpotBinding2 extends ViewDataBinding {

    public final LinearLayout container;
    public final RoundedImageView image;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView distanceText;
    public final TextView priceText;
    public final TextView countText;

    @Bindable
    protected SpotClickCallback item;

    @Bindable
    protected String title;

    /**
     * position is a primitive int, so it reads as 0 until a value is set.
     */
    @Bindable
    protected int position;

    @Bindable
    protected DalroRelRecommendSpot spot;

    /**
     * Constructor order is title, subtitle, distance, container, image, price, count; subclasses
     * must match this positional order or views end up in the wrong fields.
     */
    protected DalroRelSpotBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText,
                                       TextView distanceText, LinearLayout container, RoundedImageView image, TextView priceText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.distanceText = distanceText;
        this.priceText = priceText;
        this.countText = countText;
    }

    public abstract void setItem(SpotClickCallback item);

    public abstract void setText(String text);

    public abstract void setPosition(int position);

    public abstract void setSpot(DalroRelRecommendSpot spot);
}
