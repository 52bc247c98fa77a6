/*
 * Shows a paged list of a collection's favorite spots, opens a spot's detail screen when the view
 * model emits an open event, and shows an error dialog for limit messages. onCreate reads the
 * collection id argument and observes the view model's events. onCreateView starts the spot list,
 * and onViewCreated wires the adapter and the status observers. While the fragment is resumed, a
 * missing cache timestamp starts LoadSavedSpotCodeListService. A local completion broadcast then
 * either refreshes the list or shows an error layout. The broadcast receiver is registered only
 * between onResume and onPause.
 */
package com.sysazo.travel.ui.collection.spot.add

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DividerItemDecoration
import obmenix.ComponentFragment
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import app.databinding.AddSpotFromFavoriteBinding as FragmentAddSpotFromFavoriteBinding
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListService
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.receiver.injection.LoginLoadStep
import app.spotdetail.SpotDetailFragment

/**
 * Favoriteスポット一覧.
 */
class AddSpotFromFavoriteFragment : ComponentFragment() {

    private val viewModel by viewModels<AddSpotFromFavoriteViewModel>()
    /**
     * Stays null until onViewCreated, so every use goes through ?. and does nothing before the
     * view exists.
     */
    private var statusView: ErrorView? = null
    private var binding by autoCleared<FragmentAddSpotFromFavoriteBinding>()

