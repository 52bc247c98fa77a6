/*
 * Builds a notification settings screen from two Groupie adapters that the view model holds: a
 * primary list of per-plan push settings and a secondary list of recommended-article settings. On
 * view creation it checks whether notifications are allowed. If they are, it loads the plan data
 * and the recommended setting; if not, it requests POST_NOTIFICATIONS and either loads on grant or
 * shows a toast and pops back on denial. LiveData observers redraw each list when plan masters or
 * the enabled flag change. An event stream opens the area picker, whose onSaved callback passes
 * the chosen area back to the view model. Paid-only rows send non-Pro users to a billing intro
 * activity, and a RESULT_OK return reloads the plan data.
 */
package app.push.ui

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.push.PlanPushMaster
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import app.databinding.NotificationSettingBinding as FragmentNotificationSettingsBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.mypage.settings.SettingsNotifyAreaListDialogFragment
import com.sysazo.travel.ui.mypage.settings.notification.NotificationSettingViewModel
import com.xwray.groupie.Section
import app.common.autoCleared
import app.dialog.InformationDialogFragment
import notification.settings.items.NotificationBasicItem
import notification.settings.items.NotificationSwitchItem
import settings.item.SettingsDividerItem
import settings.item.SettingsSectionHeaderItem
import settings.item.SettingsSwitchItem
import settings.item.SettingsTextValueItem

/**
 * Implements AreaSavedListener so the area dialog shown in showNotifyAreaDialog can report the
 * user's choice back through onSaved.
 */
class NotificationSettingsFragment : HiltFragmentWithSettingsInjector(),
    SettingsNotifyAreaListDialogFragment.AreaSavedListener {

    private val viewModel: NotificationSettingViewModel by viewModels()
    /**
     * Bound with autoCleared, so it is valid only between onCreateView and the destruction of the
     * view; touching it outside that window is not allowed.
     */
    var binding: FragmentNotificationSettingsBinding by autoCleared()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED. On grant it sets receiveFromOwner to true directly instead of
     * checking again. On denial it leaves the screen by popping the activity's back stack.
     */
    private val permissionLauncher2 =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isSuccess ->
            if (isSuccess) {
                viewModel.receiveFromOwner = true
                viewModel.updateRecommendedNotification()
                viewModel.initPlanPushMaster()
            } else {
                Toast.makeText(activity, "機能の利用には通知の送信の権限の許可が必要です", Toast.LENGTH_SHORT).show()
                activity?.supportFragmentManager?.popBackStack()
            }
        }

    /**
     * Receives the result of PaidFunctionIntroActivity, which only launchPaidFunctionIntro starts.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleIntentResult(result)
        }

    companion object {
        /**
         * The fragment takes no arguments, so each call returns a fresh, unconfigured instance.
         */
        fun create(): NotificationSettingsFragment = NotificationSettingsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_notification_settings,
            container,
            false
        )
        // Ties layout LiveData bindings on viewModel to the view lifecycle, so they update only
        // while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.settings_title))

        // Any non-null content opens the dialog; the payload itself is not used.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            event.getContent()?.let {
                showNotifyAreaDialog()
            }
        }

        viewModel.planPushMasters.observe(viewLifecycleOwner) { list ->
            renderPlanPushList(list)
        }

        // The article section also reads refreshToken, but only changes to enabledLiveData trigger
        // a redraw here.
        viewModel.enabledLiveData.observe(viewLifecycleOwner) {
            renderArticleSettings()
        }

        // Runs on each view creation; syncNotificationPermission also writes receiveFromOwner as a
        // side effect before this branch is chosen.
        if (syncNotificationPermission()) {
            viewModel.initPlanPushMaster()
            viewModel.updateRecommendedNotification()
        } else {
            permissionLauncher2.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Both values may be null and are passed through to the view model unchanged.
     */
    override fun onSaved(areaName: String?, areaCode: String?) {
        viewModel.updateTopics(areaName, areaCode)
    }

//region プライベートメソッド

    private fun handleIntentResult(result: ActivityResult?) {
        // A null result or any other result code, such as a cancel, leaves the plan list as it is.
        if (result?.resultCode == Activity.RESULT_OK) {
            viewModel.initPlanPushMaster()
        }
    }

    private fun showNotifyAreaDialog() {
        // Shown with childFragmentManager, so the dialog belongs to this fragment rather than to
        // the activity.
        SettingsNotifyAreaListDialogFragment.create2()
            .show(childFragmentManager, "dialog_tag_settings_notify_area")
    }

    private fun syncNotificationPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that,
        // notifications count as enabled without a check, so the permission launcher is never
        // reached.
        val enabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        } else {
            true
        }
        // Stores the result in the view model before returning it, so the view model's flag always
        // mirrors the latest check.
        viewModel.receiveFromOwner = enabled
        return viewModel.receiveFromOwner
    }

    /**
     * Replaces the activity's main_container, not a child of this fragment, and adds the change to
     * the back stack so Back returns here. It does nothing when the fragment is detached.
     */
    private fun replaceFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun launchPaidFunctionIntro() {
        // Returns without launching when the fragment is not attached to a context.
        val context = context ?: return
        intentLauncher.launch(
            PaidFunctionIntroActivity.createIntent(
                context,
                BillingPageType.NOTIFICATION
            )
        )
    }
