/*
 * Abstract data-binding base for a spot card. It holds nine views, which the subclass constructor
 * passes in already located. It also holds three bound variables: a spot, an action handler and a
 * click listener. The subclass writes these variables through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.article.RelatedSpotAdapter;

public abstract class ArticleSpotBinding extends ViewDataBinding {
    public final TextView titleView;
    public final LinearLayout priceLayout;
    public final LinearLayout tagLayout;
    public final ConstraintLayout cardLayout;
    public final ImageView thumbnailView;
    public final LinearLayout infoLayout;
    public final TextView introductionView;
    public final ImageView badgeView;
    public final ImageView iconView;
    /**
     * The bound variables are protected so the concrete subclass can store them in its setters and
     * read them while binding. They stay null until they are set.
     */
    protected RelatedSpotAdapter.SpotActionListener handler;
    protected RelatedSpotAdapter.OnSpotClickListener listener;
    protected SpotData spot;

    /**
     * The subclass has already located every view, so this constructor only stores them. The super
     * call passes the local field count through unchanged.
     */
    protected ArticleSpotBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, LinearLayout priceLayout, LinearLayout tagLayout, ConstraintLayout cardLayout, ImageView thumbnailView, LinearLayout infoLayout, TextView introductionView, ImageView badgeView, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.priceLayout = priceLayout;
        this.tagLayout = tagLayout;
        this.cardLayout = cardLayout;
        this.thumbnailView = thumbnailView;
        this.infoLayout = infoLayout;
        this.introductionView = introductionView;
        this.badgeView = badgeView;
        this.iconView = iconView;
    }

    /**
     * The subclass implements each setter. The setter stores the value and schedules a rebind.
     */
    public abstract void setHandler(RelatedSpotAdapter.SpotActionListener handler);

    public abstract void setSpot(SpotData spot);

    public abstract void setListener(RelatedSpotAdapter.OnSpotClickListener listener);
}
