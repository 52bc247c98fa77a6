/*
 * Abstract data-binding base for an airport row. It stores the three TextViews and the Guideline
 * given by a subclass, and holds protected Airport and AirportSelectionListener slots that have no
 * setters or getters here, so only subclasses can reach them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.entity.flight.Airport;
import reservation.addflight.AirportSelectionListener;

public abstract class FlightAirportBinding extends ViewDataBinding {

    protected Airport mAirport;

    protected AirportSelectionListener mPresenter;

    /**
     * The final view fields are declared below, and Java still requires each to be assigned
     * exactly once here.
     */
    protected FlightAirportBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView codeText, TextView nameText, TextView timeText,
                                   Guideline splitGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeText = codeText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.splitGuideline = splitGuideline;
    }

    public final TextView codeText;

    public final TextView nameText;

    public final TextView timeText;

    public final Guideline splitGuideline;
}