//endregion


//region Adapter

    private fun renderPlanPushList(list: List<PlanPushMaster>) {
        // The adapter is held by the view model, not by the view, and is updated in place on each
        // render.
        val planPushAdapter = viewModel.primaryAdapter
        // Without a stored session, the incoming list is ignored and every row is removed.
        if (!viewModel.loggedIn) {
            planPushAdapter.clear()
            return
        }

        // Rendering order is one header section, then two sections per plan (a summary row and its
        // collapsible child section), then a trailing section with a divider and the invited-plan
        // switch. For example, 2 plans give 1 + 2×2 + 1 = 6 sections.
        val newList = buildList {
            add(
                Section().apply {
                    add(SettingsSectionHeaderItem(getString(R.string.notification_plan_title)))
                }
            )

            // Each plan's summary row shows fromDate and toDate joined by a tilde. Its arrow
            // points DOWN when the plan is expanded and UP when it is collapsed, and a click asks
            // the view model to toggle showChildMenu.
            list.forEach { plan ->
                add(
                    Section().apply {
                        add(
                            NotificationBasicItem(
                                title = plan.planTitle,
                                subtitle = plan.fromDate + "~" + plan.toDate,
                                enabled = true,
                                arrowDirection = if (plan.showChildMenu) {
                                    NotificationBasicItem.ArrowDirection.DOWN
                                } else {
                                    NotificationBasicItem.ArrowDirection.UP
                                },
                                clickAction = { viewModel.updateShowChildMenu(plan) }
                            )
                        )
                    }
                )

                add(
                    Section().apply {
                        // The collapsed branch clears this section, so hide-when-empty applies
                        // exactly when showChildMenu is false.
                        setHideWhenEmpty(true)
                        if (plan.showChildMenu) {
                            // This flag drives only the premium markers on the send-member switch
                            // and the custom row. Whether a tap goes through is decided separately
                            // by isPro at click time.
                            val isSendMemberActive = viewModel.membershipPlan.isNonPaid
                            addAll(
                                listOf(
                                    NotificationSwitchItem(
                                        title = getString(R.string.notification_plan_member_sending),
                                        checked = plan.sendMemberEnabled,
                                        subMenuVisible = true,
                                        premium = isSendMemberActive,
                                        checkedChangeAction = {
                                            if (viewModel.membershipPlan.isPro) {
                                                // The plan itself is passed, not the new checked
                                                // value; non-Pro users are sent to the billing intro
                                                // instead.
                                                viewModel.updateSendMemberSetting(plan)
                                            } else {
                                                launchPaidFunctionIntro()
                                            }
                                        }
                                    ),
                                    NotificationBasicItem(
                                        title = getString(R.string.notification_plan_reminder),
                                        subMenuVisible = true,
                                        premiumVisible = false,
                                        currentValue = if (plan.isRemindEnabled) "オン" else "オフ",
                                        arrowDirection = NotificationBasicItem.ArrowDirection.RIGHT,
                                        clickAction = {
                                            replaceFragment(
                                                RemindNotificationSettingFragment.newInstance(plan.planId)
                                            )
                                        }
                                    ),
                                    NotificationBasicItem(
                                        title = getString(R.string.notification_plan_custom),
                                        subtitle = getString(R.string.notification_plan_custom_description),
                                        subMenuVisible = true,
                                        premiumVisible = isSendMemberActive,
                                        currentValue = if (plan.isCustomEnabled) "オン" else "オフ",
                                        arrowDirection = NotificationBasicItem.ArrowDirection.RIGHT,
                                        clickAction = {
                                            if (viewModel.membershipPlan.isPro) {
                                                // Only Pro users reach the custom screen; the
                                                // reminder row above opens its screen for every
                                                // user.
                                                replaceFragment(
                                                    CustomNotificationSettingFragment.newInstance(plan.planId)
                                                )
                                            } else {
                                                launchPaidFunctionIntro()
                                            }
                                        }
                                    )
                                )
                            )
                        } else {
                            clear()
                        }
                    }
                )
            }

            add(
                Section().apply {
                    // This switch reads SharedPreferences through PrefUserSettingsConfig at render
                    // time, not view model state. A change writes the preference first and then
                    // informs the view model, so the next render shows the new value.
                    val planPushReceiveFromOwner =
                        PrefUserSettingsConfig.getPlanPushReceiveFromOwner(requireContext())
                    addAll(
                        listOf(
                            SettingsDividerItem(),
                            NotificationSwitchItem(
                                title = getString(R.string.notification_invited_plan),
                                checked = planPushReceiveFromOwner,
                                premium = false,
                                helpVisible = true,
                                helpAction = {
                                    val dialog = InformationDialogFragment.newInstance(
                                        getString(R.string.notification_invited_plan),
                                        getString(R.string.notification_invited_plan_message)
                                    )
                                    dialog.show(childFragmentManager, "INFO_NOTIFICATION_TAG")
                                },
                                checkedChangeAction = {
                                    PrefUserSettingsConfig.setPlanPushReceiveFromOwner(
                                        requireContext(),
                                        it
                                    )
                                    viewModel.setPlanPushReceiveFromOwner(it)
                                }
                            )
                        )
                    )
                }
            )
        }
        // update diffs the new sections against the current groups instead of rebuilding the whole
        // list.
        planPushAdapter.update(newList)
    }

    private fun renderArticleSettings() {
        // A missing value counts as false. The same flag sets the switch state and whether the
        // area row is enabled.
        val arrowRecommend = viewModel.enabledLiveData.value ?: false
        // refreshToken's current value is shown as the area label; when it is null, the
        // explorer_tab_recommend string is shown instead.
        val notifyAreaName = viewModel.refreshToken.value ?: getString(R.string.explorer_tab_recommend)
        viewModel.secondaryAdapter.update(
            listOf(
                SettingsSectionHeaderItem(getString(R.string.notification_article_title)),
                SettingsSwitchItem(
                    title = getString(R.string.notification_article_recommend),
                    checked = arrowRecommend
                ) {
                    // The switch forwards its new checked state. A click on the area row emits an
                    // event, which the observer in onViewCreated turns into the area dialog, and
                    // the dialog's onSaved then calls updateTopics.
                    viewModel.updateTrackingEnabled(it)
                },
                SettingsTextValueItem(
                    title = getString(R.string.notification_article_recommend_area),
                    value = notifyAreaName,
                    enabled = arrowRecommend,
                    onClick = {
                        viewModel.emitEvent()
                    }
                )
            )
        )
    }
//endregion
}
