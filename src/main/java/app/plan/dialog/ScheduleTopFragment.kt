/*
 * Shows one plan's summary page, bound to ScheduleTopViewModel, and turns the view model's
 * one-shot events into navigation. newInstance packs the plan id, end date and shared flag into
 * the arguments. onCreate reads them back and starts loadPlan, onCreateView inflates the
 * data-bound layout, and onViewCreated registers observers tied to the view lifecycle. Each
 * observer acts only when getContentIfNotHandled yields content. It then shows a Snackbar, opens
 * an activity, or swaps another screen into the activity's main_container with a back-stack entry.
 */
package app.plan.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.AdViewFactory
import app.common.Event2
import app.databinding.ScheduleTopBindingBase
import app.favorite.list.FavoriteListFragment
import app.plan.EditPlanFragment
import app.reservation.detail.ReservationDetailFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.plan.album.PlanAlbumFragment
import com.sysazo.travel.ui.plan.detail.schedule.ScheduleTopViewModel
import com.sysazo.travel.ui.reservation.list.ReservationListFragment
import com.sysazo.travel.ui.webview.WebViewActivity
import java.time.LocalDate

/**
 * The first page of the plan detail pager: the plan's summary (costs, reservations, areas, travel
 * log) above its days.
 */
class ScheduleTopFragment : HiltScheduleTopFragment() {

    /**
     * newInstance writes these keys and onCreate reads them, so both sides must keep using the
     * same constants.
     */
    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_TO_DATE = "arg_key_to_date"
        private const val ARG_KEY_IS_SHARED_PLAN = "arg_key_is_shared_plan"

        fun newInstance(planId: String, toDate: LocalDate, isSharedPlan: Boolean): ScheduleTopFragment {
            return ScheduleTopFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_PLAN_ID, planId)
                    // LocalDate is Serializable, so it is stored with putSerializable and read
                    // back in onCreate through getSerializable and a safe cast.
                    putSerializable(ARG_KEY_TO_DATE, toDate)
                    putBoolean(ARG_KEY_IS_SHARED_PLAN, isSharedPlan)
                }
            }
        }
    }

    lateinit var adCreator: AdViewFactory

    /**
     * viewModels() scopes the view model to this fragment rather than to its view. Its state
     * therefore outlives a view that is destroyed while the fragment waits on the back stack.
     */
    private val viewModel by viewModels<ScheduleTopViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    private var binding: ScheduleTopBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // A missing plan id or date returns before loadPlan, which leaves the view model unloaded.
        // A date stored as another type fails the safe cast and has the same result.
        val planId = args.getString(ARG_KEY_PLAN_ID) ?: return
        val toDate = args.getSerializable(ARG_KEY_TO_DATE) as? LocalDate ?: return
        // Runs once per fragment instance rather than once per view, so a view recreated on return
        // from the back stack does not reload the plan.
        viewModel.loadPlan(this, planId, toDate, args.getBoolean(ARG_KEY_IS_SHARED_PLAN))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ScheduleTopBindingBase>(
            inflater, R.layout.fragment_schedule_top, container, false
        )
        // The view lifecycle owner lets the layout's LiveData bindings stop when the view is
        // destroyed, even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.error.observe(viewLifecycleOwner) { event ->
            val message = event.getContentIfNotHandled() ?: return@observe
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        }
        viewModel.reservationList.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // planDetail may still be empty here, in which case both dates reach
            // ReservationListFragment as null.
            val plan = viewModel.planDetail.value
            replaceMainFragment(ReservationListFragment.newInstance(viewModel.planId, plan?.fromDate, plan?.toDate))
        }
        viewModel.reservationId.observe(viewLifecycleOwner) { event ->
            val rsvId = event.getContentIfNotHandled() ?: return@observe
            replaceMainFragment(ReservationDetailFragment.newInstance(null, viewModel.planId, rsvId))
        }
        viewModel.helpPath.observe(viewLifecycleOwner) { event ->
            val url = event.getContentIfNotHandled() ?: return@observe
            startActivity(WebViewActivity.newIntent(context, url))
        }
        // The billing event carries a BillingPageType; the three edit events below carry Unit and
        // share onEditRequest, so all three open the same edit screen.
        viewModel.billing.observe(viewLifecycleOwner, ::onBillingRequest)
        viewModel.edit.observe(viewLifecycleOwner, ::onEditRequest)
        viewModel.billingEdit.observe(viewLifecycleOwner, ::onEditRequest)
        viewModel.detailEdit.observe(viewLifecycleOwner, ::onEditRequest)
        viewModel.album.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            replaceMainFragment(PlanAlbumFragment.newInstance(viewModel.planId))
        }
        viewModel.contentType.observe(viewLifecycleOwner) { event ->
            val kind = event.getContentIfNotHandled() ?: return@observe
            replaceMainFragment(FavoriteListFragment.newInstance(viewModel.planId, kind = kind))
        }
    }

    private fun onEditRequest(event: Event2<Unit>) {
        // Only the presence of content matters; the Unit value itself is ignored.
        event.getContentIfNotHandled() ?: return
        replaceMainFragment(EditPlanFragment.newInstance(viewModel.planId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held while the
        // fragment stays on the back stack.
        binding = null
    }

    private fun onBillingRequest(event: Event2<BillingPageType>) {
        // The content is taken before the context check, so a request that arrives while the
        // fragment is detached is consumed and dropped.
        val pageType = event.getContentIfNotHandled() ?: return
        val context = context ?: return
        startActivity(PaidFunctionIntroActivity.createIntent(context, pageType))
    }

    private fun replaceMainFragment(fragment: BaseFragment) {
        // This uses the activity's fragment manager, not the child one, so the new screen takes
        // over all of main_container. addToBackStack(null) lets Back return here. A null activity
        // makes the whole chain do nothing.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }
}
