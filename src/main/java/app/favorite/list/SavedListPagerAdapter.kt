/*
 * Builds one saved-list fragment for each ContentKind constant and titles each tab from that
 * constant's label resource. The page position indexes ContentKind.values(), so the order the
 * constants are declared in fixes the tab order. Every list gets the user id, but only the article
 * and spot lists get the date.
 */
package app.favorite.list

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.ui.favorite.article.SavedArticleListFragment
import com.sysazo.travel.ui.favorite.valrozo.SavedValroZoListFragment
import com.sysazo.travel.ui.favorite.spot.SavedSpotListFragment
import java.time.LocalDate

// Behavior 1: only the current fragment is resumed.
class SavedListPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val userId: String?,
    private val date: LocalDate?
) : FragmentStatePagerAdapter(fragmentManager, 1) {
    override fun getCount(): Int = ContentKind.values().size
    /**
     * Positions past the last constant get a null title instead of an index error.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position < ContentKind.values().size) {
            context.getString(ContentKind.values()[position].labelRes)
        } else {
            null
        }
    }

    /**
     * The when must name every constant; an out-of-range position gets a blank Fragment instead of
     * throwing.
     */
    override fun getItem(position: Int): Fragment {
        return if (position < ContentKind.values().size) {
            when (ContentKind.values()[position]) {
                ContentKind.ARTICLE -> SavedArticleListFragment.newInstance(userId, date)
                ContentKind.SPOT -> SavedSpotListFragment.newInstance(userId, date)
                ContentKind.MODEL_PLAN -> SavedValroZoListFragment.newInstance(userId)
            }
        } else {
            Fragment()
        }
    }
}
