/*
 * Builds one ValroZoScheduleFragment for each schedule of the given plan, each with the same
 * planId; only the page on screen is resumed.
 */
package app.valrozo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo

/**
 * One schedule page a day of the model plan, titled with that day's date.
 */
class ValroZoPagerAdapter(
    fragmentManager: FragmentManager,
    valroZo: ValroZo,
    private val planId: String?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Read once when the adapter is built; null schedules give zero pages.
     */
    private val schedules = valroZo.schedules.orEmpty()

    override fun getCount(): Int = schedules.size

    override fun getItem(position: Int): Fragment =
        ValroZoScheduleFragment.newInstance(schedules[position], planId)

    /**
     * The date string is shown unformatted.
     */
    override fun getPageTitle(position: Int): CharSequence? = schedules[position].date
}
