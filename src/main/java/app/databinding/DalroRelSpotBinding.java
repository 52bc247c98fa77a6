/*
 * Abstract holder for a spot row. The constructor stores eleven views once, as public final
 * fields: six text views (title, subtitle, genre, rating, review count, price), plain and rounded
 * images, a badge, an icon and a container. It also declares protected listener, position and spot
 * variables with no setters or getters, so only subclasses can reach them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot;

import schedule.DalroRelSpotListener;

public abstract class DalroRelSpotBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView genreView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView ratingView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final RoundedImageView roundedImageView;
    @NonNull
    public final TextView reviewCountView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView priceView;
    // variables
    @Nullable
    protected DalroRelSpotListener listener;
    /**
     * Because position is a primitive int, it starts at 0 until a subclass assigns it.
     */
    protected int position;
    @Nullable
    protected DalroRelRecommendSpot spot;

    /**
     * Views are matched by position, and many parameters share a type (six TextViews, three
     * ImageViews). A reordered call still compiles but puts views in the wrong fields.
     */
    protected DalroRelSpotBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView, TextView genreView, LinearLayout container, TextView ratingView, ImageView imageView, ImageView badgeView, RoundedImageView roundedImageView, TextView reviewCountView, ImageView iconView, TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.genreView = genreView;
        this.container = container;
        this.ratingView = ratingView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.roundedImageView = roundedImageView;
        this.reviewCountView = reviewCountView;
        this.iconView = iconView;
        this.priceView = priceView;
    }
}
