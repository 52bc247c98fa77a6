/*
 * Abstract data-binding base for a spot detail header. A subclass passes in the name, tag flow,
 * thumbnail, address, time and price views and implements setSpot, and getSpot returns the
 * protected mSpot. The static bind methods attach an existing view to the binding for the
 * spot_detail_header_item layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.SpotData;

public abstract class SpotDetailHeaderBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    protected SpotData mSpot;

    public final TextView addressText;

    public final TextView nameText;

    public final TextView priceText;

    public final Flow tagsFlow;

    public final TextView timeText;

    protected SpotDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView nameText, Flow tagsFlow, ImageView thumbnail,
                                      TextView addressText, TextView timeText, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.tagsFlow = tagsFlow;
        this.thumbnail = thumbnail;
        this.addressText = addressText;
        this.timeText = timeText;
        this.priceText = priceText;
    }

    public abstract void setSpot(SpotData spot);

    public SpotData getSpot() {
        return mSpot;
    }

    public static SpotDetailHeaderBinding bind(View view) {
        // Uses the app-wide default DataBindingComponent, which DataBindingUtil returns as null
        // when none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpotDetailHeaderBinding bind(View view, Object component) {
        // The result is cast to this type, so the view must come from that layout.
        return (SpotDetailHeaderBinding) ViewDataBinding.bind(component, view, R.layout.spot_detail_header_item);
    }
}
