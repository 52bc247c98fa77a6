/*
 * Declares the views of a recommended-spot row and three protected variables: a spot, a listener
 * held in mTheme, and a position. The setters are abstract. The getters return the protected
 * fields as they are, so they give null or 0 until something assigns them.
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

import app.dalrorel.di.DalroRelSpotActionListener;

public abstract class RecommendSpotBinding extends ViewDataBinding {

    // variables
    protected DalroRelRecommendSpot mSpot;
    protected DalroRelSpotActionListener mTheme;
    protected int mPosition;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView distanceView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView secondIconView;
    @NonNull
    public final RoundedImageView imageView;
    @NonNull
    public final TextView badgeView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView labelView;

    /**
     * Eleven views are taken in this exact order, and each goes to the field of the same name.
     */
    protected RecommendSpotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , TextView durationView
        , LinearLayout container
        , TextView distanceView
        , ImageView iconView
        , ImageView secondIconView
        , RoundedImageView imageView
        , TextView badgeView
        , ImageView arrowView
        , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.container = container;
        this.distanceView = distanceView;
        this.iconView = iconView;
        this.secondIconView = secondIconView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.arrowView = arrowView;
        this.labelView = labelView;
    }

    /**
     * The three setters have no body here; each subclass defines how its values reach the fields
     * that the getters read.
     */
    public abstract void setTheme(@Nullable DalroRelSpotActionListener Theme);
    public abstract void setPositionIndex(int PositionIndex);
    public abstract void setSpotItem(@Nullable DalroRelRecommendSpot SpotItem);

    /**
     * Returns mPosition directly; the getter's name differs from the field's, but the field is
     * what is read.
     */
    public int getPositionIndex() {
        return mPosition;
    }

    public DalroRelRecommendSpot getSpotItem() {
        return mSpot;
    }

    public DalroRelSpotActionListener getTheme() {
        return mTheme;
    }
}
