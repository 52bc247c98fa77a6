/*
 * Supplies one page fragment per import item, choosing the fragment class from the item's data
 * classification, with hotel as the fallback. Ids are computed once per adapter, so a newly built
 * adapter over a list with a different hash code reports new ids. `FragmentStateAdapter` then
 * discards the old page fragments instead of reusing them.
 */
package app.reservation.mail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.MailImportResultItem

class ImportResultPagerAdapter(
    fragment: Fragment,
    private val resultItemList: List<MailImportResultItem>
) : FragmentStateAdapter(fragment) {

    // Each item id combines the position with the hash code of the whole list.
    private val itemIds = resultItemList.mapIndexed { idx, _ ->
        (idx to resultItemList.hashCode()).hashCode()
    }

    override fun createFragment(position: Int): Fragment {
        // A position past the end yields an empty fragment instead of throwing.
        val item = resultItemList.getOrNull(position) ?: return Fragment()
        return when (ReservationType2.from(item.dataClassification)) {
            ReservationType2.FLIGHT -> FlightReservationFragment.newInstance(item)
            ReservationType2.TRAIN -> TrainReservationFragment.newInstance(item)
            ReservationType2.BUS -> BusReservationFragment.newInstance(item)
            else -> HotelReservationFragment.newInstance(item)
        }
    }

    override fun getItemCount(): Int = resultItemList.size

    /**
     * Must agree with `containsItem`, which `FragmentStateAdapter` uses to decide which saved
     * fragments to keep.
     */
    override fun getItemId(position: Int): Long {
        return itemIds[position].toLong()
    }

    /**
     * The same position gives a different id once the list's hash code changes, so fragments
     * created for the old list are no longer matched and get removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemIds.any { it.toLong() == itemId }
    }

}
