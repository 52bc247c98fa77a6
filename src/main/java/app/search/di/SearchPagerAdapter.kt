/*
 * Supplies the search screen's tab pages, each one a list fragment given the same search word.
 * withDalroRel fixes the tab list at construction. Both getPageTitle and getItem index into that
 * list, so a position picks its title and its fragment from the same entry. Positions past the end
 * yield an empty title and a blank Fragment instead of throwing.
 */
package app.search.di

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.dalrorel.di.FreeWordSpotListFragment
import app.valrozo.ValroZoListFragment
import app.favorite.list.SpotListFragment
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.ui.address.AddressSearchListFragment
import com.sysazo.travel.ui.article.ArticleListFragment

class SearchPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val searchWord: String,
    private val location: NTGeoLocation?,
    private val withDalroRel: Boolean
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    /**
     * Tab order comes from this list, not the enum. With withDalroRel false, position 3 is
     * ADDRESS. With it true, position 3 is TRAVEL_TRIGGER and ADDRESS moves to 4.
     */
    private val tabs = if (withDalroRel) {
        listOf(
            SearchTab.ARTICLE,
            SearchTab.SPOT,
            SearchTab.MODEL_PLAN,
            SearchTab.TRAVEL_TRIGGER,
            SearchTab.ADDRESS
        )
    } else {
        listOf(
            SearchTab.ARTICLE,
            SearchTab.SPOT,
            SearchTab.MODEL_PLAN,
            SearchTab.ADDRESS
        )
    }

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence = if (position < tabs.size) {
        val tab = tabs[position]
        context.getString(tab.titleId)
    } else ""

    override fun getItem(position: Int): Fragment = if (position < tabs.size) {
        // The when is exhaustive over SearchTab, so a new enum constant needs its own branch here
        // and an entry in the tab lists before it can be shown.
        when (tabs[position]) {
            SearchTab.ARTICLE -> {
                ArticleListFragment.newInstance(searchWord)
            }
            SearchTab.SPOT -> {
                SpotListFragment.newInstance(searchWord, null, location?.latitude, location?.longitude)
            }
            SearchTab.MODEL_PLAN -> {
                ValroZoListFragment.newInstance(searchWord)
            }
            SearchTab.TRAVEL_TRIGGER -> {
                FreeWordSpotListFragment.newInstance(searchWord)
            }
            SearchTab.ADDRESS -> {
                AddressSearchListFragment.newInstanceWithPlan(searchWord)
            }
        }
    } else Fragment()

    enum class SearchTab(@StringRes val titleId: Int) {
        ARTICLE(R.string.cmn_articles),
        SPOT(R.string.cmn_spots),
        MODEL_PLAN(R.string.cmn_course),
        ADDRESS(R.string.cmn_address),
        TRAVEL_TRIGGER(R.string.explorer_tab_nissan_tt)
    }
}
