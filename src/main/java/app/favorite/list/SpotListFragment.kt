/*
 * Shows a list of spots loaded through SpotListViewModel and turns the ViewModel's one-shot events
 * into dialogs, screen transitions, login prompts, snackbars and callbacks to the enclosing
 * fragment. onCreate reads the creation arguments into the ViewModel and builds the adapter before
 * onCreateView attaches it, so the adapter and the fragment-scoped observers survive view
 * recreation. The observers that touch views are registered in onViewCreated against the view
 * lifecycle. Chosen spots and loaded lists leave the fragment through ParentCallback when the
 * parent implements it, and a chosen spot otherwise leaves as a fragment result.
 */
package app.favorite.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.FragmentSpotListBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.plan.SelectPlanDialogFragment
import com.sysazo.travel.ui.plan.detail.schedule.edit.AddToScheduleActivity
import com.sysazo.travel.ui.spot.SpotListViewModel
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment
import com.sysazo.travel.ui.spot.save.SelectWhereToSaveDialogFragment.SelectWhereToSaveCallback
import com.sysazo.travel.ui.webview.WebViewFragment
import app.common.Event2 as Event
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.collection.MessageResource
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.dialog.LoadingDialogFragment
import app.spotdetail.SpotDetailFragment
import util.ScreenEvent

/**
 * Also acts as the callback for the save-destination dialog shown from showSaveDialog, receiving
 * the user's collection choice in onSaveConfirmed.
 */
class SpotListFragment : HiltBaseFragment(), SelectWhereToSaveCallback {

    var binding by autoCleared<FragmentSpotListBinding>()

    /**
     * Created once in onCreate and reattached to each new RecyclerView in onCreateView, so the
     * list contents persist while the view is destroyed and rebuilt.
     */
    private var adapter: SpotListAdapter? = null

    private val spotViewModel: SpotListViewModel by viewModels()

    private var viewHelper: ErrorView? = null

    /**
     * Every call site checks the cast with as?, so a parent that does not implement this interface
     * silently receives nothing. onSpotSelected is looked up on the parent's targetFragment
     * instead of the parent.
     */
    interface ParentCallback {
        /** スポットが選択されたときに呼ばれる */
        fun onSpotSelected(spotData: SpotData)

        /** スポットリストを取得したときに呼ばれる */
        fun onSpotListReady(spotList: List<SpotData>)

        /** 画面破棄時にスポットリストを渡す */
        fun onSpotsSaved(spotList: List<SpotData>)

        /** スポットとスポットリストの組を受け取る */
        fun onSearchResult(searchResult: Pair<SpotData, List<SpotData>>)
    }

