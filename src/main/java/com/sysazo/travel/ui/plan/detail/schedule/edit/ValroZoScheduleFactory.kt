/*
 * Screen where the user picks a day on which to add a ValroZo to a plan. newInstance packs the
 * arguments, and onCreate unpacks them into the view model and registers observers. Those
 * observers drive a loading dialog and snackbars. On success they return the plan id and selected
 * date to the calling activity and finish it. onViewCreated fills the day list from
 * viewModel.days, and a failed load opens an alert whose button click closes the activity.
 * onDestroyView always ends with viewModel.addValroZoIfNeeded.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import app.plan.changedate.SelectDayFragmentBase
import app.plan.changedate.SelectableDayAdapter
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import app.common.UiResult
import app.common.autoCleared
import app.databinding.ScheduleSelectDayBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment

/**
 * モデルプランのスケジュール追加
 */
class ValroZoScheduleFactory :
    SelectDayFragmentBase(),
    AlertDialogFragment.AlertDialogListener {

    companion object {
        /**
         * The argument keys must match those read in onCreate, because a missing plan id or
         * ValroZo makes onCreate return before the view model is initialized.
         */
        fun newInstance(planId: String, valroZo: ValroZo, isNewPlan: Boolean = false): ValroZoScheduleFactory {
            return ValroZoScheduleFactory().apply {
                arguments = Bundle().apply {
                    putString("arg_key_plan_id", planId)
                    putParcelable("arg_key_model_plan", valroZo)
                    putBoolean("arg_key_is_new_plan", isNewPlan)
                }
            }
        }
    }

    private val viewModel by viewModels<SelectDayToAddValroZoViewModel>()
    /**
     * Assigned in onCreateView; the onCreate observers also use binding.contentLayout for
     * snackbars, so an Error must arrive while the view exists.
     */
    var binding by autoCleared<ScheduleSelectDayBinding>(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ScheduleSelectDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.plan_itinerary_titile_add_model_plan))

        // 行程日選択リスト取得後
        viewModel.days.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> {
                    // do nothing
                }
                is UiResult.Success -> {
                    // 取得成功時
                    binding.recyclerView.adapter = SelectableDayAdapter(result.data, viewModel)
                }
                is UiResult.Error -> {
                    // エラー時はエラーダイアログを表示
                    showErrorDialog(result.messageId)
                }
            }
        }
    }

    /**
     * キャンセルメニューは自動選択が無効のときのみ表示する
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!viewModel.isAutoSelectEnabled) {
            inflater.inflate(R.menu.cancel_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_navigation_cancel -> {
                // Cancel returns RESULT_CANCELED with an empty Intent and closes the activity;
                // onDestroyView still calls addValroZoIfNeeded with isAddRequested unchanged.
                activity?.setResult(Activity.RESULT_CANCELED, Intent())
                activity?.finish()
                true
            }
            else -> {
                // Unhandled items are passed to the base class.
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)

        // Without a plan id or ValroZo, nothing is initialized and no observer is registered, so
        // no state changes reach this screen.
        val planId = arguments?.getString("arg_key_plan_id") ?: return
        val plan = arguments?.getParcelable<ValroZo>("arg_key_model_plan") ?: return
        // getBoolean already yields false for an absent key, so the fallback only matters when
        // arguments is null.
        val isNewPlan = arguments?.getBoolean("arg_key_is_new_plan") ?: false
        viewModel.initialize(planId, plan, isNewPlan)

        // プラン取得/作成成功時にはdismiss
        viewModel.scheduleSaveState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                    // Each Idle emission shows another loading dialog under the same tag.
                    showLoadingDialog(R.string.cmn_loading)
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    // Reads binding, so this depends on the view having been created.
                    Snackbar.make(binding.contentLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // プランに行程追加処理成功時にはActivityを終了
        viewModel.scheduleLoadState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                    // This state's Idle shows the saving text rather than the loading text.
                    showLoadingDialog(R.string.cmn_saving)
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // Set before finish() so the flag is already true when onDestroyView calls
                    // addValroZoIfNeeded.
                    viewModel.isAddRequested = true
                    // プランのIDとモデルプランの行程日をintentに載せて返却
                    val intent = Intent().apply {
                        // The caller reads these two keys to learn which plan and which date were
                        // chosen.
                        putExtra("bundle_key_plan_id", viewModel.planId)
                        putExtra("bundle_key_plan_date", viewModel.selectedDate)
                    }
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.contentLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // ローディング
        viewModel.loading.observe(this) { event ->
            event.getContent()?.let {
                if (it) {
                    showLoadingDialog(R.string.cmn_loading)
                } else {
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the view is torn down, on both the success and the cancel paths, so the view
        // model decides from isAddRequested whether to add.
        viewModel.addValroZoIfNeeded()
    }

    /**
     * AlertDialogFragment.AlertDialogListener に対する処理
     */
    override fun onDialogButtonClicked(requestCode: Int, which: Int, resultExtras: Bundle?) {
        when (requestCode) {
            // Only the LOADING_FAILED request code from showErrorDialog reacts, and any button on
            // it closes the activity.
            AlertType.LOADING_FAILED.ordinal -> activity?.finish()
        }
    }

    override fun onDialogCancelled(requestCode: Int, resultExtras: Bundle?) {
        // NOP
    }

    private fun showLoadingDialog(@StringRes messageId: Int) {
        // The fixed tag lets dismissLoadingDialog find the dialog later.
        LoadingDialogFragment.newInstance(getString(messageId)).show(
            childFragmentManager,
            "dialog_tag_loading"
        )
    }

    private fun dismissLoadingDialog() {
        // Returns quietly when no dialog was shown, and the type check skips any other fragment
        // holding the tag.
        val fragment = childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
        if (fragment is LoadingDialogFragment) {
            fragment.dismiss()
        }
    }

    private fun showErrorDialog(@StringRes messageId: Int) {
        // The LOADING_FAILED ordinal becomes the request code that onDialogButtonClicked matches.
        AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null).apply {
            setMessageResId(messageId)
            setPositiveButtonResId(R.string.cmn_ok)
        }.show(childFragmentManager, "dialog_tag_error_back")
    }
}
