/*
 * Supplies five pager pages: positions 0 to 3 are question pages whose index becomes their
 * QuestionType, and position 4, the last one, is the closing page.
 */
package app.ui.hilt

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SurveyPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return QUESTION_COUNTS
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            itemCount - 1 -> UiFragmentInjectorTarget.create()
            else -> AltUiFragmentInjectorTarget.create(position)
        }
    }

    companion object PagerAdapterFactory {
        private const val QUESTION_COUNTS = 5
    }
}
