package app.spotdetail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sysazo.travel.R

/**
 * The spot detail tabs: the summary page, then the nearby page. The pages are built by the
 * fragment manager's factory from their class names, as it does when it restores them.
 */
class SpotDetailPagerAdapter(
    private val context: Context,
    private val fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = PAGES.size

    override fun getItem(position: Int): Fragment =
        fragmentManager.fragmentFactory.instantiate(context.classLoader, PAGES[position].second)

    override fun getPageTitle(position: Int): CharSequence = context.getString(PAGES[position].first)

    companion object {
        private val PAGES = listOf(
            R.string.spot_detail_tab_summary to "app.spot.detail.SpotDetailSummaryFragment",
            R.string.spot_detail_tab_nearby to "nearby.SpotDetailNearbyFragment"
        )
    }
}
