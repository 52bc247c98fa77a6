/*
 * Shows one item's detail screen, loaded from the id passed in the arguments, and sends the user
 * on to other screens. onCreate copies the arguments into the view model and registers observers
 * for one-shot events: login, billing intro, plan selection, plan creation, add-to-schedule and
 * plan detail. onViewCreated watches planResult to switch the loading overlay, bind the data and
 * build the pager. The app bar offset toggles between the floating button and a favorite toolbar
 * item that is visible only while the button is GONE. Results from request codes 100 and 110 show
 * a snackbar that can lead into plan detail.
 */
package app.valrozo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.valrozo.ValroZoDetailViewModel
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.create.CreatePlanActivity
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import app.addeventmenu.PlanDetailFragment
import app.common.CheckPlanSnackbar
import app.common.UiResult
import app.common.autoCleared
import app.databinding.ValroZoDetailBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.AppBarStateListener
import app.dialog.ErrorView
import app.dialog.LayoutState
import java.time.LocalDate
import javax.inject.Inject
import kotlin.math.abs

/**
 * The AlertDialogListener callbacks receive the loading-failed dialog's button, which closes this
 * screen.
 */
class ValroZoDetailFragment : HiltFragmentListBase(), AlertDialogFragment.AlertDialogListener {

    companion object {
        /**
         * Each key written here must match the key onCreate reads. valroZoId goes under
         * "arg_key_model_plan_id" and reaches onPlanIdReceived, while planId goes under
         * "arg_key_plan_id" and becomes viewModel.planName. isNonEditable becomes
         * viewModel.isSelected.
         */
        fun newInstance(
            valroZoId: String,
            planId: String? = null,
            showBottomNav: Boolean = false,
            isNonEditable: Boolean = false,
        ): ValroZoDetailFragment {
            return ValroZoDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_key_model_plan_id", valroZoId)
                    putBoolean("arg_key_show_bottom_nav", showBottomNav)
                    putString("arg_key_plan_id", planId)
                    putBoolean("arg_key_is_non_editable", isNonEditable)
                }
            }
        }
    }

    private val viewModel: ValroZoDetailViewModel by viewModels()
    private var binding: ValroZoDetailBinding by autoCleared()

    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    /**
     * Stays null until onViewCreated builds it over the root and coordinator layout, so every
     * status change uses ?.
     */
    private var loadingOverlay: ErrorView? = null

    /**
     * Adds the favorite item only when a plan is selected. The offset listener calls
     * invalidateOptionsMenu whenever the button's visibility flips, which reruns this and lets the
     * item follow the button inversely.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (viewModel.selectedPlan == null) return
        // Group 0, item id 10, order 1; onOptionsItemSelected matches on the same id 10.
        val menuItem = menu.add(0, 10, 1, R.string.menu_favorite)
        updateFavoriteIcon(menuItem)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        menuItem.isVisible = when (binding.fab.visibility) {
            View.GONE -> true
            else -> false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            10 -> {
                // With no selected plan the click is reported as unhandled by returning false.
                val plan = viewModel.selectedPlan ?: return false
                viewModel.onValroZoChanged(plan)
                // The icon is read again from the selected plan's isSaved after onValroZoChanged
                // is called.
                updateFavoriteIcon(item)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_model_plan,
            container,
            false
        )

        binding.apply {
            this.lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@ValroZoDetailFragment.viewModel
            this.travelMode = MoveType
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, "")
        loadingOverlay = ErrorView(binding.root, binding.coordinatorLayout)
        // ViewModel へイベントを設定
        viewModel.planResult.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> {
                    loadingOverlay?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    loadingOverlay?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    val result = it.data
                    binding.valroZo = result
                    binding.secondaryToolbar.visibility = View.GONE
                    // A new adapter built on childFragmentManager is created for every Success
                    // value, so the pages are nested fragments of this one.
                    binding.viewPager.adapter = ValroZoPagerAdapter(childFragmentManager, result, viewModel.planName)
                    // Logging needs a non-null title. LiveData hands its latest value to the
                    // observer of a recreated view, so a recreated view logs the view event again.
                    result.title?.let {
                        logAnalyticsEvent(R.string.fa_event_view_model_plan, R.string.fa_key_model_plan_name, it)
                        viewModel.logAction(R.string.td_category_model_plan, R.string.td_action_model_plan_view, viewModel.selectedPlan?.id)
                    }
                }
                is UiResult.Error -> {
                    loadingOverlay?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    showLoadingFailedDialog(it.messageId)
                }
            }
        }

        // If context is null, the elvis return leaves onViewCreated here, skipping the app bar
        // listener, tab setup and margin change below.
        binding.collapsingToolbar.setExpandedTitleColor(context?.let { ContextCompat.getColor(it, android.R.color.transparent) } ?: return)

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateUnchanged(appBarLayout: AppBarLayout, offset: Int) {
                // The scroll distance is compared with the header image height. For example, with
                // a 600px image an offset of -400 shows the button and an offset of -700 hides it.
                if (abs(offset) <= binding.imageView.height) {
                    if (binding.fab.visibility == View.GONE) {
                        binding.fab.show()
                        activity?.invalidateOptionsMenu()
                    }
                }
                else if (binding.imageView.height < abs(offset)){
                    if (binding.fab.visibility == View.VISIBLE) {
                        // The menu is rebuilt only in onHidden, once the hide animation has set
                        // visibility to GONE, so onCreateOptionsMenu sees the final state.
                        binding.fab.hide(object : FloatingActionButton.OnVisibilityChangedListener() {
                            override fun onHidden(fab: FloatingActionButton?) {
                                activity?.invalidateOptionsMenu()
                            }
                        })
                    }
                }
            }
            // The collapsed title is drawn in keshizumi when fully collapsed and transparent when
            // idle; other states keep the current colour.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.COLLAPSED -> {
                        binding.collapsingToolbar.setCollapsedTitleTextColor(context?.let { it1 -> ContextCompat.getColor(it1, R.color.keshizumi) } ?: return)
                    }
                    State.IDLE -> {
                        binding.collapsingToolbar.setCollapsedTitleTextColor(context?.let { it1 -> ContextCompat.getColor(it1, android.R.color.transparent) } ?: return)
                    }
                    else -> {
                    }
                }
            }
        })

        // autoRefresh is true, so the tabs rebuild when the adapter is replaced on a later
        // Success.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true)

        // When the bottom navigation is shown, the root's bottom margin grows by actionbar_height;
        // for example, a margin of 0 with a 150px dimension becomes 150px.
        if (viewModel.isRegistered) {
            val addHeight = resources.getDimensionPixelSize(R.dimen.actionbar_height)
            val rootParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            rootParams.setMargins(rootParams.leftMargin, rootParams.topMargin, rootParams.rightMargin, rootParams.bottomMargin + addHeight)
            binding.root.layoutParams = rootParams
        }
    }

    /**
     * Every argument is pushed into the view model before any observer is registered, and this
     * runs again whenever the fragment is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.isRegistered = arguments?.getBoolean("arg_key_show_bottom_nav", false) ?: false;
        viewModel.planName = arguments?.getString("arg_key_plan_id", null)
        viewModel.isSelected = arguments?.getBoolean("arg_key_is_non_editable") ?: false
        // The id is null when there are no arguments and "" when the key is missing; both still
        // reach onPlanIdReceived.
        val valroZoId = arguments?.getString("arg_key_model_plan_id", "")
        viewModel.onPlanIdReceived(valroZoId)

        setShowsBottomNav(viewModel.isRegistered)

        // These observers use the fragment, not the view, as lifecycle owner, yet they touch
        // binding.containerLayout, so they expect a view to exist when a value arrives. Idle
        // values are ignored, and success and failure both show a message id.
        viewModel.valroZoIdState.observe(this) {
            when (it) {
                is UiResult.Idle -> return@observe
                is UiResult.Success -> Snackbar.make(binding.containerLayout, it.data.messageId, Snackbar.LENGTH_SHORT).show()
                is UiResult.Error -> Snackbar.make(binding.containerLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.valroZoNameState.observe(this) {
            when (it) {
                is UiResult.Idle -> return@observe
                is UiResult.Success -> Snackbar.make(binding.containerLayout, it.data.messageId, Snackbar.LENGTH_SHORT).show()
                is UiResult.Error -> Snackbar.make(binding.containerLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
            }
        }

        // Three separate events (save, state and loginRequired) all end in openLogin.
        viewModel.valroZoSaveState.observe(this) { event ->
            if (event.content == null) return@observe
            openLogin()
        }
        viewModel.valroZoState.observe(this) { event ->
            if (event.content == null) return@observe
            openLogin()
        }
        viewModel.valroZoBillingState.observe(this) { event ->
            if (event.content == null) return@observe
            // The billing event's payload is read with peekContent and passed to the paid-function
            // intro intent.
            context?.let { startActivity(PaidFunctionIntroActivity.createIntent(it, event.peekContent())) }
        }
        viewModel.loginRequiredEvent.observe(this) { event ->
            if (event.content == null) return@observe
            openLogin()
        }

        viewModel.addScheduleEvent.observe(this) { event ->
            if (event.content == null) return@observe
            showPlanSelectDialog()
        }

        viewModel.addPlanEvent.observe(this) { event ->
            if (event.content == null) return@observe
            openCreatePlan()
            logAnalyticsEvent(R.string.fa_event_create_plan, R.string.fa_key_from_screen, getString(R.string.fa_value_from_screen_model_plan))
            viewModel.logAction(R.string.td_category_model_plan, R.string.td_action_model_plan_create_new_plan, viewModel.selectedPlan?.id)
        }

        // Despite its name, this event carries a plan id and opens add-to-schedule for it.
        viewModel.toastMessage.observe(this) { event ->
            val planId = event.content ?: return@observe
            openAddToSchedule(planId)
        }

        viewModel.addSpotToPlanEvent.observe(this) { event ->
            val (planId, visitDate) = event.content ?: return@observe
            openPlanDetail(planId, visitDate)
        }

    }

    /**
     * Only the LOADING_FAILED request code acts: it pops the activity's back stack and leaves this
     * screen; every other code is ignored.
     */
    override fun onDialogButtonClicked(requestCode: Int, button: Int, extras: Bundle?) {
        when (requestCode) {
            AlertType.LOADING_FAILED.ordinal -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            else -> {
                // SKIP
            }
        }
    }

    override fun onDialogCancelled(requestCode: Int, extras: Bundle?) {
        // SKIP
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Both request codes are handled the same way, and a result other than RESULT_OK is
            // dropped. A date extra that is missing or not a LocalDate becomes null through the
            // as? cast, which leads to the message-only branch.
            100, 110 -> {
                if (resultCode != Activity.RESULT_OK) return
                val planId = data?.getStringExtra("bundle_key_plan_id")
                val visitDate = data?.getSerializableExtra("bundle_key_plan_date") as? LocalDate
                showSpotAddedMessage(planId, visitDate)
            }
        }
    }

    private fun showSpotAddedMessage(planId: String?, visitDate: LocalDate?) {
        // Both values are required. For example, planId "" with a valid date shows only the plain
        // LENGTH_LONG message.
        if (!planId.isNullOrEmpty() && visitDate != null) {
            // プランIDと訪問日が入っていたら保存完了メッセージ＋プラン表示
            snackBarCreator.show(binding.containerLayout) {
                // The snackbar's lambda passes the plan id and date to viewModel.addSpotToPlan.
                viewModel.addSpotToPlan(planId, visitDate)
            }
        } else {
            // プランIDが入っていなかったら、メッセージのみ
            Snackbar.make(binding.containerLayout, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * newInstance may return null, and then the ?. chain shows nothing; the dialog lives in
     * childFragmentManager under "loading_failed_dialog".
     */
    private fun showLoadingFailedDialog(messageId: Int) = AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)?.apply {
        setMessageResId(messageId)
        setNegativeButtonResId(R.string.cmn_ok)
    }?.show(childFragmentManager, "loading_failed_dialog")

    /**
     * With no selected plan the dialog is silently not shown.
     */
    private fun showPlanSelectDialog() {
        val plan = viewModel.selectedPlan ?: return
        SelectPlanDialogFragment.newInstanceForValroZo(plan)
                .show(childFragmentManager, "dialog_select_plan")
    }

    /**
     * Activity, context and selected plan must all be present, or nothing starts.
     */
    private fun openCreatePlan() {
        val activity = this@ValroZoDetailFragment.activity ?: return
        val context = this@ValroZoDetailFragment.context ?: return
        val plan = viewModel.selectedPlan ?: return
        CreatePlanActivity.start(activity, CreatePlanActivity.newValroZoIntent(context, plan))
    }

    private fun openLogin() = startActivity(Intent(context, LoginTopActivity::class.java))


    /**
     * Uses the activity's fragment manager. With no fragment tagged "fragment_tag_plan_detail", a
     * new plan detail replaces main_container and joins the back stack. Otherwise the date is
     * posted as a fragment result under REQUEST_KEY_SELECT_DATE, and then the back stack is popped
     * inclusively by that tag name.
     */
    private fun openPlanDetail(planId: String, planDate: LocalDate) = activity?.run {
        val manager = supportFragmentManager
        val tag = "fragment_tag_plan_detail"
        val fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            manager.beginTransaction()
                    .replace(R.id.main_container, PlanDetailFragment.newInstance(planId, planDate), tag)
                    .addToBackStack(null)
                    .commit()
        } else {
            manager.setFragmentResult(
                    "REQUEST_KEY_SELECT_DATE", bundleOf("REQUEST_KEY_SELECT_DATE" to planDate))
            manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun openAddToSchedule(planId: String) {
        val activity = this@ValroZoDetailFragment.activity ?: return
        val context = this@ValroZoDetailFragment.context ?: return
        val plan = viewModel.selectedPlan ?: return
        AddToScheduleActivity.launchForResult(activity, AddToScheduleActivity.newAddValroZoIntent(context, plan, planId))
    }

    /**
     * Both resource ids are resolved to strings, so the event name and its single parameter key
     * come from string resources; nothing is logged without a context.
     */
    private fun logAnalyticsEvent(eventId: Int, keyId: Int, value: String) {
        val context = this.context ?: return
        val analyticsInstance = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()

        bundle.putString(getString(keyId), value)
        analyticsInstance.logEvent(getString(eventId), bundle)
    }

    private fun updateFavoriteIcon(menuItem: MenuItem) {
        // A missing plan or a missing flag counts as not saved and selects the border icon.
        val isSaved = viewModel.selectedPlan?.isSaved?.get() == true
        val icon = if (isSaved) R.drawable.ic_favorite_24dp else R.drawable.ic_favorite_border_24dp
        menuItem.setIcon(icon)
    }
}
