/*
 * Renders one imported reservation as a Groupie list row through view binding. The constructor
 * holds the icon, title, check-in time and click action, and bind copies them into the row's
 * views. Groupie's diffing calls isSameAs and hasSameContentAs, and both compare title and
 * check-in time.
 */
package app.reservation.mail

import android.view.View
import com.sysazo.travel.R
import app.databinding.ImportedReservationBinding as ListItemImportedReservationBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

internal class ImportedReservationItem(
    private val iconRes: Int?,
    private val title: String,
    private val checkInTime: LocalDateTime?,
    private val onClick: () -> Unit
) : BindableItem<ListItemImportedReservationBinding>() {

    override fun getLayout() = R.layout.list_item_imported_reservation

    override fun initializeViewBinding(view: View) = ListItemImportedReservationBinding.bind(view)

    /**
     * Two rows count as the same entry when their title and check-in time match. Any other item
     * type falls back to Groupie's default check.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other is ImportedReservationItem) {
            return other.title == title &&
                    other.checkInTime == checkInTime
        }
        return super.isSameAs(other)
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other is ImportedReservationItem) {
            return other.title == title &&
                    other.checkInTime == checkInTime
        }
        return super.hasSameContentAs(other)
    }

    override fun bind(viewBinding: ListItemImportedReservationBinding, position: Int) {
        // With a null icon the image view is left as it was.
        iconRes?.let {
            viewBinding.reservationIcon.setImageResource(it)
        }
        viewBinding.reservationPrice.text = title

        // The pattern gives a four-digit year and an unpadded month and day. A null check-in time
        // leaves the subtitle blank.
        val formatter = DateTimeFormatter.ofPattern("yyyy/M/d")
        viewBinding.reservationSubTitle.text = checkInTime?.format(formatter) ?: ""

        // The click action is attached to the title view.
        viewBinding.reservationTitle.setOnClickListener {
            onClick.invoke()
        }
    }
}
