/*
 * Lets the user edit a route search condition. onCreate reads the condition and an account-setting
 * flag from the arguments and passes them to the view model. It then observes the view model's
 * one-shot events: one opens the special pass list, one may show a confirmation dialog, one shows
 * a Snackbar, and one finishes the edit. The special pass list hands its choice back through a
 * fragment result, which is written into the view model. When editing finishes, the condition is
 * either saved to the server or passed to the listener, depending on isLoadFromServer.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.route.condition.HiltFragmentBaseC
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition
import app.databinding.RouteSearchConditionSettingBinding as FragmentRouteSearchConditionSettingBinding
import app.common.UiResult
import app.common.autoCleared
import dialog.ConfirmationDialogFragment as ConfirmationDialog
import dialog.ConfirmationDialogType

/**
 * 経路探索条件設定フラグメント
 */
class MoveEditTargetB : HiltFragmentBaseC() {

    var binding: FragmentRouteSearchConditionSettingBinding by autoCleared()

    /**
     * Receives the edited condition only when isLoadFromServer is false; in server mode it is
     * never called.
     */
    interface MoveTypeEditListener {
        fun onConditionChanged(condition: RouteSearchCondition)
    }

    private val viewModel: RouteSearchConditionSettingViewModel by viewModels()

    /**
     * Set through setListener and not kept in arguments. If it is null, a finished edit still pops
     * the back stack but the condition is dropped.
     */
    private var listener: MoveTypeEditListener? = null

    companion object {

        /**
         * The argument keys here must match the ones read in onCreate. A null condition is stored
         * as is.
         */
        fun newInstance(condition: RouteSearchCondition?, isAccountSetting: Boolean): MoveEditTargetB {
            val b = Bundle().apply {
                putParcelable("arg_key_route_search_condition", condition)
                putBoolean("arg_key_is_account_setting", isAccountSetting)
            }
            return MoveEditTargetB().apply { arguments = b }
        }
    }

    private fun observeViewModel(){

        // Each observer below acts only when getContentIfNotHandled yields content. If
        // specialPassItem has no value, nothing opens.
        viewModel.freePassEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == null) return@observe
            val nextFragment = SpecialPassListFragment.newInstance(viewModel.specialPassItem.value ?: return@observe)
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                // Replaces main_container in the activity's manager and adds the change to the
                // back stack, so Back returns to this screen.
                replace(R.id.main_container, nextFragment)
                addToBackStack(null)
                commit()
            }
        }
        viewModel.ferryEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == null) return@observe
            // The dialog appears only when the stored preference reads false.
            if (!PrefUserSettingsConfig.getShowRouteSearchConditionSettingConfirmation(requireContext())) {
                ConfirmationDialog.newInstance(ConfirmationDialogType.ROUTE_SEARCH_CONDITION_SETTING).show(childFragmentManager,
                    "USER_CONFIRMATION_DIALOG")
            }
        }
        viewModel.avoidEvent.observe(this) { event ->
            if (event.getContentIfNotHandled() == null) return@observe
            Snackbar.make(binding.rootLayout, R.string.route_search_condition_smart_ic_consider_alert, Snackbar.LENGTH_SHORT).show()
        }

        viewModel.conditionEvent.observe(this) { event ->
            val result = event.getContentIfNotHandled() ?: return@observe
            // In server mode the result is saved and the screen stays open, so saveResult reports
            // it. Otherwise the listener gets the result and the screen is closed.
            if (viewModel.isLoadFromServer) viewModel.saveConditionToServer(result) else {
                listener?.onConditionChanged(result)
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * 特別パスの選択結果をセットする
     */
    private fun onSpecialPassResult(@Suppress("UNUSED_PARAMETER") requestKey: String, bundle: Bundle) {
        // The value becomes null if the bundle has no entry under this key.
        viewModel.specialPassItem.value = bundle.getParcelable("RESULT_KEY_SPECIAL_PASS")
    }

    fun setListener(listener: MoveTypeEditListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // オプションメニュー
        setHasOptionsMenu(false)

        // 条件設定と、アカウントからの設定かどうかをargumentsから取得する
        val routeSearchCondition = arguments?.getParcelable<RouteSearchCondition>(
            "arg_key_route_search_condition"
        )
        // Falls back to false when there are no arguments or the key is absent.
        val isAccountSetting = arguments?.getBoolean("arg_key_is_account_setting", false)?: false

        viewModel.loadCondition(routeSearchCondition, isAccountSetting)
        // The listener is tied to this fragment's lifecycle and fires only for this request key.
        parentFragmentManager.setFragmentResultListener("REQUEST_KEY_SPECIAL_PASS_LIST_FRAGMENT", this, ::onSpecialPassResult)

        // Observers use the fragment's lifecycle, not the view's, so they are registered only once
        // per instance.
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_route_search_condition_setting, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title switches between the account-settings wording and the plain condition-setting
        // wording, based on isLoadFromServer.
        val toolbarTitle = if (viewModel.isLoadFromServer) R.string.settings_route_search_condition else R.string.route_search_condition_setting
        setupToolbar(binding.toolbar, getString(toolbarTitle))

        // Idle and Success do nothing here; only a load error shows a Snackbar, using its
        // messageId.
        viewModel.loadResult.observe(viewLifecycleOwner) { result ->
          when (result) {
              is UiResult.Idle -> {}
              is UiResult.Success -> {}
              is UiResult.Error -> Snackbar.make(binding.rootLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
          }
        }
        // A successful save only shows a Snackbar and leaves the screen open.
        viewModel.saveResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> {}
                is UiResult.Success -> Snackbar.make(
                    binding.rootLayout,
                    R.string.route_search_condition_save_success,
                    Snackbar.LENGTH_SHORT
                ).show()
                is UiResult.Error -> Snackbar.make(binding.rootLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

}
