/*
 * Sets an EditText hint from the reservation type and, for trains, the sort criterion; both
 * attributes must be bound for the adapter to run.
 */
package app.ui.binding

import android.widget.EditText
import androidx.databinding.BindingAdapter
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SortCriterion

object SearchHintBindings {
    @JvmStatic
    @BindingAdapter("search_hint", "search_type")
    fun EditText.setSearchHint(
        type: ReservationType2,
        searchType: SortCriterion
    ) {
        // Reservation types other than HOTEL, TRAIN and BUS set the hint to null.
        hint = when (type) {
            ReservationType2.HOTEL ->
                context?.getString(R.string.reservation_detail_hotel_placeholder)

            // Trains show a route-name hint when searching by NAME and a station-name hint for any
            // other criterion.
            ReservationType2.TRAIN ->
                if (searchType == SortCriterion.NAME) {
                    context?.getString(R.string.reservation_detail_train_route_name_search_placeholder)
                } else {
                    context?.getString(R.string.reservation_detail_station_name_search_placeholder)
                }

            ReservationType2.BUS ->
                context?.getString(R.string.reservation_detail_bus_name_search_placeholder)

            else -> null
        }
    }
}
