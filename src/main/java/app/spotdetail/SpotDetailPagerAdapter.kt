/*
 * Supplies the two spot detail tabs: position 0 is the summary page and any other position is the
 * nearby page. Titles come from string resources that use the same split.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state.
 */
package app.spotdetail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.spot.detail.SpotDetailSummaryFragment
import com.sysazo.travel.R
import nearby.SpotDetailNearbyFragment

/**
 * The spot detail tabs: the summary page, then the nearby page. Both read the parent's view model.
 */
class SpotDetailPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must stay in step with the position checks in getItem and getPageTitle.
     */
    override fun getCount(): Int = 2

    /**
     * FragmentPagerAdapter calls this only when the manager holds no fragment for that position
     * yet.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) SpotDetailSummaryFragment.newInstance() else SpotDetailNearbyFragment.create()

    override fun getPageTitle(position: Int): CharSequence = context.getString(
        if (position == 0) R.string.spot_detail_tab_summary else R.string.spot_detail_tab_nearby
    )
}