    companion object {
        /**
         * Only keyword is required; the other arguments default to null or false and are read back
         * in onCreate.
         */
        fun newInstance(
            keyword: String,
            spotDataType: ReservationType? = null,
            lat: Double? = null,
            lon: Double? = null,
            isSimpleLayout: Boolean = false,
            hasResultListener: Boolean = false
        ): SpotListFragment {
            return SpotListFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_key_keyword", keyword)
                    // Stored even when null; onCreate's safe cast then yields null, which also
                    // makes the adapter treat the list as a non-plan view.
                    putSerializable("arg_key_reservation_type", spotDataType)
                    // Coordinates are written only when given, which is what lets onCreate tell a
                    // missing coordinate from 0.0.
                    lat?.let { putDouble("arg_key_current_lat", lat) }
                    lon?.let { putDouble("arg_key_current_lon", lon) }
                    putBoolean("arg_key_is_simple_layout", isSimpleLayout)
                    putBoolean("arg_key_has_result_listener", hasResultListener)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelに値を渡す
        val searchWord = arguments?.getString("arg_key_keyword")
        val spotDataType =
            arguments?.getSerializable("arg_key_reservation_type") as? ReservationType
        // Bundle.getDouble returns 0.0 for a missing key, so a coordinate is read only when its
        // key exists. An omitted coordinate therefore reaches the ViewModel as null, not 0.0.
        val latitude = arguments?.takeIf { it.containsKey("arg_key_current_lat") }?.getDouble("arg_key_current_lat")
        val longitude = arguments?.takeIf { it.containsKey("arg_key_current_lon") }?.getDouble("arg_key_current_lon")
        val isSimpleLayout = arguments?.getBoolean("arg_key_is_simple_layout")
        // Defaults to false both when no arguments exist and when the key is absent.
        val hasListener = arguments?.getBoolean("arg_key_has_result_listener") ?: false
        spotViewModel.setIsPlanSpot(hasListener)
        // The reservation type is carried over to ReservationType2 by constant name, so valueOf
        // throws IllegalArgumentException if ReservationType2 has no constant with the same name.
        spotViewModel.setSearchParams(searchWord, spotDataType?.let { ReservationType2.valueOf(it.name) }, latitude, longitude)
        adapter = SpotListAdapter(
            viewModel = spotViewModel,
            isPlanView = spotDataType != null,
            isSimpleLayout = isSimpleLayout == true
        )

        // Each handler below returns early when getContentIfNotHandled gives null, so an event
        // acts at most once per handler even after the observer is re-delivered the last value.
        spotViewModel.spotAddState().observe(this) { onLoginRequired(it) }
        spotViewModel.spotListState.observe(this) { onLoginRequiredAgain(it) }
        spotViewModel.spotCollectionsState.observe(this) { onSaveRequested(it) }
        spotViewModel.spotFavoriteState.observe(this) { showSnackbarMessage(it) }
        // The content is taken with getContentIfNotHandled only as a guard; the intent is then
        // built from peekContent. Nothing starts when the fragment has no context.
        spotViewModel.spotBillingState.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            context?.let {
                startActivity(
                    PaidFunctionIntroActivity.createIntent(it, event.peekContent())
                )
            }
        }
        spotViewModel.spotDetailState().observe(this) { onPlanRequested(it) }
        spotViewModel.spotRemoveState().observe(this) { onScheduleRequested(it) }
        spotViewModel.spotAddState().observe(this) { onLoginRequiredForSpot(it) }
        spotViewModel.selectedSpotLiveData.observe(this) { onSpotDetailRequested(it) }
        spotViewModel.feedbackMessageLiveData.observe(this) { onFeedbackRequested(it) }
        spotViewModel.newSpotLiveData.observe(this) { handleSpotResult(it) }
        spotViewModel.selectedSpotPlanLiveData.observe(this) { handleSearchResult(it) }
        spotViewModel.poiRequestLoadingLiveData.observe(this) { handleLoadingState(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSpotListBinding.inflate(inflater, container, false)
        binding.spotRecycler.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // スポットのロードで使用
        viewHelper = ErrorView(view, binding.spotListContainer)

        // スポットリストの区切り線を表示
        binding.spotRecycler.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )

        // リストが更新された時に実行
        spotViewModel.getLoadSpotListLiveData().observe(viewLifecycleOwner) {
            // Each new list replaces the adapter's contents.
            adapter?.submitList(it)
        }

        // リスト取得のステータスを観測
        spotViewModel.getFetchSpotListStatusLiveData()?.observe(viewLifecycleOwner) {
            // Idle and Success only update the adapter's load status; an Error additionally shows
            // its messageId as a short snackbar before updating it.
            when (it) {
                is UiResult.Idle, is UiResult.Success -> adapter?.setLoadStatus(it)
                is UiResult.Error -> {
                    Snackbar.make(binding.spotListLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
                    adapter?.setLoadStatus(it)
                }
            }
        }

        // 初回リストの取得ステータスを観測
        spotViewModel.getInitialLoadStatusLiveData()?.observe(viewLifecycleOwner) {
            // Idle shows the progress layout. Success carries a Boolean telling whether any spots
            // were found: with true the list is shown and the empty view and request button area
            // are hidden, with false the list is hidden and the empty view and request area are
            // shown. Error hides the list and shows the connection error view.
            when (it) {
                is UiResult.Idle -> {
                    viewHelper?.setLayoutStatus(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    viewHelper?.setLayoutStatus(LayoutState.LayoutStatus.NORMAL)
                    binding.spotRecycler.visibility = if (it.data) View.VISIBLE else View.GONE
                    binding.spotListEmptyView.visibility = if (!it.data) View.VISIBLE else View.GONE
                    binding.sendPoiRequestButtonArea.visibility = if (it.data) View.GONE else View.VISIBLE
                    // The listener is reassigned on every Success; tapping it calls clearSpots on
                    // the ViewModel.
                    binding.sendPoiRequestButton.setOnClickListener {
                        spotViewModel.clearSpots()
                    }
                    binding.spotListConnectionError.visibility = View.GONE
                }
                is UiResult.Error -> {
                    viewHelper?.setLayoutStatus(LayoutState.LayoutStatus.NORMAL)
                    binding.spotRecycler.visibility = View.GONE
                    binding.spotListConnectionError.visibility = View.VISIBLE
                }
            }
        }

        // 親ViewにスポットリストをEventを介して送信
        spotViewModel.getSendInitialLoadSpotListLogLiveData()?.observe(viewLifecycleOwner) {
            handleSpotListResult(it)
        }

        // After returning from a spot detail opened by showSpotDetail, the matching list item,
        // found by code, gets its isSaved flag reset from isSpotInPlan, so a change made on the
        // detail screen shows in the list. Nothing happens when no spot was selected or no item
        // matches.
        spotViewModel.selectedSpot?.let { selectedSpot ->
            adapter?.currentList?.toList()?.find { it.code == selectedSpot.code }?.isSaved?.set(
                spotViewModel.isSpotInPlan(selectedSpot)
            )
        }

        // キーボードを自動で隠す
        binding.spotRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag hides the keyboard; settling and idle states leave it
                // alone.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventHelper.hideKeyboard(this@SpotListFragment)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list goes to the parent at most once, because the flag is cleared right after
        // sending; a null list is sent as an empty list.
        if (spotViewModel.shouldSendSelectedSpotLog()) {
            (parentFragment as? ParentCallback)?.onSpotsSaved(spotViewModel.spotList() ?: listOf())
            spotViewModel.setShouldSendSelectedSpotLog(false)
        }
    }

    override fun onPause() {
        super.onPause()
        EventHelper.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()
        // Logging runs only when this list is hosted inside FreeWordSearchFragment, and it runs on
        // every resume, including returns from screens opened here.
        if (parentFragment is FreeWordSearchFragment) {
            spotViewModel.clearDalroRelLog()
            spotViewModel.logUserAction(ScreenEvent.SPOT_LIST)
        }
    }

    /** 保存するコレクションが選択されたとき */
    override fun onSaveConfirmed(
        spot: SpotData,
        selectedCollections: List<Collection>?,
        unselectedCollections: List<Collection>?,
        isOfflineSave: Boolean
    ) {
        // Forwards the user's choice unchanged to the ViewModel; either collection list may be
        // null.
        spotViewModel.updateSpotCollections(spot, selectedCollections, unselectedCollections, isOfflineSave)
    }

    /** SpotDataが返ってきたときの処理 */
    private fun handleSpotResult(event: Event<SpotData>) {
        val result = event.getContentIfNotHandled() ?: return
        // The callback is looked up on the parent's target fragment. When present, it gets the
        // spot and the activity's back stack is popped to close this screen; otherwise the spot is
        // published as a fragment result whose request key and bundle key are both
        // REQUEST_KEY_SELECT_SPOT.
        val target = parentFragment?.targetFragment as? ParentCallback
        if (target != null) {
            target.onSpotSelected(result)
            activity?.supportFragmentManager?.popBackStack()
        } else {
            setFragmentResult(
                "REQUEST_KEY_SELECT_SPOT",
                bundleOf("REQUEST_KEY_SELECT_SPOT" to result)
            )
        }
    }

    /** スポットリストが返ってきたときの処理 */
    private fun handleSpotListResult(event: Event<List<SpotData>>) {
        val content = event.getContentIfNotHandled() ?: return
        (parentFragment as? ParentCallback)?.onSpotListReady(content)
    }

    /** 編集画面に移動する */
    private fun openAddToSchedule(spot: SpotData) {
        // Returns without launching when the fragment is detached from its activity or context.
        val activity = activity ?: return
        val context = context ?: return
        AddToScheduleActivity.launchForResult(
            activity,
            AddToScheduleActivity.newAddSpotIntent(context, spot, null, null)
        )
    }

    /** フィードバック画面を開く */
    private fun openFeedbackWebView(mailContents: String) {
        // The third argument to WebViewFragment is passed as true, and the title comes from the
        // feedback settings string.
        showContentFragment(
            WebViewFragment.newInstance(
                mailContents,
                getString(R.string.settings_menu_feedback),
                true
            )
        )
    }

    private fun openLoginScreen() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    /** コンテンツ（スポット詳細など）を表示する */
    private fun showContentFragment(fragment: BaseFragment) {
        // Replaces main_container in the activity's fragment manager and adds the transaction to
        // the back stack, so Back returns to this list. Nothing happens if the fragment has no
        // activity.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun showSpotDetail(spotData: SpotData) {
        EventHelper.hideKeyboard(this)
        // Remembered so onViewCreated can refresh this item's saved state when the list view is
        // recreated.
        spotViewModel.selectedSpot = spotData
        // ERROR and NODE spots open the detail built from the whole SpotData without logging;
        // every other type is logged by its type code and opened from its type and type code only.
        val fragment = when (spotData.spotType) {
            SpotDataType.ERROR, SpotDataType.NODE -> {
                SpotDetailFragment.newInstanceForSpot(spotData)
            }
            else -> {
                spotViewModel.logSpotEvent(spotData.spotTypeCode)
                SpotDetailFragment.createWithArguments(spotData.spotType, spotData.spotTypeCode)
            }
        }
        showContentFragment(fragment)
    }

    private fun showLoadingDialog(isShow: Boolean) {
        // Showing and dismissing are matched through the same tag in childFragmentManager;
        // dismissing when no dialog with that tag exists does nothing.
        if (isShow) {
            LoadingDialogFragment
                .newInstance(getString(R.string.cmn_loading))
                .show(childFragmentManager, "dialog_tag_loading")
        } else {
            val fragment = childFragmentManager.findFragmentByTag("dialog_tag_loading")
                    as? LoadingDialogFragment
            fragment?.dismiss()
        }
    }

    private fun showPlanSelectDialog(spotData: SpotData) {
        val fragment = SelectPlanDialogFragment.newInstance(spotData)
        fragment.show(childFragmentManager, "dialog_select_plan")
    }

    private fun showSaveDialog(spotData: SpotData) {
        val fragment = SelectWhereToSaveDialogFragment.newInstance(spotData)
        fragment.show(childFragmentManager, "dialog_where_to_save")
    }

    private fun handleSearchResult(event: Event<Pair<SpotData, List<SpotData>>>) {
        // The pair is the chosen spot together with a list of spots, passed to the parent as one
        // value.
        val result = event.getContentIfNotHandled() ?: return
        (parentFragment as? ParentCallback)?.onSearchResult(result)
    }

    private fun handleLoadingState(event: Event<Boolean>) {
        val isShow = event.getContentIfNotHandled() ?: return
        showLoadingDialog(isShow)
    }

    /**
     * Opens the save-destination dialog, whose result comes back through onSaveConfirmed.
     */
    private fun onSaveRequested(event: Event<SpotData>) {
        val spotData = event.getContentIfNotHandled() ?: return
        showSaveDialog(spotData)
    }

    private fun onPlanRequested(event: Event<SpotData>) {
        val spot = event.getContentIfNotHandled() ?: return
        showPlanSelectDialog(spot)
    }

    private fun onScheduleRequested(event: Event<SpotData>) {
        val spot = event.getContentIfNotHandled() ?: return
        openAddToSchedule(spot)
    }

    private fun onSpotDetailRequested(event: Event<SpotData>) {
        val spot = event.getContentIfNotHandled() ?: return
        showSpotDetail(spot)
    }

    private fun onFeedbackRequested(event: Event<String>) {
        val mailBody = event.getContentIfNotHandled() ?: return
        openFeedbackWebView(mailBody)
    }

    private fun onLoginRequired(event: Event<SpotData>) {
        event.getContentIfNotHandled() ?: return
        openLoginScreen()
    }

    private fun onLoginRequiredForSpot(event: Event<SpotData>) {
        event.getContentIfNotHandled() ?: return
        openLoginScreen()
    }

    private fun onLoginRequiredAgain(event: Event<SpotData>) {
        event.getContentIfNotHandled() ?: return
        openLoginScreen()
    }

    private fun showSnackbarMessage(event: Event<MessageResource>) {
        val content = event.getContentIfNotHandled() ?: return

        // With a destination title, messageFormat is used as a format resource filled with that
        // title; without one, it is passed straight to Snackbar as the message resource.
        if (content.destinationTitle != null) {
            Snackbar.make(binding.spotListLayout, getString(content.messageFormat, content.destinationTitle), Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(binding.spotListLayout, (content.messageFormat), Snackbar.LENGTH_SHORT).show()
        }
    }
}
