package app.addeventmenu

import android.os.Bundle
import com.sysazo.travel.ui.BaseFragment
import java.time.LocalDate

/**
 * The plan detail screen, opened on one plan and, when given, one of its days.
 */
class PlanDetailFragment : BaseFragment() {

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_PLAN_DATE = "arg_key_plan_date"
        private const val ARG_KEY_IS_VIEW_ONLY = "arg_key_is_view_only"
        private const val ARG_KEY_SHOULD_LOG_PV_ON_INIT = "arg_key_should_log_pv_on_init"
        private const val ARG_KEY_IS_INVITED = "arg_key_is_invited"

        @JvmOverloads
        fun newInstance(
            planId: String,
            date: LocalDate? = null,
            isViewOnly: Boolean = false,
            shouldLogPvOnInit: Boolean = false,
            isInvited: Boolean = false
        ): PlanDetailFragment {
            return PlanDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_PLAN_ID, planId)
                    date?.let { putSerializable(ARG_KEY_PLAN_DATE, it) }
                    putBoolean(ARG_KEY_IS_VIEW_ONLY, isViewOnly)
                    putBoolean(ARG_KEY_SHOULD_LOG_PV_ON_INIT, shouldLogPvOnInit)
                    putBoolean(ARG_KEY_IS_INVITED, isInvited)
                }
            }
        }
    }
}
