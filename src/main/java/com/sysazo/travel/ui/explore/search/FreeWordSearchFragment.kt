/*
 * Runs the free-word spot search screen: a search box, a list of past search words, and a tabbed
 * pager of result pages. Most actions go through the view model as one-shot events observed in
 * onCreate: the search-word event passes a network check and then refreshPages, which builds a new
 * pager adapter from the current word, location and trigger flag. Location updates also rebuild
 * the pages. A plan picked in another screen comes back through onActivityResult and goes to the
 * view model from a snackbar action. The view model's planAddedEvent then opens the plan detail
 * screen.
 */
package com.sysazo.travel.ui.explore.search

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.FreeWordSearchBinding as FragmentFreewordSearchBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.webview.WebViewFragment
import app.common.CheckPlanSnackbar
import app.common.UiResult
import app.common.autoCleared
import app.common.hideKeyboard
import app.common.showKeyboard
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import java.time.LocalDate
import javax.inject.Inject
import app.addeventmenu.PlanDetailFragment
import app.search.di.FreeWordSearchFragmentBase
import app.search.di.SearchPagerAdapter
import app.favorite.list.SpotListFragment
import app.util.GeoLocationUtils
import app.util.NetworkInfo
import app.util.SearchEvent

/**
 * Acts as the listener for its own alert dialogs, so the delete-history confirmation lands in
 * onDialogButtonClicked. As SpotListFragment.ParentCallback it passes child list events to the
 * view model's logging methods.
 */
