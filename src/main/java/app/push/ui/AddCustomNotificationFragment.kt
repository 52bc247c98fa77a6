/*
 * Shows a screen for setting up a custom push notification for one plan, with an optional existing
 * push id. newInstance stores the ids as fragment arguments, and onViewCreated reads them, passes
 * them to the view model, registers observers and then starts the fetch. A scheduled event opens a
 * date-time picker limited to the plan's date range. The picker reports the chosen value back
 * through onSelected into the view model, and a submitted event pops this screen off the
 * activity's back stack.
 */
package app.push.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.autoCleared
import com.sysazo.travel.R
import app.databinding.AddCustomNotificationBinding as FragmentAddCustomNotificationBinding
import com.sysazo.travel.ui.mypage.settings.notification.AddCustomNotificationViewModel
import java.time.LocalDate
import java.time.LocalDateTime

class AddCustomNotificationFragment : HiltFragmentWithFragmentInjector(), OffsetTimePickerDialog.OnOffsetSelectedListener {

    private val viewModel: AddCustomNotificationViewModel by viewModels()

    var binding: FragmentAddCustomNotificationBinding by autoCleared()

    override fun onSelected(localDateTime: LocalDateTime) {
        viewModel.setDateTime(localDateTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsBottomNav = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_custom_notification, container, false)
        // Lets LiveData expressions in the layout refresh while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.notification_title))

        // Without a plan id, nothing is observed or fetched.
        arguments?.let {
            it.getString("ARG_KEY_PLAN_ID")?.let { planId ->
                viewModel.planId = planId
                // Bundle.getLong returns 0 for a missing key or a stored null, so a push id
                // omitted in newInstance arrives here as 0, not null.
                val pushId = arguments?.getLong("ARG_KEY_PUSH_ID")
                viewModel.pushId = pushId
                // Both observers are registered before fetchData, so events emitted during the
                // fetch are still delivered.
                viewModel.submitted.observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled() ?: return@observe
                    activity?.supportFragmentManager?.popBackStack()
                }
                // LocalDate.parse expects ISO-8601 text and throws DateTimeParseException on any
                // other format.
                viewModel.scheduled.observe(viewLifecycleOwner) { event ->
                    event.getContentIfNotHandled()?.let { (data, date) ->
                        OffsetTimePickerDialog.newInstance(
                            LocalDate.parse(data.fromDate),
                            LocalDate.parse(data.toDate),
                            date
                        ).show(childFragmentManager, "TAG_NOTIFICATION_DELIVERY_DATE_PICKER")
                    }
                }
                viewModel.fetchData(planId, pushId)
            }
        }
    }

    companion object {
        /**
         * The two keys must match the ones read in onViewCreated.
         */
        fun newInstance(planId: String, pushId: Long? = null): AddCustomNotificationFragment {
            return AddCustomNotificationFragment().apply {
                arguments = bundleOf(
                    "ARG_KEY_PLAN_ID" to planId,
                    "ARG_KEY_PUSH_ID" to pushId
                )
            }
        }
    }
}
