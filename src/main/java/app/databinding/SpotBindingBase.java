/*
 * Base for bindings that show a SpotData in a card with two text views. It holds the card, both
 * texts and protected slots for the spot and its click listener, while subclasses supply the two
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.SpotData;
import app.favorite.list.SpotGridAdapter;

public abstract class SpotBindingBase extends ViewDataBinding {
    public final CardView cardView;
    public final TextView firstTextView;
    public final TextView secondTextView;
    protected SpotData spotData;
    protected SpotGridAdapter.GridSpotClickListener state;

    /**
     * The int goes straight to ViewDataBinding as its count of observed fields.
     */
    protected SpotBindingBase(Object obj, View view, int n, CardView cardView, TextView tv, TextView tv1) {
        super(obj, view, n);
        this.cardView = cardView;
        this.firstTextView = tv;
        this.secondTextView = tv1;
    }


    public abstract void setSpot(SpotData spotData);

    public abstract void setState(SpotGridAdapter.GridSpotClickListener spotGridItemClickListener);
}
