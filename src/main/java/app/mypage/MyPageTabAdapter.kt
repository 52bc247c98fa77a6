/*
 * Maps each tab position to an enum entry that supplies the tab's title resource, a newly created
 * fragment and a stable id taken from the entry's ordinal.
 */
package app.mypage

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.sysazo.travel.R
import com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteFragment
import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment
import w1.a_2

class MyPageTabAdapter(fragment: Fragment) : a_2(fragment) {

    private enum class Tab(@StringRes private val titleResId: Int) {
        FAVORITE(R.string.favorites_list_title),
        RESERVATION(R.string.profile_reservation);

        @StringRes
        fun getTitleResId() = titleResId
    }

    /**
     * List order sets the display order, but ids follow ordinals, so reordering this list leaves
     * each tab's id unchanged.
     */
    private val tabs = listOf(Tab.FAVORITE, Tab.RESERVATION)

    override fun n() = tabs.size

    /**
     * Position 1 gives RESERVATION, whose ordinal 1 becomes id 1.
     */
    override fun o(position: Int) = tabs[position].ordinal.toLong()

    /**
     * True only for ids produced by an entry in tabs, here 0 and 1.
     */
    override fun N(itemId: Long) = tabs.any { itemId == it.ordinal.toLong() }

    override fun O(position: Int): Fragment {
        val tab = tabs[position]
        return when (tab) {
            Tab.FAVORITE -> MyPageFavoriteFragment.newInstance()
            Tab.RESERVATION -> MyPageReservationListFragment.newInstance()
        }
    }

    @StringRes
    fun getTitleResIdAt(position: Int) = tabs[position].getTitleResId()
}