    /**
     * 保存スポット読み込み完了の受信.
     */
    private val savedSpotReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The cache timestamp is what tells success from failure. A timestamp means the service
        // stored the saved spots, so the list is invalidated and reloads. No timestamp leaves the
        // ERROR layout showing, with the reload action.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LoginLoadStep.COMPLETE_LOADING_SAVED_SPOTS.name) {
                // キャッシュ時刻を確認する.
                val timeStamp = PrefCacheDataConfig.getTimeStampOfSavedSpotCache(context)
                if (timeStamp != null) {
                    statusView?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    viewModel.invalidateSpotList()
                } else {
                    statusView?.setStatus(LayoutState.LayoutStatus.ERROR)
                }
            }
        }
    }

    private fun onSpotLoaded(event: Event2<SavedSpot>) {
        // When getContent yields null, no detail screen is opened.
        val spot = event.getContent() ?: return
        openSpotDetail(spot)
    }

    /**
     * 読み直しボタンタップ時の処理.
     */
    private fun onReloadClicked() {
        // Follows the same path as onResume when the cache is missing. The result comes back
        // through savedSpotReceiver, which only hears it while the fragment is resumed.
        statusView?.setStatus(LayoutState.LayoutStatus.PROGRESS)
        context?.startService(Intent(context, LoadSavedSpotCodeListService::class.java))
    }

    /**
     * スポット詳細画面へ遷移.
     */
    private fun openSpotDetail(spot: SavedSpot) {
        // ERROR and NODE spots are shown from their embedded spotData. Every other type is looked
        // up by type and code, and the event is logged only in that branch.
        val detailFragment = if (spot.spotType == SpotDataType.ERROR || spot.spotType == SpotDataType.NODE) {
            // スポットデータとして扱う.
            SpotDetailFragment.newInstanceForSpot(spot.spotData)
        } else {
            // スポット種別とコードから詳細画面を用意.
            viewModel.logSpotEvent(spot.getSpotTypeCode())
            SpotDetailFragment.createWithArguments(spot.spotType, spot.getSpotTypeCode())
        }
        // With no activity attached, navigation is skipped. The back stack entry lets Back return
        // to this list.
        activity?.let {
            it.supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_container, detailFragment)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun showErrorDialog(@StringRes messageResId: Int) {
        val alert = AlertDialogFragment.newInstance(AlertType.LOADING_FAILED, true, null)
            .setMessage(getString(messageResId))
            .setNegativeButtonResId(R.string.cmn_close)
        alert.show(childFragmentManager, "tag_error_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // 引数から情報を取得.
        val collectionId = arguments?.getString("arg_key_collection_id")
        // Without the argument the view model is not initialized and no event observers are added.
        // onCreateView still calls initSpotList.
        if (collectionId != null) {
            viewModel.initialize(collectionId)
            // These observers are tied to the fragment's lifecycle rather than the view's. They
            // are added once in onCreate and outlive view recreation.
            viewModel.openSpotEventLiveData.observe(this) { spotEvent ->
                onSpotLoaded(spotEvent)
            }
            viewModel.limitMessageLiveData.observe(this) { messageEvent ->
                messageEvent.getContent()?.let { messageResId ->
                    showErrorDialog(messageResId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddSpotFromFavoriteBinding.inflate(inflater, container, false)
        // Runs before onViewCreated, so the list source exists when spotPagedList and the status
        // LiveData are observed there.
        viewModel.initSpotList()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume. Broadcasts that arrive while paused are not
        // received.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(savedSpotReceiver)
    }

    override fun onResume() {
        super.onResume()
        context?.run {
            // LocalBroadcastManagerでBroadcastを受け取る設定
            LocalBroadcastManager.getInstance(this).registerReceiver(
                savedSpotReceiver,
                IntentFilter(LoginLoadStep.COMPLETE_LOADING_SAVED_SPOTS.name)
            )
            // Inside run, context still refers to the fragment's nullable context. A null
            // timestamp means no saved spots are cached yet, so loading starts here.
            if (PrefCacheDataConfig.getTimeStampOfSavedSpotCache(context) == null) {
                // キャッシュがない場合は読み込みを開始する.
                statusView?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                context?.startService(Intent(context, LoadSavedSpotCodeListService::class.java))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ツールバーの設定
        setupToolbar(binding.toolbar, getString(R.string.favorite_spots))

        // ステータスViewの設定
        statusView = ErrorView(
            binding.root,
            binding.recyclerView
        ).apply {
            setAction(R.string.common_reload) {
                onReloadClicked()
            }
        }

        // リストの設定
        val adapter = FavoriteSpotAdapter(viewModel)
        binding.recyclerView.adapter = adapter

        // List区切り線の設定
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Paging処理
        viewModel.spotPagedList.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }
        // getFetchSavedSpotListStatus may return null, in which case nothing is observed. Only
        // Idle, Success and Error reach the adapter, and any other UiResult case is ignored.
        viewModel.getFetchSavedSpotListStatus()?.observe(viewLifecycleOwner) { result ->
            if (result is UiResult.Idle || result is UiResult.Success || result is UiResult.Error) {
                adapter.updateStatus(result)
            }
        }
        // Drives the whole-screen state. Idle shows progress and Error shows the error layout. In
        // Success, data is true when the list has items: true shows the RecyclerView and hides the
        // empty view, false does the opposite.
        viewModel.getInitialLoadStatus()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> {
                    statusView?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    statusView?.setStatus(LayoutState.LayoutStatus.NORMAL)
                    binding.recyclerView.visibility = if (result.data) View.VISIBLE else View.GONE
                    binding.emptyView.emptyContainer.visibility = if (result.data) View.GONE else View.VISIBLE
                }
                is UiResult.Error -> {
                    statusView?.setStatus(LayoutState.LayoutStatus.ERROR)
                }
            }
        }

        // The adapter's highlighted row is synced with viewModel.selectedPosition on Idle, Success
        // and Error alike; a null position clears it. Only Error also shows a toast with its
        // messageId.
        viewModel.addStatusLiveData.observe(viewLifecycleOwner) { result ->
            if (result is UiResult.Idle || result is UiResult.Success) {
                val pos = viewModel.selectedPosition
                if (pos != null) {
                    adapter.setSelectedPosition(pos)
                } else {
                    adapter.clearSelectedPosition()
                }
            } else if (result is UiResult.Error) {
                val pos = viewModel.selectedPosition
                if (pos != null) {
                    adapter.setSelectedPosition(pos)
                } else {
                    adapter.clearSelectedPosition()
                }
                Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {

        /**
         * The id is stored under the same key that onCreate reads. Creating the fragment any other
         * way leaves the view model uninitialized.
         */
        fun newInstance(collectionId: String): AddSpotFromFavoriteFragment {
            val fragment = AddSpotFromFavoriteFragment()
            fragment.arguments = Bundle().apply {
                putString("arg_key_collection_id", collectionId)
            }
            return fragment
        }
    }
}
