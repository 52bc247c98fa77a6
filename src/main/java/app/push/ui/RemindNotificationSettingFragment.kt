/*
 * Shows the reminder notification settings for one plan: a master switch, a delivery-time row and
 * one checkbox per reminder type. The plan id from newInstance is passed to the view model's
 * fetchData. bindPushData rebuilds each ListData the view model publishes into two item groups.
 * Every tap is forwarded to the view model, and the time row opens a 24-hour time picker whose
 * choice goes back as an "HHmm" string.
 */
package app.push.ui

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.autoCleared
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.push.PlanPushType
import com.sysazo.travel.data.entity.push.PlanPushType.Companion.typeTitle
import app.databinding.RemindNotificationSettingBinding as FragmentRemindNotificationSettingsBinding
import com.sysazo.travel.ui.mypage.settings.notification.RemindNotificationSettingViewModel
import notification.settings.items.NotificationCheckBoxItem
import recycler.ItemGroup
import settings.item.SettingsSwitchItem
import settings.item.SettingsTextValueItem

class RemindNotificationSettingFragment : HiltFragmentWithNotificationInjector() {
    companion object {
        fun newInstance(planId: String): RemindNotificationSettingFragment {
            val fragment = RemindNotificationSettingFragment()
            fragment.arguments = bundleOf("ARG_KEY_PLAN_ID" to planId)
            return fragment
        }
    }

    private val viewModel: RemindNotificationSettingViewModel by viewModels()
    var binding: FragmentRemindNotificationSettingsBinding by autoCleared(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remind_notification_settings, container, false)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            model = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.notification_title))

        // Without a plan id nothing is observed or fetched, so the list stays empty.
        val planId = arguments?.getString("ARG_KEY_PLAN_ID") ?: return

        // Observing before calling fetchData means the first loaded result is bound.
        viewModel.remindStateLiveData.observe(viewLifecycleOwner) { bindPushData(it) }
        viewModel.fetchData(planId)
    }

    private fun bindPushData(data: ListData) {
        // Each emission replaces the whole list, so the items mirror the latest ListData and never
        // pile up.
        viewModel.events.clear()

        viewModel.events.update(
            listOf(
                ItemGroup().apply {
                    // The first group is the master switch, checked from the master flag. Tapping
                    // it leaves the toggling to the view model.
                    add(
                        SettingsSwitchItem(
                            title = getString(R.string.notification_plan_reminder),
                            checked = data.master.isRemindEnabled,
                        ) {
                            viewModel.onClickRemindSetting()
                        }
                    )
                },
                ItemGroup().apply {
                    isVisible = true
                    // When reminders are off, the second group is emptied, hiding the time row and
                    // every per-type checkbox.
                    if (data.master.isRemindEnabled) {
                        // deliveryTime is formatted as "HHmm"
                        data.planPushes.firstOrNull()?.deliveryTime?.let { deliveryTime ->
                            val hours = deliveryTime.substring(0, 2)
                            // Expects at least four characters. For example, "0930" splits into
                            // "09" and "30" and shows as "09:30".
                            val mins = deliveryTime.substring(2, 4)
                            val timeValueItem = SettingsTextValueItem(
                                title = getString(R.string.notification_reminder_time),
                                value = "$hours:$mins",
                                onClick = { showTimePicker(deliveryTime) }
                            )
                            // Inserting at index 0 keeps the time row above the checkboxes added
                            // next.
                            addAll(0, listOf(timeValueItem))
                        } ?: clear()

                        // Adds one checkbox per PlanPush, titled by its type and checked from its
                        // own enabled flag. Taps pass that type to the view model. If the first
                        // push has no delivery time, the clear above runs and only these
                        // checkboxes remain.
                        addAll(
                            data.planPushes.map {
                                NotificationCheckBoxItem(
                                    title = PlanPushType.from(it.type).typeTitle(requireContext()),
                                    checked = it.isEnabled,
                                    premiumVisible = false,
                                ) { _ ->
                                    viewModel.onClickRemindPush(PlanPushType.from(it.type))
                                }
                            }
                        )
                    } else {
                        clear()
                    }
                }
            )
        )
    }

    private fun showTimePicker(time: String) {
        // Starts the dialog at the stored time, read from the same "HHmm" layout as the settings
        // row.
        val hours = time.substring(0, 2)
        val mins = time.substring(2, 4)
        // The final true argument puts the dialog in 24-hour mode, matching the 00–23 hours of the
        // stored string.
        TimePickerDialog(
            activity,
            { _, hourOfDay, minute ->
                val hour = when {
                    // Left-pads single-digit values so the stored string always has four digits.
                    // For example, 7:05 becomes "0705" and 14:30 becomes "1430".
                    hourOfDay > 9 -> "$hourOfDay"
                    else -> "0$hourOfDay"
                }

                val min = when {
                    minute > 9 -> "$minute"
                    else -> "0$minute"
                }
                viewModel.setDeliveryTime("$hour$min")
            },
            hours.toInt(),
            mins.toInt(),
            true
        ).show()
    }
}
