/*
 * Fragment that lets the user choose which day of a plan receives a spot. onCreate reads the plan
 * id, spot data and new-plan flag from its arguments, initializes the view model, then observes
 * the view model's states. Loading and saving states show or dismiss a tagged loading dialog. A
 * finished save returns the plan id and chosen day to the activity. Picking a day opens
 * SelectInsertPositionFragment. The view model also acts as the row listener of the adapter built
 * from the schedule list.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.plan.changedate.InsertPositionFragmentBase
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.ScheduleSelectDayBinding as FragmentScheduleSelectDayBinding
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import java.time.LocalDate

class SpotScheduleFactory : InsertPositionFragmentBase(), AlertDialogFragment.AlertDialogListener {

    var binding: FragmentScheduleSelectDayBinding by autoCleared()

    private val viewModel: SelectDayToAddSpotViewModel by viewModels()

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_SPOT_DATA = "arg_key_spot_data"
        private const val ARG_KEY_IS_NEW_PLAN = "arg_key_is_new_plan"

        // The keys written here are read back in onCreate, and isNewPlan is false unless given.
        fun newInstance(planId: String, spotData: SpotData, isNewPlan: Boolean = false): SpotScheduleFactory {
            val arguments = Bundle().apply {
                putString(ARG_KEY_PLAN_ID, planId)
                putParcelable(ARG_KEY_SPOT_DATA, spotData)
                putBoolean(ARG_KEY_IS_NEW_PLAN, isNewPlan)
            }
            return SpotScheduleFactory().apply { setArguments(arguments) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)

        // 引数の読み出し
        val id = arguments?.getString(ARG_KEY_PLAN_ID) ?: return
        val data = arguments?.getParcelable<SpotData>(ARG_KEY_SPOT_DATA) ?: return
        // getBoolean yields false for an absent key.
        val isNewPlan = arguments?.getBoolean(ARG_KEY_IS_NEW_PLAN) ?: false
        viewModel.initialize(id, data, isNewPlan)

        // These observers use the fragment as owner, not viewLifecycleOwner, so they outlive view
        // recreation while the Snackbars still read binding.contentLayout.
        viewModel.scheduleState.observe(this) { uiState ->
            when (uiState) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_loading)
                is UiResult.Success -> dismissLoadingDialog()
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.contentLayout, uiState.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // Tracks the save: on success the activity finishes with RESULT_OK, carrying the plan id
        // and selected day as extras.
        viewModel.scheduleLoadState.observe(this) { uiState ->
            when (uiState) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_saving)
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    val intent = Intent().apply {
                        putExtra("bundle_key_plan_id", viewModel.planId)
                        putExtra("bundle_key_plan_date", viewModel.selectedDay)
                    }
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.contentLayout, uiState.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // A null day content is dropped inside showDaySchedule.
        viewModel.selectedDayLive.observe(this) { selectedDayEvent ->
            showDaySchedule(selectedDayEvent.content)
        }

        viewModel.errorMessageId.observe(this) { messageIdEvent ->
            val errorMessageId = messageIdEvent.content
            // Events without a message id show nothing.
            if (errorMessageId != null) {
                Snackbar.make(binding.contentLayout, errorMessageId, Snackbar.LENGTH_SHORT).show()
            }
        }

        // The spot-added analytics event is logged only for non-null results, using the spot's
        // current name.
        viewModel.addResult.observe(this) { event ->
            if (null == event.content) {
                return@observe
            }
            AnalyticsLogger.logEvent(
                context,
                R.string.fa_event_add_spot,
                R.string.fa_key_spot_name,
                viewModel.spotData.name.get()
            )
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The cancel button appears only when the screen was not opened from the plan detail.
        if (!viewModel.isFromDetail()) {
            inflater.inflate(R.menu.cancel_menu, menu)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentScheduleSelectDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.button_navigation_cancel) {
            // Cancelling hands back RESULT_CANCELED with an empty intent.
            activity?.setResult(Activity.RESULT_CANCELED, Intent())
            activity?.finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // toolbarを設定
        setupToolbar(binding.toolbar, getString(R.string.plan_itinerary_title_add))

        //デバイダーを表示
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // Observed with the view's lifecycle, and each Success builds a fresh adapter from the
        // returned schedules. The view model is passed in as the SelectionListener.
        viewModel.scheduleList.observe(viewLifecycleOwner) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {}
                is UiResult.Error -> showErrorDialog(uiResult.messageId)
                is UiResult.Success -> {
                    binding.recyclerView.adapter =
                        ScheduleSelectDayAdapter(
                            uiResult.data,
                            viewModel.spotData,
                            viewModel
                        )
                }
            }
        }
    }

    override fun onDialogButtonClicked(requestCode: Int, which: Int, data: Bundle?) {
        when (requestCode) {
            // Only the loading-failure alert is matched, by its enum ordinal, and it closes the
            // activity as cancelled. Other request codes do nothing.
            AlertType.LOADING_FAILED.ordinal -> {
                activity?.setResult(Activity.RESULT_CANCELED, Intent())
                activity?.finish()
            }
        }
    }

    override fun onDialogCancelled(requestCode: Int, data: Bundle?) {
        // no-op
    }

    private fun dismissLoadingDialog() {
        // Looks up the same tag that showLoadingDialog uses; with no dialog shown, nothing
        // happens.
        val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading")
        if (dialog != null && dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }

    private fun showDaySchedule(date: LocalDate?) {
        date ?: return
        // Carries the plan id, chosen date, spot data and from-detail flag on to the
        // insert-position screen.
        val dialog = SelectInsertPositionFragment.newInstance(
            viewModel.planId,
            date,
            viewModel.spotData,
            viewModel.isFromDetail()
        )
        // Uses the activity's fragment manager, not childFragmentManager, because the whole main
        // container is swapped.
        activity?.supportFragmentManager?.beginTransaction()
            // 新しいFragmentに画面が切り替わるようにIDを指定して結合する
            ?.replace(R.id.main_container, dialog)
            // バックスタックに積んで戻れるようにする
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showLoadingDialog(messageId: Int) {
        val dialog = LoadingDialogFragment.newInstance(getString(messageId))
        // The tag must match the one dismissLoadingDialog searches for.
        dialog.show(childFragmentManager, "dialog_tag_loading")
    }

    private fun showErrorDialog(messageId: Int) {
        // Uses a different tag from the loading dialog, so dismissLoadingDialog never removes it.
        val dialog = AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
        dialog.setMessageResId(messageId)
        dialog.setPositiveButtonResId(R.string.cmn_ok)
        dialog.show(childFragmentManager, "dialog_tag_error_back")
    }
}
