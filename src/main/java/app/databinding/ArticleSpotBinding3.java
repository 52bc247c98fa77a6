/*
 * Abstract data-binding base for a spot row: it holds five resolved child views as public final
 * fields plus two layout variables, a SpotData and a spot click listener. A concrete subclass
 * implements the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.article.RelatedSpotAdapter;

public abstract class ArticleSpotBinding3 extends ViewDataBinding {

    public final TextView nameText;
    public final TextView addressText;
    public final RoundedImageView thumbnail;
    public final TextView categoryText;
    public final ImageView bookmarkIcon;
    protected SpotData spot;
    protected RelatedSpotAdapter.OnSpotClickListener listener;

    /**
     * Each view arrives already resolved and is kept in a final field, so callers reach it
     * directly without searching the view tree.
     */
    protected ArticleSpotBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, TextView addressText, RoundedImageView thumbnail, TextView categoryText, ImageView bookmarkIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.addressText = addressText;
        this.thumbnail = thumbnail;
        this.categoryText = categoryText;
        this.bookmarkIcon = bookmarkIcon;
    }

    public abstract void setSpot(SpotData spot);

    public abstract void setListener(RelatedSpotAdapter.OnSpotClickListener listener);

}