class FreeWordSearchFragment :
    FreeWordSearchFragmentBase(),
    AlertDialogFragment.AlertDialogListener,
    SpotListFragment.ParentCallback {

    /**
     * Its snackbar action in addSpotToPlan is the only place where a plan number and date are
     * handed to viewModel.onPlanSelected.
     */
    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    private val viewModel by viewModels<FreeWordSearchViewModel>()

    /**
     * Set in onCreateView, so it can only be read while the view exists.
     */
    var binding by autoCleared<FragmentFreewordSearchBinding>()


    companion object {
        fun newInstance(): FreeWordSearchFragment {
            return FreeWordSearchFragment()
        }
    }

    // region EventObserver

    private fun openFeedbackWebView(url: String) {
        // The URL comes from the view model's opinionText event, and the title is the feedback
        // settings label.
        showFragment(WebViewFragment.newInstance(url, getString(R.string.settings_menu_feedback), true))
    }

    /**
     * Replaces the activity's main container and adds the change to the back stack, so Back
     * returns to this screen. If the fragment is detached, activity is null and nothing happens.
     */
    private fun showFragment(fragment: BaseFragment) {
        activity?.run {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit()
        }
    }
    // endregion

    // region ViewModelInterface

    /**
     * 日付を指定して画面を表示
     * @param spot
     * @param date
     */
    private fun showDatedSearchFragment(spot: String, date: LocalDate) {
        showFragment(PlanDetailFragment.newInstance(spot, date))
    }

    /**
     * 検索のリフレッシュ（検索ワードを入力したとき・位置情報を受け取ったとき）
     */
    private fun refreshPages() {
        // With no search word (the text watcher sets it to null when the box is blank), the method
        // returns early and the pager keeps its previous adapter.
        val context = binding.pager.context ?: return
        val fragmentManager = childFragmentManager
        val searchWord = viewModel.searchWordInput.value ?: return
        val coordinates = viewModel.location
        val canScheduleSearch = viewModel.isTriggerEnabled
        // A new adapter rebuilds every page with the current values. Restoring currentItem from
        // selectedIndex, which the page listener keeps up to date, keeps the chosen tab: if the
        // user is on tab 2 and searches again, the new pages open on tab 2.
        binding.pager.adapter = SearchPagerAdapter(context, fragmentManager, searchWord, coordinates, canScheduleSearch)
        binding.pager.currentItem = viewModel.selectedIndex
    }

    /**
     * スポットを行程表に追加
     * @param planNumber
     * @param date
     */
    private fun addSpotToPlan(planNumber: String?, date: LocalDate?) {
        // An empty plan number or a missing date gets a plain snackbar and goes no further.
        // Otherwise the value is passed on only when the user taps the snackbar action.
        if (planNumber.isNullOrEmpty() || date == null) {
            //登録できなかったら出す
            Snackbar.make(binding.container, R.string.plan_edit_added_spot, Snackbar.LENGTH_LONG).show()
            return
        }
        snackBarCreator.show(binding.container) {
            viewModel.onPlanSelected(planNumber, date)
        }
    }

    /**
     * 検索履歴削除ダイアログの表示
     */
    private fun showDeleteHistoryDialog() {
        // The result comes back through onDialogButtonClicked, which matches this AlertType by its
        // ordinal.
        AlertDialogFragment.newInstance(AlertType.DELETE_HISTORY, false, null)
            .setMessageResId(R.string.free_word_search_delete_all_word_history)
            .setPositiveButtonResId(R.string.cmn_ok)
            .setNegativeButtonResId(R.string.cmn_cancel)
            .show(childFragmentManager, "dialog_tag_confirm_delete")
    }

    /**
     * ロード画面の表示トグル
     */
    private fun toggleLoadingDialog(display: Boolean) {
        // Showing and hiding use the same tag. Hiding dismisses only a LoadingDialogFragment found
        // under that tag, and does nothing if none is showing.
        if (display) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
                .show(childFragmentManager, "dialog_tag_loading")

        } else {
            childFragmentManager.findFragmentByTag("dialog_tag_loading")?.run {
                if (this is LoadingDialogFragment) {
                    dismiss()
                }
            }
        }
    }

    /**
     * ネットワークエラーダイアログの表示
     */
    private fun showConnectionErrorDialog() {
        // Has only a negative OK button. onDialogButtonClicked ignores this dialog's id, so
        // closing it triggers nothing.
        val dialog = AlertDialogFragment.newInstance(AlertType.NETWORK_ERROR, false, null)
        dialog.setTitleResId(R.string.cmn_no_connection_error)
            .setMessageResId(R.string.cmn_no_connection_error_message)
            .setNegativeButtonResId(R.string.cmn_ok)
        dialog.show(childFragmentManager, "connection_error_dialog")
    }

    /**
     * 検索実行
     *
     * ・GAログを送信
     * ・ネットワークが繋がっているかを確認　未接続のときはダイアログを出して終わり
     * ・ページリフレッシュ
     * ・キーボードを隠す
     *
     */
    private fun onSearchWordSubmitted(query: String) {
        // Log event
        AnalyticsLogger.logEvent(context, R.string.fa_event_input_word, R.string.fa_key_from_word_result, query)

        // When offline, the pages are not rebuilt, the keyboard stays open and no SearchEvent is
        // logged. Only hasSearchWord is set.
        if (!NetworkInfo(requireContext()).isOnline()) {
            showConnectionErrorDialog()
            viewModel.hasSearchWord.value = true
            return
        }

        // Refresh search pages
        refreshPages()

        // Hide keyboard
        hideKeyboard()

        // Only reached on the online path, after the pages are rebuilt.
        viewModel.logUserAction(SearchEvent(query))
    }
    // endregion ViewModelInterface

    // region UI State (Location, View)

    /**
     * 位置情報を監視　位置情報が変わったら変数の保持とページの更新を行う
     */
    private fun observeCurrentLocation() {
        // Nothing subscribes when the fragment has no context, and the subscription is not kept.
        context?.let {
            // refreshPages runs as soon as the subscription starts, using whatever location is
            // already stored, and again once the location arrives while the view exists. Location
            // errors are dropped by the empty handler.
            GeoLocationUtils.getGeoLocationObservable(it)
                .doOnSubscribe { refreshPages() }
                .subscribe({ location ->
                    viewModel.location = location
                    if (view != null) refreshPages()
                }, { _ ->
                })
        }
    }

    private fun setupViewPager() {
        binding.pager.run {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    viewModel.selectedIndex = position
                }
            })
            // Keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3
        }
        // Passing true makes the tabs follow each new adapter that refreshPages installs.
        binding.tabLayout.setupWithViewPager(binding.pager, true)

        // Runs last so that the pager listener and tabs exist before doOnSubscribe calls
        // refreshPages.
        observeCurrentLocation()
    }

    private fun setupSearchBox() {
        // 入力画面の設定
        binding.searchEditText.run {
            requestFocus()
            // The search action only asks the view model to search. The word comes back through
            // the searchWord observer in onCreate, which calls onSearchWordSubmitted. Returning
            // true consumes the action; other actions return false and fall through.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.searchCurrentWord()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                // Only blank text is written here, by clearing searchWordInput. Non-blank text is
                // not pushed from this watcher.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val query = s?.toString()
                    if (query.isNullOrBlank()) {
                        viewModel.searchWordInput.value = null
                    }
                }
            })
        }
    }

    private fun setupHistoryList() {
        // The history load starts before the adapter is set. The Success branch of the wordHistory
        // observer casts the list's adapter to SearchWordHistoryAdapter, so it needs this adapter
        // in place.
        viewModel.loadWordHistory()

        binding.resultRecyclerView.adapter = SearchWordHistoryAdapter(viewModel)

        //キーボードを隠す
        binding.resultRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reacts only when the user starts dragging, not when a fling settles or the list
                // scrolls from code.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //キーボードを隠す
                    this@FreeWordSearchFragment.hideKeyboard()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()

        hideKeyboard()
        // Moves focus off the search box so it does not keep it while paused.
        binding.container.requestFocus()
    }

    // endregion UI State - Location

    // region Override

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout receives the view model through setViewModel below.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_freeword_search, container, false)
        // This lets the LiveData used in the layout update with this fragment's view lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        //キーボードを表示
        binding.searchEditText.showKeyboard()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar has an empty title.
        setupToolbar(binding.toolbar, "")

        // History setup has to come before the pager, because setting up the pager subscribes to
        // location and rebuilds the pages at once.
        setupSearchBox()
        setupHistoryList()
        setupViewPager()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Request codes 100 and 110 are handled the same way. The date is read with as?, so a
            // missing extra or one of another type becomes null and leads to the fallback
            // snackbar.
            100, 110 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val planNumber: String? = data?.getStringExtra("bundle_key_plan_id")
                    val date = data?.getSerializableExtra("bundle_key_plan_date") as? LocalDate
                    addSpotToPlan(planNumber, date)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view is created.
        showsBottomNav = false

        /**
         * 検索履歴の取得の監視
         */
        viewModel.wordHistory.observe(this) { result ->
            when (result) {
                is UiResult.Success -> (binding.resultRecyclerView.adapter as SearchWordHistoryAdapter).setWords(result.data ?: return@observe)
                is UiResult.Error -> {
                    // do nothing.
                }
                is UiResult.Idle -> {
                    // do nothing.
                }
            }
        }


        /**
         * 検索ワードの監視
         */
        viewModel.searchWord.observe(this) { event ->
            val query = event.getContent() ?: return@observe
            // A null event content is skipped above, so each search-word event is submitted once.
            onSearchWordSubmitted(query)
        }

        /**
         * キャンセルボタン
         */
        viewModel.closeEvent.observe(this) { event ->
            event.getContent() ?: return@observe
            // 入力をクリア
            binding.searchEditText.editableText.clear()
            // キーボードを表示
            binding.searchEditText.showKeyboard()
        }

        /**
         * 全検索履歴削除
         */
        viewModel.clearEvent.observe(this) { event ->
            event.getContent() ?: return@observe
            // Deletion happens only after the user confirms in this dialog.
            showDeleteHistoryDialog()
        }

        /**
         * ローディング
         */
        viewModel.isSending.observe(this) { event ->
            val sending = event.getContent() ?: return@observe
            // The event's Boolean decides whether the loading dialog is shown or dismissed.
            toggleLoadingDialog(sending)
        }

        /**
         * 日付付きの画面遷移
         */
        viewModel.planAddedEvent.observe(this) { event ->
            event.getContent()?.let {
                // The first value of the pair is the spot string and the second is the date, both
                // passed to PlanDetailFragment.
                showDatedSearchFragment(it.first, it.second)
            }
        }

        /**
         * 要望
         */
        viewModel.opinionText.observe(this) { event ->
            val id = event.getContent() ?: return@observe
            // The event content is used directly as the web view URL.
            openFeedbackWebView(id)
        }
    }
    // endregion Override

    // region Callbacks
    override fun onSearchResult(element: Pair<SpotData, List<SpotData>>) {
        // Logs the selected spot together with the list it came from.
        viewModel.logSpotSelected(element)
    }

    override fun onDialogCancelled(id: Int, extras: Bundle?) {}
    override fun onDialogButtonClicked(id: Int, which: Int, extras: Bundle?) {
        // Only the positive button of the delete-history dialog acts. Cancel, and any button on
        // the network error dialog, do nothing.
        if (id == AlertType.DELETE_HISTORY.ordinal) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                //全検索ワード削除
                viewModel.deleteAllWordHistory()
            }
        }
    }
    // endregion Callbacks

    override fun onSpotListReady(spotList: List<SpotData>) {
        // Reports the list shown by a child list to the view model's logging.
        viewModel.logSearchResultsDisplayed(spotList)
    }

    override fun onSpotsSaved(spotList: List<SpotData>) {
        // Puts null as the first value of the pair, so saved spots are logged through the same
        // method as onSearchResult.
        viewModel.logSpotSelected(null to spotList)
    }

    override fun onSpotSelected(spot: SpotData) {
    }
}
