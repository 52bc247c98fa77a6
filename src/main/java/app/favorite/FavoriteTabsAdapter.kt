/*
 * Supplies one pager page per ContentKind value, in declaration order. Each page is titled from
 * the value's labelRes and filled with the matching list fragment.
 */
package app.favorite

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import favorite.article.ArticleListFragment
import com.sysazo.travel.constants.ContentKind
import app.favorite.valrozo.ValroZoListFragment
import app.base.FavoriteDeleteSpotListFragment

internal class FavoriteTabsAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return ContentKind.values().size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position < ContentKind.values().size) {
            context.getString(ContentKind.values()[position].labelRes)
        } else {
            null
        }
    }

    override fun getItem(position: Int): Fragment {
        // Positions past the enum's size would get a blank Fragment and a null title. getCount
        // never lets the pager ask for them.
        return if (position < ContentKind.values().size) {
            when(ContentKind.values()[position]) {
                ContentKind.SPOT -> FavoriteDeleteSpotListFragment.newInstance()
                ContentKind.ARTICLE -> ArticleListFragment.newInstance()
                ContentKind.MODEL_PLAN -> ValroZoListFragment.newInstance()
            }
        } else {
            Fragment()
        }
    }
}
