/*
 * Shows a plan's custom push notifications as a settings list and lets the user open, add or
 * bulk-select them for deletion. On view creation it registers a toolbar menu, subscribes to view
 * model events and asks the view model to fetch data for the plan id from the arguments. Each data
 * or mode change flows through buildItems, which rebuilds the two lists from the view model's
 * pushData and then refreshes the menu. The menu's visibility and the list contents both read the
 * same view model deleteMode and pushData, so they stay in step.
 */
package app.push.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.autoCleared
import com.sysazo.travel.R
import app.databinding.CustomNotificationSettingBinding as FragmentCustomNotificationSettingsBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.mypage.settings.notification.CustomNotificationSettingViewModel
import dagger.hilt.android.AndroidEntryPoint
import notification.settings.items.NotificationBasicItem
import notification.settings.items.NotificationCheckBoxItem
import settings.item.SettingsSectionHeaderItem
import settings.item.SettingsSwitchItem
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@AndroidEntryPoint
class CustomNotificationSettingFragment : HiltFragmentWithMypageInjector() {
    companion object {
        private const val ARG_KEY_PLAN_ID = "ARG_KEY_PLAN_ID"

        fun newInstance(planId: String) = CustomNotificationSettingFragment().apply {
            arguments = bundleOf(ARG_KEY_PLAN_ID to planId)
        }
    }

    var binding: FragmentCustomNotificationSettingsBinding by autoCleared()
    /**
     * Scoped to this fragment itself, so the delete mode and selection live and die with this
     * screen.
     */
    private val viewModel: CustomNotificationSettingViewModel by viewModels(ownerProducer = { this })

    private fun replaceContent(fragment: BaseFragment) {
        // Swaps the whole activity container and adds a back-stack entry, so Back returns to this
        // list; with no attached activity nothing happens.
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.main_container, fragment)
            ?.addToBackStack("ADD_CUSTOM_NOTIFICATION")?.commit()
    }

    private fun buildItems(isDeleteMode: Boolean) {
        // Nothing is rebuilt until the first fetch has filled pushData.
        val data = viewModel.pushData ?: return
        viewModel.events.P()

        val master = hl.m_2().apply {
            L(true)

            // In delete mode the master switch and section header are left out, leaving only the
            // checkbox rows.
            if (!isDeleteMode) {
                listOf(
                    SettingsSwitchItem(
                        getString(R.string.notification_custom_send),
                        data.master.isCustomEnabled,
                    ) {
                        viewModel.onClickCustomSetting()
                    },
                    SettingsSectionHeaderItem(getString(R.string.notification_custom_setting)),
                ).also(this@apply::j)
            }
        }

        val items = hl.m_2().apply {
            L(true)
            if (data.master.isCustomEnabled) {
                if (isDeleteMode) {
                    // A row's checked state comes from the view model's selectedIds, so selections
                    // survive a rebuild.
                    data.planPushes.map { item ->
                        val title = item.title ?: ""
                        // Delivery date and time come as "yyyyMMdd" + "HHmm"
                        val sendAt =
                            LocalDateTime.parse(item.deliveryDate + item.deliveryTime, DateTimeFormatter.ofPattern("yyyyMMddHHmm"))
                                .format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))

                        NotificationCheckBoxItem(
                            title = title,
                            subtitle = item.message,
                            description = sendAt,
                            checked = viewModel.selectedIds.any { it == item.id },
                            premiumVisible = false,
                            checkedChangeAction = {
                                viewModel.toggleSelection(item.id)
                            },
                        )
                    }
                } else {
                    data.planPushes.map { item ->
                        val title = item.title ?: ""
                        // Eight date digits and four time digits are reformatted with slashes and
                        // a colon; any other shape makes the parse throw.
                        val sendAt =
                            LocalDateTime.parse(item.deliveryDate + item.deliveryTime, DateTimeFormatter.ofPattern("yyyyMMddHHmm"))
                                .format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))

                        NotificationBasicItem(
                            title = title,
                            subtitle = item.message,
                            description = sendAt,
                            premiumVisible = false,
                            clickAction = {
                                val planId = arguments?.getString(ARG_KEY_PLAN_ID) ?: return@NotificationBasicItem
                                replaceContent(AddCustomNotificationFragment.newInstance(planId = planId, pushId = item.id))
                            },
                        )
                    }
                }.also(this@apply::j)
            } else {
                // With custom notifications switched off, no plan push rows are shown.
                this@apply.clear()
            }
        }

        // The two lists are passed together, master section first.
        viewModel.events.c0(listOf(master, items))
        // Re-runs onCreateMenu so the delete and cancel items match the freshly built data.
        requireActivity().invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentCustomNotificationSettingsBinding>(
            inflater,
            R.layout.fragment_custom_notification_settings,
            container,
            false,
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CustomNotificationSettingFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.notification_title))

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Both menu items land here, so any selection flips the mode; a null mode counts
                // as false and becomes true.
                viewModel.deleteMode.value = !(viewModel.deleteMode.value ?: false)
                buildItems(viewModel.deleteMode.value ?: false)
                requireActivity().invalidateOptionsMenu()
                return true
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_custom_notification, menu)
                menu.findItem(R.id.custom_notification_delete).apply {
                    // Delete shows only outside delete mode, with at least one plan push and
                    // custom notifications enabled; cancel shows only in delete mode.
                    isVisible =
                        !(viewModel.deleteMode.value ?: false) &&
                            !viewModel.pushData?.planPushes.isNullOrEmpty() &&
                            viewModel.pushData?.master?.isCustomEnabled == true
                }
                menu.findItem(R.id.custom_notification_cancel).apply {
                    isVisible = viewModel.deleteMode.value ?: false
                }
            }
        }, viewLifecycleOwner)

        // Without a plan id the menu is still registered, but no events are observed and nothing
        // is fetched.
        val planId = arguments?.getString(ARG_KEY_PLAN_ID) ?: return

        viewModel.snackbarEvents.observe(viewLifecycleOwner) {
            // The event content is the delete mode to render; null content leaves the list as it
            // is.
            val isDeleteMode = it.content ?: return@observe
            buildItems(isDeleteMode)
        }
        viewModel.messageEvents.observe(viewLifecycleOwner) {
            it.content ?: return@observe
            // Opens the add screen with no push id, unlike a row click, which passes the tapped
            // push's id.
            replaceContent(AddCustomNotificationFragment.newInstance(planId))
        }

        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            it.content ?: return@observe
            requireActivity().invalidateOptionsMenu()
            // Reloads the plan's notifications after refreshing the menu.
            viewModel.fetchData(planId)
        }

        viewModel.fetchData(planId)
    }
}
