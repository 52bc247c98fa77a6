/*
 * Shows the days of a plan so an event can be moved to another day, then hands the chosen day on
 * to an insert-position screen. onCreate reads the plan id, date and event from the arguments
 * built by newInstance, starts the view model and listens for a picked date. onViewCreated fills
 * the list from the view model's days once they load. A picked date replaces the main container
 * with SelectInsertPositionFragment, while a load failure or cancel ends the activity with
 * RESULT_CANCELED.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.viewModels

import changedate.ChangeDateFragmentBase
import app.plan.changedate.SingleDayAdapter

import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Event
import app.databinding.ScheduleSelectDayBinding as FragmentScheduleSelectDayBinding
import app.common.UiResult
import app.common.autoCleared

import app.dialog.AlertDialogFragment
import app.dialog.AlertType

import java.time.LocalDate

class EventScheduleFactory : ChangeDateFragmentBase(),AlertDialogFragment.AlertDialogListener {

    private val viewModel by viewModels<SelectDayToMoveSpotViewModel>()
    
    var binding: FragmentScheduleSelectDayBinding by autoCleared()

    /**
     * Needs both a picked date and the event stored in onCreate; if either is null nothing
     * happens. The next screen gets the target date and the original viewModel.date, and the back
     * stack entry lets the user return to this list.
     */
    private fun openSpotFragment(date: LocalDate?) {
        date ?: return
        val event = viewModel.event ?: return
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, SelectInsertPositionFragment.newMoveInstance(viewModel.planId,date,viewModel.date,event))
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * onDialogButtonClicked closes the activity when the request code equals the LOADING_FAILED
     * ordinal.
     */
    private fun showLoadingFailedDialog(@StringRes messageId: Int) {
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
            .setMessageResId(messageId)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, DIALOG_TAG_ERROR_BACK)
    }

    override fun onDialogCancelled(requestCode: Int, dialogArguments: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
        // If the plan id or date is missing, onCreate stops here: the view model is not started
        // and no date observer is registered, so picking a day opens nothing.
        val planId = arguments?.getString(ARG_KEY_PLAN_ID) ?: return
        val date = arguments?.getSerializable(ARG_KEY_DATE) as? LocalDate ?: return
        viewModel.start(planId, date)
        // openSpotFragment returns early while the event is null, so a missing parcelable also
        // blocks navigation.
        viewModel.event = arguments?.getParcelable(ARG_KEY_SELECTED_EVENT)
        // Observed with the fragment as owner in onCreate, so there is one observer per fragment
        // instance rather than one per created view.
        viewModel.dateEvent.observe(this) { openSpotFragment(it.content) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cancel_menu, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScheduleSelectDayBinding.inflate(inflater,container,false)
        return binding.root
    }

    /**
     * The cancel item finishes the whole activity with RESULT_CANCELED instead of popping this
     * fragment; other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.button_navigation_cancel) {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.plan_spot_move_to_another_day))
        // Tied to the view lifecycle so the observer goes away with the view; Idle leaves the list
        // as is, and each Success builds a fresh adapter that also receives the starting date and
        // the view model.
        viewModel.days.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> {
                    //nop
                }
                is UiResult.Success -> {
                    binding.recyclerView.adapter = SingleDayAdapter(it.data, viewModel.date, viewModel)
                }
                is UiResult.Error -> showLoadingFailedDialog(it.messageId)
            }
        }
    }

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_DATE = "arg_key_date"
        private const val ARG_KEY_SELECTED_EVENT = "arg_key_selected_event"
        private const val DIALOG_TAG_ERROR_BACK = "dialog_tag_error_back"

        /**
         * The only place the argument keys are written; onCreate reads them back under the same
         * keys.
         */
        fun newInstance(planId: String, date: LocalDate, selectedEvent: Event): EventScheduleFactory {
            val bundle = Bundle().apply {
                putString(ARG_KEY_PLAN_ID, planId)
                putSerializable(ARG_KEY_DATE, date)
                putParcelable(ARG_KEY_SELECTED_EVENT, selectedEvent)
            }
            return EventScheduleFactory().apply { arguments = bundle }
        }
    }

    /**
     * Other request codes are ignored.
     */
    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, dialogArguments: Bundle?) {
        if (requestCode == AlertType.LOADING_FAILED.ordinal) {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
    }

}
