/*
 * Shows a grid of ValroZo plans for one area and reacts to the events its ViewModel emits.
 * onCreate copies the launch arguments into the ViewModel and subscribes to its event streams for
 * the fragment's whole lifetime. onCreateView starts loading, and onViewCreated ties the adapter,
 * status view and list observer to the current view. A selected plan opens ValroZoDetailFragment,
 * login and billing events start other activities, and update results appear as snackbars.
 */
package app.valrozo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.collection.UpdatedValroZoData
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.databinding.ValroZoGridBinding
import app.dialog.ErrorView
import app.dialog.LayoutState
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.valrozo.ValroZoGridViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ValroZoGridFragment : HiltFragmentDetailBase() {

    private val viewModel by viewModels<ValroZoGridViewModel>()
    var binding by autoCleared<ValroZoGridBinding>()
    private var statusView: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)

        // The area name is kept as sortKey for the toolbar title, and "args_plan_id" becomes
        // keyword, which is later handed to the detail screen.
        viewModel.sortKey = arguments?.getString("args_selected_area_name")
        viewModel.keyword = arguments?.getString("args_plan_id")
        val areaCode = arguments?.getString("args_selected_area_code")
        viewModel.updateAreaCode(areaCode)

        // These observers use the fragment as owner, so they survive view recreation, unlike
        // planList below.
        viewModel.valroZoIdState.observe(this) { showSnackbarForState(it) }
        viewModel.valroZoNameState.observe(this) { showSnackbarForResult(it) }
        viewModel.valroZoSaveState.observe(this, ::onUserNotLoggedIn)
        viewModel.valroZoState.observe(this, ::onUserLoginChecked)
        viewModel.valroZoBillingState.observe(this, ::onPaidFunctionRequired)
        viewModel.selectedPlan.observe(this, ::onValroZoSelected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ValroZoGridBinding.inflate(inflater, container, false)
        // Loading here starts a fresh load whenever the view is recreated, for example after
        // returning from the detail screen.
        viewModel.loadPlans()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is the area name only when an area code was given; otherwise it is the generic
        // plans string.
        setupToolbar(binding.toolbar, if (viewModel.areaCode != null) viewModel.sortKey else resources.getString(R.string.cmn_model_plans))
        binding.recycler.adapter = ValroZoGridAdapter(viewModel)

        statusView = ErrorView(view, binding.recycler)
        // Observed with viewLifecycleOwner because the handler touches binding and statusView,
        // which belong to the current view.
        viewModel.planList.observe(viewLifecycleOwner) { onPlanListChanged(it) }
        statusView?.setRetry(R.string.common_reload) { onReloadClick(it) }
    }

    private fun showValroZoDetail(plan: ValroZo?) {
        if (null == plan) return
        // A null id returns before any transaction, so there is neither navigation nor logging;
        // otherwise the detail screen replaces main_container and Back returns here.
        activity?.supportFragmentManager?.beginTransaction()?.replace(
            R.id.main_container,
            ValroZoDetailFragment.newInstance(
                plan.id ?: return,
                viewModel.keyword
            )
        )?.addToBackStack(null)?.commit()
        // Still runs when activity is null and no transaction was made.
        viewModel.logPlanEvent(plan.id ?: return)
    }

    private fun onValroZoSelected(event: Event2<ValroZo>) {
        showValroZoDetail(event.content ?: return)
    }

    private fun onPaidFunctionRequired(event: Event2<BillingPageType>) {
        event.content ?: return
        // content was checked above, so peekContent supplies the billing page type; a null context
        // starts nothing.
        startActivity(PaidFunctionIntroActivity.createIntent(context ?: return, event.peekContent()))
    }

    private fun startLoginActivity() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    /**
     * Save events and login-check events both lead to the same login screen.
     */
    private fun onUserNotLoggedIn(event: Event2<Unit>) {
        event.content ?: return
        startLoginActivity()
    }

    private fun onUserLoginChecked(event: Event2<Unit>) {
        event.content ?: return
        startLoginActivity()
    }

    /**
     * Idle shows progress, Success fills the adapter before showing the list, and Error shows the
     * error layout with its retry action.
     */
    private fun onPlanListChanged(result: UiResult<List<ValroZo>>) {
        when (result) {
            is UiResult.Idle -> statusView?.setStatus(LayoutState.LayoutStatus.PROGRESS)
            is UiResult.Success -> {
                (binding.recycler.adapter as? ValroZoGridAdapter)?.setPlans(
                    result.data
                )
                statusView?.setStatus(LayoutState.LayoutStatus.NORMAL)
            }
            is UiResult.Error -> statusView?.setStatus(LayoutState.LayoutStatus.ERROR)
        }
    }

    /**
     * The retry reruns the same load, and its result comes back through planList.
     */
    private fun onReloadClick(v: View) {
        viewModel.loadPlans()
    }

    /**
     * Success shows the message id carried in the data, Error the id on the result; any other
     * state shows nothing.
     */
    private fun showSnackbarForState(it: UiResult<UpdatedValroZoData>) {
        when (it) {
            is UiResult.Success -> Snackbar.make(
                binding.container,
                it.data.messageId,
                Snackbar.LENGTH_SHORT
            ).show()
            is UiResult.Error -> Snackbar.make(
                binding.container,
                it.messageId,
                Snackbar.LENGTH_SHORT
            ).show()
            else -> Unit
        }
    }

    private fun showSnackbarForResult(it: UiResult<UpdatedValroZoData>) {
        when (it) {
            is UiResult.Success -> Snackbar.make(
                binding.container,
                it.data.messageId,
                Snackbar.LENGTH_SHORT
            ).show()
            is UiResult.Error -> Snackbar.make(binding.container, it.messageId, Snackbar.LENGTH_SHORT)
                    .show()
            else -> Unit
        }
    }

    companion object {

        /**
         * Each value goes under the key that onCreate reads back, and a null argument is read back
         * as null.
         */
        fun newInstance(
            areaCode: String?,
            areaName: String?,
            keyword: String?
        ) = ValroZoGridFragment().apply {
            arguments = Bundle().apply {
                putString("args_selected_area_code", areaCode)
                putString("args_selected_area_name", areaName)
                putString("args_plan_id", keyword)
            }
        }
    }
}
