/*
 * Declares the abstract base of a binding for a saved-spot row in the add-to-collection list. It
 * exposes the message text and the progress bar passed in by the subclass. It keeps the spot and
 * the spot listener in protected fields, which the abstract setters fill and the getters return.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SpotAddItemBinding extends ViewDataBinding {
     protected com.sysazo.travel.data.entity.saved.SavedSpot mSpot;
     protected com.sysazo.travel.ui.collection.spot.add.FavoriteSpotAdapter.SpotListener mViewModel;
    public final android.widget.TextView messageText;
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;

    protected SpotAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView messageText, androidx.core.widget.ContentLoadingProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.progressBar = progressBar;
    }
    public abstract void setViewModel(@Nullable com.sysazo.travel.ui.collection.spot.add.FavoriteSpotAdapter.SpotListener ViewModel);

    /**
     * Returns the listener stored by setViewModel, or null before it is called.
     */
    public com.sysazo.travel.ui.collection.spot.add.FavoriteSpotAdapter.SpotListener getViewModel() {
        return mViewModel;
    }
    public abstract void setSpot(@Nullable com.sysazo.travel.data.entity.saved.SavedSpot Spot);

    /**
     * Returns the SavedSpot stored by setSpot, or null before it is called.
     */
    public com.sysazo.travel.data.entity.saved.SavedSpot getSpot() {
        return mSpot;
    }
}
