/*
 * Static helper that writes an airport's city as name followed by the code in parentheses into a
 * TextView.
 */
package reservation.addflight;

import android.widget.TextView;

import com.sysazo.travel.data.entity.flight.Airport;

public class AirportBindingAdapter {

    public static void setAirportText(final TextView textView, final Airport value) {
        // A null airport or null city leaves the view's existing text unchanged.
        if (value == null || value.getCity() == null) {
            return;
        }
        // For example, city name Naha with code OKA is shown as Naha(OKA).
        final String airportLabel = value.getCity().name + "(" + value.getCity().code + ")";
        textView.setText(airportLabel);
    }
}
