/*
 * Supplies the pages of a plan's day pager. Page 0 is a ScheduleTopFragment, and each later page
 * is a ScheduleFragment for one day, both built from the PlanDetail given at construction. Only
 * the current page is resumed.
 */
package app.addeventmenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.plan.dialog.ScheduleTopFragment
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleFragment
import java.time.temporal.ChronoUnit

class PlanDayPagerAdapter(
    fragmentManager: FragmentManager,
    private val planId: String,
    private val planDetail: PlanDetail,
    private val showAreas: Boolean,
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return if (planDetail.fromDate != null && planDetail.toDate != null) {
            // For example, dates two days apart give between 2 and days 3, so there are four
            // pages: the top page plus one for each day. Without both dates there is a single
            // page.
            val days = ChronoUnit.DAYS.between(planDetail.fromDate, planDetail.toDate).toInt() + 1
            days + 1
        } else {
            1
        }
    }

    override fun getItem(position: Int): Fragment {
        val fromDate = planDetail.fromDate
        val toDate = planDetail.toDate
        return if (position == 0 && toDate != null) {
            ScheduleTopFragment.newInstance(
                planId,
                toDate,
                showAreas
            )
        } else if (fromDate != null) {
            ScheduleFragment.newInstance(
                planId,
                fromDate.plusDays(position.toLong() - 1),
                planDetail.areas?.toList(),
                showAreas,
                toDate != null && ChronoUnit.DAYS.between(fromDate, toDate).toInt() != 0
            )
        } else {
            Fragment()
        }
    }
}
