/*
 * Lets the user choose where in one day's schedule a spot goes, either a new spot being added or
 * an existing event moved from another date, and passes that choice to
 * SelectInsertPositionViewModel. The two factories write arguments that onCreate reads once and
 * pushes into the view model, which then drives the screen through LiveData. List contents and
 * selector flags are observed per view, while one-shot events open a duration picker, a start-time
 * or last-spot settings screen, or a changed-date alert. Results from those settings screens come
 * back through fragment result listeners and become insert calls on the view model. Save results
 * show and dismiss a loading dialog, and on success finish the host activity with RESULT_OK, the
 * plan id and the date.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.sysazo.travel.ui.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.sysazo.travel.R
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem
import com.sysazo.travel.data.server.contents.plan.Event
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.BaseFragment as ScreenFragment
import com.sysazo.travel.ui.plan.detail.schedule.poi.DurationPickerDialogFragment
import app.common.UiResult
import app.common.autoCleared
import app.databinding.SelectInsertPositionBinding as FragmentSelectInsertPositionBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.ScheduleInsertPositionAdapter as SelectInsertPositionAdapter
import app.util.DistanceFormatter
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * ScheduleEdit機能の、挿入位置を選択するFragment
 *
 * パラメータ
 *  arg_key_plan_id       [String]           編集中のプランを特定するID
 *  arg_key_date          [LocalDate]        スケジュール編集の対象日
 *  arg_key_add_spot      [SpotData]         新規追加する立ち寄りスポット
 *  arg_key_from_date     [LocalDate]        移動元の日付
 *  arg_key_move_event    [Event]            移動する行程
 */
class SelectInsertPositionFragment : app.plan.changedate.SelectInsertPositionFragmentBase(), DurationPickerDialogFragment.DurationSelectedListener, AlertDialogFragment.AlertDialogListener {

