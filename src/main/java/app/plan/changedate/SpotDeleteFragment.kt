/*
 * Shows a schedule's spots as a checklist so the user can pick which to delete, then asks for
 * confirmation before saving. The plan id, date, schedule and event packed by newInstance are
 * copied into the view model in onCreate, which also subscribes to its load and save states and
 * its one-shot signals. Each checkbox toggle updates the view model's selection and rebuilds the
 * list from it. Confirming the delete dialog calls confirmDelete, and a successful save or a
 * changed-date notice pops this screen. The loading dialog is shown and dismissed through a fixed
 * tag in the child fragment manager.
 */
package app.plan.changedate

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.contents.plan.Schedule
import app.databinding.SpotDeleteBinding as FragmentSpotDeleteBinding
import com.sysazo.travel.ui.plan.detail.schedule.edit.SpotDeleteViewModel
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import java.time.LocalDate

class SpotDeleteFragment : EventLogger(), AlertDialogFragment.AlertDialogListener {

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_DATE = "arg_key_date"
        private const val ARG_KEY_SCHEDULE = "arg_key_schedule"
        private const val ARG_KEY_EVENT = "arg_key_event"

        private const val FRAGMENT_TAG_DIALOG_LOADING = "dialog_tag_loading"
        private const val FRAGMENT_TAG_DIALOG_CHANGED_PLAN_DATE = "dialog_changed_plan_date"
        private const val FRAGMENT_TAG_DIALOG_DELETE_CONFIRM = "dialog_tag_delete_confirm"

        /**
         * Arguments go in a Bundle under the same keys onCreate reads back: the date as
         * Serializable, and the schedule and event as Parcelable.
         */
        fun newInstance(
            planId: String,
            date: LocalDate,
            schedule: Schedule,
            event: Event,
        ): SpotDeleteFragment {
            val args = Bundle().apply {
                putString(ARG_KEY_PLAN_ID, planId)
                putSerializable(ARG_KEY_DATE, date)
                putParcelable(ARG_KEY_SCHEDULE, schedule)
                putParcelable(ARG_KEY_EVENT, event)
            }
            return SpotDeleteFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so selection state outlives configuration changes
     * while the fragment stays.
     */
    private val viewModel: SpotDeleteViewModel by viewModels()
    var binding: FragmentSpotDeleteBinding by autoCleared()
    /**
     * Created once per fragment, attached to each new RecyclerView in onCreateView, and refilled
     * only through populateSpotList.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // Each `?: return` leaves onCreate entirely, so a missing argument also skips every
        // observer registration below; planId and date are set before beginSelection runs.
        arguments?.let {
            viewModel.planId = it.getString(ARG_KEY_PLAN_ID) ?: return
            viewModel.date = it.getSerializable(ARG_KEY_DATE) as? LocalDate ?: return
            viewModel.beginSelection(
                schedule = it.getParcelable(ARG_KEY_SCHEDULE) ?: return,
                event = it.getParcelable(ARG_KEY_EVENT) ?: return,
            )
        }

        // loadResult
        viewModel.scheduleLoadState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_loading)
                is UiResult.Success -> dismissLoadingDialog()
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.layoutContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // saveResult
        viewModel.scheduleSaveState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_saving)
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.layoutContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // A null from getContentIfNotHandled makes the observer return without acting, so a signal
        // already handled is not acted on again.
        viewModel.scheduleChanged.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            populateSpotList()
        }

        viewModel.dateChanged.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            showChangedDateDialog()
        }

        viewModel.done.observe(this) {
            it.getContentIfNotHandled() ?: return@observe
            showDeleteConfirmDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Giving the layout viewLifecycleOwner lets LiveData bound in XML stop updating once the
        // view is destroyed.
        binding = FragmentSpotDeleteBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@SpotDeleteFragment.viewModel
        }

        binding.recyclerSpots.adapter = adapter
        binding.recyclerSpots.addItemDecoration(
            DividerItemDecoration(
                binding.recyclerSpots.context,
                DividerItemDecoration.VERTICAL
            )
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.trip_delete_spot))

        // Fills the list for the new view; later rebuilds come from scheduleChanged and checkbox
        // toggles.
        populateSpotList()
    }

    override fun onDialogCancelled(requestCode: Int, data: Bundle?) {}

    /**
     * requestCode is the AlertType ordinal each dialog was created with; the changed-date dialog
     * pops regardless of button, while deletion needs the positive button, and other combinations
     * are ignored.
     */
    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, data: Bundle?) {
        when {
            requestCode == AlertType.CHANGED_PLAN_DATE.ordinal -> {
                activity?.supportFragmentManager?.popBackStack()
            }
            requestCode == AlertType.DELETE_SCHEDULE_SPOT.ordinal && resultCode == DialogInterface.BUTTON_POSITIVE -> {
                viewModel.confirmDelete()
            }
        }
    }

    private fun populateSpotList() {
        // Each event becomes a row checked if selectedEvents contains it; the toggle callback
        // writes the choice to the view model and rebuilds every row, so checkboxes always mirror
        // the view model rather than their own state.
        val items: List<DeleteSpotItem> = viewModel.allEvents.map { event ->
            DeleteSpotItem(
                event,
                viewModel.selectedEvents.contains(event)
            ) { checked ->
                viewModel.selectEvent(event, checked)

                // Reflect state change in checkboxes
                populateSpotList()
            }
        }

        // Groupie's update diffs the new items against the current ones, so only changed rows are
        // rebound.
        adapter.update(items)
    }

    private fun showChangedDateDialog() {
        AlertDialogFragment.newInstance(AlertType.CHANGED_PLAN_DATE, true, null)
            .setMessageResId(R.string.trip_coediting_changed_date_message)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, FRAGMENT_TAG_DIALOG_CHANGED_PLAN_DATE)
    }

    /**
     * The empty Bundle is passed back as data to onDialogButtonClicked; the positive button gets
     * the error color to mark the action as destructive.
     */
    private fun showDeleteConfirmDialog() {
        AlertDialogFragment.newInstance(
            AlertType.DELETE_SCHEDULE_SPOT,
            false,
            Bundle()
        ).apply {
            setMessage(this@SpotDeleteFragment.getString(R.string.plan_spot_list_delete_alert))
            setNegativeButtonResId(R.string.cmn_cancel)
            setPositiveButtonResId(R.string.cmn_delete)
            setPositiveButtonColorResId(ContextCompat.getColor(this@SpotDeleteFragment.requireContext(), R.color.error))
            show(this@SpotDeleteFragment.childFragmentManager, FRAGMENT_TAG_DIALOG_DELETE_CONFIRM)
        }
    }

    /**
     * The fixed tag is what dismissLoadingDialog looks up, so both must use the same constant.
     */
    private fun showLoadingDialog(messageResId: Int) {
        LoadingDialogFragment.newInstance(getString(messageResId))
            .show(childFragmentManager, FRAGMENT_TAG_DIALOG_LOADING)
    }

    /**
     * The safe cast makes this a no-op when no loading dialog is currently attached.
     */
    private fun dismissLoadingDialog() {
        (childFragmentManager.findFragmentByTag(FRAGMENT_TAG_DIALOG_LOADING) as? LoadingDialogFragment)
            ?.dismiss()
    }
}
