/*
 * Holds the six row views and two bindable values for a subclass to bind. The constructor stores
 * each view once, and the spot and the selection listener arrive only through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.CollectionEditContract;

/**
 * Base for a collection spot row with an image, a check mark and four text views. A subclass
 * implements setGallaNo and setListener.
 */
public abstract class GallaNoBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView distanceText;
    /**
     * Both fields start null and change only through the subclass setters, so binding code must
     * handle a missing spot or listener.
     */
    protected GallaNo mGallaNo;
    protected CollectionEditContract.SpotSelectionListener mListener;

    /**
     * Passes the component, root and observed-field count up to ViewDataBinding before storing the
     * views, since Java requires the super call to come first.
     */
    protected GallaNoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , RoundedImageView image
        , ImageView checkImage
        , TextView categoryText
        , TextView distanceText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.image = image;
        this.checkImage = checkImage;
        this.categoryText = categoryText;
        this.distanceText = distanceText;
    }
    public abstract void setGallaNo(@Nullable GallaNo GallaNo);
    public abstract void setListener(@Nullable CollectionEditContract.SpotSelectionListener Listener);
}
