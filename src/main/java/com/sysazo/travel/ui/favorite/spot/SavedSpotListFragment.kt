/*
 * Shows the saved-spot list, optionally opened from a plan with a plan id and selected date, and
 * sends taps to the spot detail, map, delete and scheduling screens. The view model owns the paged
 * list and its load states. onViewCreated passes these to the adapter and uses them to drive the
 * error/progress overlay and the empty view. When no saved-spot cache timestamp exists, onResume
 * starts LoadSavedSpotCodeListService, and a local broadcast receiver registered between onResume
 * and onPause reacts to its completion.
 */
package com.sysazo.travel.ui.favorite.spot

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.HiltSavedSpotListFragmentBase
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.common.setMenuItemTint
import app.databinding.SavedSpotListBinding as FragmentSavedSpotListBinding
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.favorite.FavoriteDeletePagerFragment
import app.receiver.injection.LoginLoadStep
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListService
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import java.time.LocalDate
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.spotdetail.SpotDetailFragment

/**
 * マイスポット一覧画面
 */
class SavedSpotListFragment : HiltSavedSpotListFragmentBase() {

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_PLAN_SELECTED_DATE = "arg_key_plan_selected_date"

        /**
         * The argument keys are private, so this is the only way shown to fill them. A null planId
         * or date is stored as is and read back as null later.
         */
        fun newInstance(planId: String?, planSelectedDate: LocalDate?): SavedSpotListFragment =
            SavedSpotListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_PLAN_ID, planId)
                    putSerializable(ARG_KEY_PLAN_SELECTED_DATE, planSelectedDate)
                }
            }
    }

    private var binding: FragmentSavedSpotListBinding by autoCleared()

    /**
     * Created in onViewCreated, so it is null before the first view exists. Every use goes through
     * ?., so receiver or reload calls made earlier are skipped.
     */
    private var reloadController: ErrorView? = null

    private val viewModel: SavedSpotListViewModel by viewModels()

    /**
     * マイスポット読み込み完了の受信
     */
    private val completionReceiver = object : BroadcastReceiver() {
        // Completion counts as success only if the service left a cache timestamp behind. In that
        // case the overlay is cleared and the view model's list is invalidated; otherwise the
        // error overlay with its reload action is shown.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                LoginLoadStep.COMPLETE_LOADING_SAVED_SPOTS.name -> {
                    if (PrefCacheDataConfig.getTimeStampOfSavedSpotCache(context) != null) {
                        reloadController?.setStatus(LayoutState.LayoutStatus.NORMAL)
                        viewModel.invalidateSpotList()
                    } else {
                        reloadController?.setStatus(LayoutState.LayoutStatus.ERROR)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the launch arguments into the view model before any load starts, because
        // loadSpotList, the menu and every screen opened from here read planId and date from it.
        viewModel.date = arguments?.getSerializable(ARG_KEY_PLAN_SELECTED_DATE) as? LocalDate
        viewModel.planId = arguments?.getString(ARG_KEY_PLAN_ID)

        // These observers use the fragment as owner, not the view, so they stay active from create
        // to destroy. Each handler takes the event through getContent and does nothing when it
        // returns null.
        viewModel.spotDetailState().observe(this, Observer { handleSpotData(it) })
        viewModel.spotRemoveState().observe(this, Observer { handleAddToSchedule(it) })
        viewModel.spotAddState().observe(this, Observer { handleLoginRequired(it) })
        viewModel.spotSelection.observe(this, Observer { handleSpotSelected(it) })
    }

    /**
     * 画面作成
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSavedSpotListBinding.inflate(inflater, container, false)
        // Runs on every view creation, including when this fragment comes back from the back stack
        // after being replaced.
        viewModel.loadSpotList()
        // オプションメニューを更新
        activity?.invalidateOptionsMenu()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // エラー・プログレスviewの設定
        reloadController = ErrorView(binding.root, binding.savedSpotListLayout)
        // The reload action starts the same service as onResume and shows the progress overlay
        // until the receiver answers.
        reloadController?.setAction(R.string.common_reload, ::onReloadClicked)

        val adapter = SavedSpotAdapter(viewModel)
        binding.savedSpotRecyclerView.adapter = adapter

        viewModel.spotPagedList.observe(
            viewLifecycleOwner,
            { adapter.submitList(it) })

        // Only Idle, Success and Error are forwarded to the adapter, and any other UiResult kind
        // leaves its status unchanged. If the status is null, nothing is observed.
        viewModel.fetchSavedSpotListStatus?.observe(viewLifecycleOwner) { result ->
            if (result is UiResult.Idle
                || result is UiResult.Success
                || result is UiResult.Error
            ) {
                adapter.setStatus(result)
            }
        }

        viewModel.initialLoadStatus?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> {
                    reloadController?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    reloadController?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    // result.data tells whether the list has entries: true shows the recycler and
                    // hides the empty view, and false does the reverse.
                    binding.savedSpotRecyclerView.visibility = if (result.data) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.emptyView.root.visibility = if (result.data) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // The loading flag is set to the inverse of data. With entries it becomes
                    // false, which enables the reload menu item; with none it becomes true.
                    // Invalidating the menu makes onCreateOptionsMenu read the new value.
                    viewModel.setLoadingEnabled(result.data.not())
                    activity?.invalidateOptionsMenu()
                }
                is UiResult.Error -> {
                    reloadController?.setStatus(LayoutState.LayoutStatus.ERROR)
                }
            }
        }
    }

    /**
     * Pairs with the registration in onResume, so completion broadcasts are only handled while the
     * fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(completionReceiver)
    }

    override fun onResume() {
        super.onResume()
        val context = context ?: return
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(completionReceiver, IntentFilter(
                LoginLoadStep.COMPLETE_LOADING_SAVED_SPOTS.name))

        // A missing cache timestamp starts the load service here. The progress overlay then stays
        // until the receiver gets the completion broadcast.
        if (PrefCacheDataConfig.getTimeStampOfSavedSpotCache(context) == null) {
            reloadController?.setStatus(LayoutState.LayoutStatus.PROGRESS)
            context.startService(
                Intent(
                    context,
                    LoadSavedSpotCodeListService::class.java
                )
            )
        }
    }

    /**
     * オプションメニューを作成
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A plan id selects the plan menu. Without one, the favorites menu is used and its reload
        // and delete items are tinted.
        if (viewModel.planId != null) {
            // プランから遷移してきた場合
            inflater.inflate(R.menu.saved_spot_list, menu)
        } else {
            inflater.inflate(R.menu.menu_favorite_list, menu)

            val reloadItem = menu.findItem(R.id.menu);
            // Example: after a load with entries, isLoadingEnabled() is false, so the item is
            // enabled and tinted theme_accent. With no entries it is disabled and tinted hai.
            reloadItem.isEnabled = !viewModel.isLoadingEnabled()
            val reloadIcon = reloadItem.icon
            if (reloadIcon != null) {
                val context =
                    context ?: return // Fragmentがdetachされているとnullになる
                val colorRes =
                    if (viewModel.isLoadingEnabled()) R.color.hai else R.color.theme_accent
                reloadIcon.setColorFilter(ContextCompat.getColor(context, colorRes),
                    PorterDuff.Mode.SRC_IN)
            }

            val deleteItem = menu.findItem(R.id.menu_delete)
            // Returning early here skips only the delete tint; the menu items are already
            // inflated.
            val context =
                context ?: return // Fragmentがdetachされているとnullになる
            setMenuItemTint(deleteItem, context, R.color.error)
        }
    }

    /**
     * オプションメニュータップ処理
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items not handled here, including R.id.menu, fall through to the superclass.
        return when (item.itemId) {
            R.id.menu_map -> {
                openMap()
                true
            }
            R.id.menu_delete -> {
                replaceWithSpotFragment()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * リロードボタンタップ
     */
    private fun onReloadClicked(v: View) {
        reloadController?.setStatus(LayoutState.LayoutStatus.PROGRESS)
        context?.startService(
            Intent(
                context,
                LoadSavedSpotCodeListService::class.java
            )
        )
    }

    private fun handleSpotData(event: Event2<SpotData>) {
        val spotData = event.getContent() ?: return
        showSelectPlanDialog(spotData)
    }

    /**
     * Events from spotRemoveState open the add-to-schedule screen for the given spot.
     */
    private fun handleAddToSchedule(event: Event2<SpotData>) {
        val spotData = event.getContent() ?: return
        openAddToScheduleScreen(spotData)
    }

    /**
     * The content is only checked for presence, and any non-null event opens the login screen.
     */
    private fun handleLoginRequired(event: Event2<SpotData>) {
        event.getContent() ?: return
        openLogin()
    }

    private fun handleSpotSelected(event: Event2<SavedSpot>) {
        val spot = event.getContent() ?: return
        openSpotDetail(spot)
    }

    private fun showSelectPlanDialog(spotData: SpotData) {
        SelectPlanDialogFragment.newInstance(spotData)
            .show(childFragmentManager, "dialog_select_plan")
    }

    private fun openAddToScheduleScreen(spotData: SpotData) {
        // Nothing is launched while the fragment has no activity. The plan id and date from the
        // view model go into the intent.
        val activity = activity ?: return
        AddToScheduleActivity.launchForResult(activity, AddToScheduleActivity.newAddSpotIntent(
            requireContext(),
            spotData,
            viewModel.planId,
            viewModel.date))
    }

    /**
     * マイスポット削除一覧画面へ差し替える
     */
    private fun replaceWithSpotFragment() {
        // Replacing main_container and adding the transaction to the back stack lets back return
        // to this list, which then recreates its view and calls loadSpotList again.
        val fragment = FavoriteDeletePagerFragment.newInstance(ContentKind.SPOT)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * ログイン画面へ遷移
     */
    private fun openLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    /**
     * スポット地図画面へ遷移
     */
    private fun openMap() {
        val fragment = SavedSpotMapFragment.newInstance(viewModel.planId, viewModel.date)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * マイスポット詳細画面へ遷移
     */
    private fun openSpotDetail(spot: SavedSpot) {

        // ERROR and NODE spots open the detail screen from the stored spotData. Every other type
        // opens by type and code, after that code is passed to the view model's removeSpot.
        val fragment: Fragment = if (spot.spotType == SpotDataType.ERROR || spot.spotType == SpotDataType.NODE) {
            SpotDetailFragment.newInstanceForSpot(
                spot.spotData,
                viewModel.planId,
                viewModel.date
            )
        } else {
            viewModel.removeSpot(spot.getSpotTypeCode())
            SpotDetailFragment.createWithArguments(
                spot.spotType,
                spot.getSpotTypeCode(),
                viewModel.planId,
                viewModel.date)
        }
        // Uses the same replace-and-back-stack pattern as the map and delete screens, so back
        // returns to this list.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }
}
