/*
 * Supplies the explore pages. Count, titles and fragments all index Tab.values(), so the enum's
 * declaration order is the tab order and fixes what a position means for ExploreFragment's saved
 * index and logging.
 */
package app.explore

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.explore.recommend.ExploreRecommendFragment
import com.sysazo.travel.R
import com.sysazo.travel.ui.explore.area.ExploreAreaFragment
import com.sysazo.travel.ui.explore.latest.ArticleListFragment
import com.sysazo.travel.ui.explore.nearby.ExploreNearbyFragment

class ExplorePagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return ExplorePagerAdapter.Tab.values().size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val resId = ExplorePagerAdapter.Tab.values()[position].getLabelRes()
        return context.getString(resId)
    }

    override fun getItem(position: Int): Fragment {
        // The when is exhaustive over Tab, so a new constant needs a branch here before the code
        // compiles; each call builds a fresh fragment.
        val fragment = when (ExplorePagerAdapter.Tab.values()[position]) {
            ExplorePagerAdapter.Tab.RECOMMEND -> ExploreRecommendFragment.newInstance()
            ExplorePagerAdapter.Tab.NEW_ARRIVAL -> ArticleListFragment.newInstance()
            ExplorePagerAdapter.Tab.NEARBY -> ExploreNearbyFragment.newInstance()
            ExplorePagerAdapter.Tab.AREA -> ExploreAreaFragment.newInstance()
        }
        return fragment
    }

    /**
     * Each tab carries the string resource used both for its title and for its log entry.
     */
    enum class Tab(@StringRes private val labelRes: Int) {
        RECOMMEND(R.string.explorer_tab_recommend),
        NEW_ARRIVAL(R.string.explorer_tab_new_arrival),
        NEARBY(R.string.explorer_tab_nearby),
        AREA(R.string.explorer_tab_area);

        fun getLabelRes(): Int {
            return labelRes
        }
    }
}
