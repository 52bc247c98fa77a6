/*
 * Abstract data-binding base for a flight company row. It stores a FlightCompany and a
 * company-selected listener as binding variables, holds no view references, and leaves both
 * setters to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.mocha.FlightCompany;
import com.sysazo.travel.ui.reservation.add.flight.FlightCompanyAdapter;

public abstract class FlightCompanyItemBinding extends ViewDataBinding {

    @NonNull

    protected FlightCompany flightCompany;
    @NonNull

    protected FlightCompanyAdapter.OnCompanySelectedListener listener;

    protected FlightCompanyItemBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The setters are abstract, so the protected fields are filled only by a concrete subclass.
     */
    public abstract void setFlightCompany(@NonNull FlightCompany company);

    public abstract void setListener(@NonNull FlightCompanyAdapter.OnCompanySelectedListener listener);
}
