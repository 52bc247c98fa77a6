/*
 * Abstract base for the spot detail evaluation item layout. It holds ten views passed in by a
 * subclass: the image, icon and badge images, the title, subtitle and caption texts, the left and
 * right layouts, and two cards. It declares no variables or setters. bind turns an already
 * inflated view of that layout into this binding through the data binding registry.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SpotDetailEvaluationItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.LinearLayout leftLayout;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.TextView caption;
    @NonNull
    public final androidx.cardview.widget.CardView firstCard;
    @NonNull
    public final androidx.cardview.widget.CardView secondCard;

    protected SpotDetailEvaluationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView title
        , android.widget.LinearLayout leftLayout
        , android.widget.LinearLayout rightLayout
        , android.widget.ImageView icon
        , android.widget.TextView subtitle
        , android.widget.ImageView badgeImage
        , android.widget.TextView caption
        , androidx.cardview.widget.CardView firstCard
        , androidx.cardview.widget.CardView secondCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.icon = icon;
        this.subtitle = subtitle;
        this.badgeImage = badgeImage;
        this.caption = caption;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
    }
    @NonNull
    public static SpotDetailEvaluationItemBinding bind(@NonNull View view) {
        // Passes the default component DataBindingUtil currently holds, which is null unless one
        // has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SpotDetailEvaluationItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The registry picks the binding class for this layout id, and the cast relies on that
        // class extending this base.
        return (SpotDetailEvaluationItemBinding)bind(component, view, com.sysazo.travel.R.layout.tt_spot_detail_evalution_item);
    }
}