    /**
     * The two factories write overlapping argument sets. The add factory never writes
     * arg_key_from_date or arg_key_move_event, and the move factory never writes arg_key_add_spot
     * or arg_key_is_new_plan. The key strings must match the ones read in onCreate, and a missing
     * key reaches the view model as null or false.
     */
    companion object {

        /**
         * スケジュール編集画面のスポット追加モードで使用する場合
         *
         * @param planId 編集中のプランを特定するID
         * @param date スケジュール編集の対象日
         * @param spot 新規追加する立ち寄りスポット
         */
        fun newInstance(planId: String, date: LocalDate, spot: SpotData, isNewPlan: Boolean = false): SelectInsertPositionFragment {
            // For the add-spot mode, arg_key_is_new_plan defaults to false, so the cancel menu
            // item is shown unless the caller passes true.
            val bundle = Bundle()
            bundle.putString("arg_key_plan_id", planId)
            bundle.putSerializable("arg_key_date", date)
            bundle.putParcelable("arg_key_add_spot", spot)
            bundle.putBoolean("arg_key_is_new_plan", isNewPlan)
            val fragment = SelectInsertPositionFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * スケジュール編集画面の行程移動モードで使用する場合
         *
         * @param planId 編集中のプランを特定するID
         * @param date スケジュール編集の対象日
         * @param fromDate 移動元の日付
         * @param moveEvent 移動する行程
         */
        fun newMoveInstance(planId: String, date: LocalDate, fromDate: LocalDate, moveEvent: Event): SelectInsertPositionFragment {
            // arg_key_is_new_plan is not written here, so getBoolean in onCreate yields false and
            // the cancel menu is always shown in move mode.
            val bundle = Bundle()
            bundle.putString("arg_key_plan_id", planId)
            bundle.putSerializable("arg_key_date", date)
            bundle.putSerializable("arg_key_from_date", fromDate)
            bundle.putParcelable("arg_key_move_event", moveEvent)
            val fragment = SelectInsertPositionFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Scoped to this fragment, so the adapter, data binding and all observers share this one
     * instance.
     */
    private val viewModel: SelectInsertPositionViewModel by viewModels()

    /**
     * Assigned in onCreateView. The result observers registered in onCreate also reach
     * binding.rootLayout for error Snackbars.
     */
    var binding: FragmentSelectInsertPositionBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // タブバーを非表示に設定
        setShowsBottomNav(false)

        // ViewModelにパラメータ設定
        val planId = arguments?.getString("arg_key_plan_id") ?: return
        // A missing plan id or a date that is not a LocalDate returns early. In that case the
        // result listeners and observers below are never registered, so the screen stays inert.
        val planDate = (arguments?.getSerializable("arg_key_date") as? LocalDate) ?: return
        viewModel.initialize(planId, planDate)
        // A null here (move mode) is what later selects the move or sort title and the non-add
        // adapter behaviour.
        viewModel.setAddSpot(arguments?.getParcelable<SpotData>("arg_key_add_spot") as? SpotData)
        // The argument is absent in move mode, and getBoolean then yields false, so the elvis only
        // covers null arguments.
        viewModel.setNewPlan(arguments?.getBoolean("arg_key_is_new_plan") ?: false)
        viewModel.setFromDate(arguments?.getSerializable("arg_key_from_date") as? LocalDate)
        // Set after initialize, like the other setters, so the plan id and date are already known
        // when these values arrive.
        viewModel.setMoveEvent(arguments?.getParcelable("arg_key_move_event"))

        // 各Fragmentへの結果リスナーを登録
        registerResultListeners()

        // 保存結果の監視開始
        observeSaveResults()

        //VM監視
        observeViewModelEvents()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout binds directly to the view model. lifecycleOwner is set so LiveData-backed
        // binding expressions update only while the view exists.
        binding = FragmentSelectInsertPositionBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectInsertPositionFragment.viewModel
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ツールバーの設定
        val title = getString(
            when {
                // Order matters: if both addSpot and moveEvent were set, the add title would win.
                // When neither is set, the sort title is used.
                viewModel.addSpot != null -> R.string.plan_itinerary_title_add
                viewModel.moveEvent != null -> R.string.plan_spot_move_to_another_day
                else -> R.string.plan_itinerary_title_sort_poi
            }
        )
        // Placed after the title is resolved, because the title depends on the view model values
        // set in onCreate.
        setupToolbar(binding.toolbar, title)

        // 目的地選択案内
        binding.emptyText.text = getString(
            if (viewModel.addSpot != null) R.string.plan_select_a_destination_to_add
            else R.string.plan_select_a_destination
        )

        // Only the spot-add mode gets its own empty-list guidance text. Move and sort share the
        // generic one.
        binding.recyclerView.apply {
            // リストの区切り線
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

            // The second argument is true whenever no spot is being added, that is, in move or
            // sort use.
            adapter = SelectInsertPositionAdapter(viewModel, viewModel.addSpot == null)
        }

        // 画面状態の監視を開始
        observeViewModelState()
    }

    /**
     * The cancel item is left out for a new plan, so there the user can only leave through the
     * normal back flow.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        if (viewModel.isNewPlan.not()){
            inflater.inflate(R.menu.cancel_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.button_navigation_cancel -> {
                // Cancelling returns an empty Intent, unlike the changed-date path, which also
                // carries the plan id.
                activity?.setResult(Activity.RESULT_CANCELED, Intent())
                activity?.finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by the DurationPickerDialogFragment shown on childFragmentManager in
     * showDurationDialog. The picked value goes straight into an insert.
     */
    override fun onDurationSelected(duration: Int) {
        viewModel.insertScheduleWithDuration(duration)
    }

    override fun onDialogCancelled(requestCode: Int, data: Bundle?) {

    }

    /**
     * The request code is the ordinal of the AlertType passed in showChangedPlanDateDialog. Any
     * button on that alert finishes with RESULT_CANCELED plus the plan id.
     */
    override fun onDialogButtonClicked(requestCode: Int, which: Int, data: Bundle?) {
        when (requestCode) {
            // プランの日付が他のメンバーに変更された場合
            AlertType.CHANGED_PLAN_DATE.ordinal -> {
                val intent = Intent()
                intent.putExtra("bundle_key_plan_id", viewModel.planId)
                activity?.setResult(Activity.RESULT_CANCELED, intent)
                activity?.finish()
            }
        }
    }

    /**
     * ViewModelの画面状態監視を開始
     */
    private fun observeViewModelState() {
        // A null or empty list is ignored, so the adapter keeps whatever items it had before.
        viewModel.insertPositionList.observe(viewLifecycleOwner) { positionList ->
            if (positionList.isNullOrEmpty()) {
                return@observe
            }
            (binding.recyclerView.adapter as? SelectInsertPositionAdapter)?.setItems(positionList)
        }

        // Tied to the start-time result listener, which stores the returned flag here before
        // inserting.
        viewModel.isSetStayTime.observe(viewLifecycleOwner) { isSetStayTime ->

            (binding.recyclerView.adapter as? SelectInsertPositionAdapter)?.setFirstSelectorEnabled(isSetStayTime)
        }

        // Tied to the last-spot result listener, which stores the returned flag here before
        // inserting.
        viewModel.isStaySpot.observe(viewLifecycleOwner) { isStaySpot ->

            (binding.recyclerView.adapter as? SelectInsertPositionAdapter)?.setLastSelectorEnabled(isStaySpot)
        }

        // Only one row is refreshed. A null from getContentIfNotHandled skips the event, so a
        // redelivered value does not refresh a row again.
        viewModel.updatedItemPosition.observe(viewLifecycleOwner) { position ->

            (binding.recyclerView.adapter as? SelectInsertPositionAdapter)
                ?.notifyItemChanged(position.getContentIfNotHandled() ?: return@observe)
        }
    }

    // region 結果リスナー

    /**
     * 各画面の結果リスナーを設定
     */
    private fun registerResultListeners() {
        // 開始スポット時間設定画面の結果
        setFragmentResultListener("REQUEST_KEY_START_SPOT_TIME_SETTING_FRAGMENT") { _, data ->
            val start = LocalDateTime.parse(data.getString("RESULT_KEY_START_TIME"))
            // Both time strings must be present and parseable by LocalDateTime.parse; a null or
            // malformed value throws inside the listener.
            val end = LocalDateTime.parse(data.getString("RESULT_KEY_END_TIME"))
            val isSetStayTime = data.getBoolean("RESULT_KEY_IS_SET_STAY_TIME")
            // The flag is stored before inserting, so the next showStayTimeFragment call opens
            // with the user's last choice.
            viewModel.isSetStayTime.value = isSetStayTime
            viewModel.insertSchedule(null, start, end)
        }

        // 最終スポット設定画面の結果
        setFragmentResultListener("REQUEST_KEY_LAST_SPOT_SETTING_FRAGMENT") { _, data ->
            val start = LocalDateTime.parse(data.getString("RESULT_KEY_START_TIME"))
            val end = LocalDateTime.parse(data.getString("RESULT_KEY_END_TIME"))
            // getInt returns 0 if the key is missing, and that 0 would then go to
            // insertScheduleWithDuration.
            val stayTime = data.getInt("RESULT_KEY_STAY_TIME")
            val isStaySpot = data.getBoolean("RESULT_KEY_IS_STAY_SPOT")
            viewModel.isStaySpot.value = isStaySpot
            // Branches on the flag just stored: true inserts with the returned start and end
            // times, false inserts using the returned stay time instead.
            if (viewModel.isStaySpot.value == true) {
                viewModel.insertSchedule(null, start, end)
            } else {
                viewModel.insertScheduleWithDuration(stayTime)
            }
        }
    }

    // endregion 結果リスナー

    // region 画面遷移・フラグメント制御

    /**
     * 次画面に遷移する(立ち寄り時間設定画面)
     *
     * @param insertPositionListItem 挿入位置情報リストのアイテム
     */
    private fun showStayTimeFragment(insertPositionListItem: ScheduleInsertPositionListItem) {

        // An item lacking either time opens nothing, with no message to the user.
        val dateFrom = insertPositionListItem.start ?: return
        val dateTo = insertPositionListItem.end ?: return

        // 画面遷移
        replaceMainFragment(
            fragment = TimeSettingFragment.newInstance(
                startTime = dateFrom,
                endTime = dateTo,
                isSetStayTime = viewModel.isSetStayTime.value ?: false
            )
        )
    }

    /**
     * 次画面に遷移する(最終スポット設定画面)
     *
     * @param insertPositionListItem 挿入位置情報リストのアイテム
     */
    private fun showStaySpotFragment(insertPositionListItem: ScheduleInsertPositionListItem) {

        // The last-spot screen also gets the plan date. The start-time screen does not.
        val planDate = viewModel.planDate

        val dateFrom = insertPositionListItem.start ?: return
        val dateTo = insertPositionListItem.end ?: return
        // Passed through as is; its value comes back later in RESULT_KEY_STAY_TIME.
        val stayTime = insertPositionListItem.stayTime

        // 画面遷移
        replaceMainFragment(
            fragment = LastSpotSettingFragment.newInstance(
                date = planDate,
                startTime = dateFrom,
                endTime = dateTo,
                stayTime = stayTime,
                isStaySpot = viewModel.isStaySpot.value ?: false
            )
        )
    }

    /**
     * メインコンテナの画面を置き換え、バックスタックに積む
     */
    private fun replaceMainFragment(fragment: ScreenFragment) {
        // Uses the activity's manager and R.id.main_container, so the whole main screen is
        // replaced, not a child of this fragment. With the back stack entry, back returns here. If
        // the activity is gone, nothing happens.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * 所要時間PickerDialogを表示する
     */
    private fun showDurationDialog(duration: Int) {
        // If the formatter returns null for this duration, no picker is shown.
        val durationText = DistanceFormatter.formatDuration(duration) ?: return
        DurationPickerDialogFragment.newInstance(durationText)
            .show(childFragmentManager, "dialog_tag_set_duration")
    }

    // endregion 画面遷移・フラグメント制御

    // region 保存処理・イベント処理

    /**
     * ViewModelのイベント監視を開始
     */
    @SuppressLint("FragmentLiveDataObserve")
    private fun observeViewModelEvents() {

        // スポット追加時にAnalyticsへ送信
        viewModel.spotAddedEvent.observe(this) { result ->

            result.getContentIfNotHandled() ?: return@observe

            // Analyticsへの送信
            val addSpotEventId = if (viewModel.isStaySpot.value == true) {
                // The event name depends on the isStaySpot flag as it stands when the add event
                // arrives.
                R.string.fa_event_add_stay_spot
            } else {
                R.string.fa_event_add_spot
            }

            // Logged only when the added spot has a non-null name. In move mode addSpot is null,
            // so nothing is logged.
            viewModel.addSpot?.name?.get()?.let {

                logSpotAddedEvent(addSpotEventId, R.string.fa_key_spot_name, it)
            }
        }

        //所要時間ダイアログ
        viewModel.durationDialogEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showDurationDialog(it) }
        }

        //次画面(立ち寄り時間設定)遷移
        viewModel.stayTimeSettingEvent.observe(this) { result ->
            val insertPositionListItem = result.getContentIfNotHandled() ?: return@observe
            // getContentIfNotHandled is read first, so a handled event does not push a second
            // settings screen.
            showStayTimeFragment(insertPositionListItem)
        }

        //次画面(立ち寄りスポット設定)遷移
        viewModel.staySpotSettingEvent.observe(this) { result ->
            val insertPositionListItem = result.getContentIfNotHandled() ?: return@observe
            showStaySpotFragment(insertPositionListItem)
        }

        //ダイアログ:プランの日付が他のメンバーに変更された場合
        viewModel.changedPlanDateEvent.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // This alert feeds back into onDialogButtonClicked through
            // AlertType.CHANGED_PLAN_DATE.
            showChangedPlanDateDialog()
        }
    }

