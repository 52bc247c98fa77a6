/*
 * Feeds a caller-built list of fragments to a ViewPager2; the item count is the list size and each
 * position returns that list entry.
 */
package tutorial

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysazo.travel.ui.BaseFragment

class TutorialPagerAdapter(fragment: Fragment, pageList: List<BaseFragment>) : FragmentStateAdapter(fragment) {

    private val pages = pageList

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun createFragment(position: Int): Fragment {
        return pages[position]
    }

}