    /**
     * All four observers follow one pattern. Idle shows the loading dialog, Success dismisses it,
     * and Error dismisses it and shows result.messageId in a Snackbar. Only saveResult and
     * addSpotResult finish the activity on success.
     */
    private fun observeSaveResults() {

        // スケジュールの処理結果を監視
        viewModel.scheduleResult.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_loading)
                is UiResult.Success -> {

                    // 終了
                    dismissLoadingDialog()
                }
                is UiResult.Error -> {

                    // Dismissed before the Snackbar so the message is not covered by the loading
                    // dialog.
                    dismissLoadingDialog()

                    // エラーメッセージを表示する
                    Snackbar.make(binding.rootLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // 更新処理の結果を監視
        viewModel.updateResult.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_loading)
                is UiResult.Success -> {

                    // 終了
                    dismissLoadingDialog()
                }
                is UiResult.Error -> {

                    // Same error handling as scheduleResult, but for updates.
                    dismissLoadingDialog()

                    // エラーメッセージを表示する
                    Snackbar.make(binding.rootLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // 保存処理結果を監視
        viewModel.saveResult.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_saving)
                is UiResult.Success -> {

                    // 終了
                    dismissLoadingDialog()

                    // Returns the plan id and the edited date so the caller can refresh that day.
                    val intent = Intent()
                    intent.putExtra("bundle_key_plan_id", viewModel.planId)
                    intent.putExtra("bundle_key_plan_date", viewModel.planDate)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                is UiResult.Error -> {

                    dismissLoadingDialog()

                    // エラーメッセージを表示する
                    Snackbar.make(binding.rootLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // スポット追加の保存処理結果を監視
        viewModel.addSpotResult.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> showLoadingDialog(R.string.cmn_saving)
                is UiResult.Success -> {

                    // 終了
                    dismissLoadingDialog()

                    // Unlike saveResult, also returns the isStaySpot flag, which may be null if
                    // neither settings screen has set it.
                    val intent = Intent()
                    intent.putExtra("bundle_key_plan_id", viewModel.planId)
                    intent.putExtra("bundle_key_plan_date", viewModel.planDate)
                    intent.putExtra("bundle_key_is_add_stay_spot", viewModel.isStaySpot.value)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                is UiResult.Error -> {

                    dismissLoadingDialog()

                    // エラーメッセージを表示する
                    Snackbar.make(binding.rootLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    // endregion 保存処理・イベント処理

    // region Dialog・イベント通知処理

    //スポット追加イベント送信
    private fun logSpotAddedEvent(eventId: Int, keyStringId: Int, name: String) {
        // When the fragment is detached there is no context, and the event is dropped.
        val context = context ?: return

        val analytics = FirebaseAnalytics.getInstance(context)

        val bundle = Bundle().apply {
            // Both the event name and the parameter key are string resources resolved here. The
            // spot name is the only parameter.
            putString(getString(keyStringId), name)
        }

        analytics.logEvent(getString(eventId), bundle)
    }

    /**
     * プランの日付が他のメンバーに変更された場合のダイアログを表示する
     */
    private fun showChangedPlanDateDialog() {
        // AlertType.CHANGED_PLAN_DATE doubles as the request code checked in
        // onDialogButtonClicked.
        AlertDialogFragment.newInstance(
            AlertType.CHANGED_PLAN_DATE,
            true,
            null
        )
            .setMessageResId(R.string.trip_coediting_changed_date_message)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "dialog_changed_plan_date")
    }

    /**
     * ローディング表示を行う
     *
     * @param stringId 表示するメッセージのリソースID
     */
    private fun showLoadingDialog(stringId: Int) {
        // The tag must match the one dismissLoadingDialog looks up, or the dialog could not be
        // closed.
        LoadingDialogFragment.newInstance(getString(stringId))
            .show(childFragmentManager, "dialog_tag_loading")
    }

    /**
     * ローディング表示を閉じる
     */
    private fun dismissLoadingDialog() {
        // If nothing has this tag, or the fragment under it is not a LoadingDialogFragment, the
        // call does nothing.
        val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
        if (dialog is LoadingDialogFragment) {
            dialog.dismiss()
        }
    }

    // endregion Dialog・イベント通知処理

}
