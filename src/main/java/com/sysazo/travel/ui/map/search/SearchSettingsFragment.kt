/*
 * Holds the screen where a map search is configured: a free-word box with autocomplete and
 * history, plus genre, range, distance and center-spot conditions. newInstance packs the starting
 * conditions into arguments, and onCreate copies them into the view model. After that, one-shot
 * events from the view model drive every navigation: sub-screens for range, area and genre, spot
 * details, a web page, dialogs, or finishing the search. The sub-screens report back through the
 * listener callbacks at the bottom, which only rewrite view model state. A finished search either
 * replaces this screen with a result screen or pops it and hands the conditions to the target
 * fragment's SearchListener.
 */
package com.sysazo.travel.ui.map.search

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.common.showKeyboard
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.favorite.list.AutoCompleteAdapter
import app.mapsearch.result.MapSearchResultFragment
import app.spotdetail.SpotDetailFragment
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.MapSearchSettingsBinding as FragmentMapSearchSettingsBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.explore.search.SearchWordHistoryAdapter as FreeWordSearchHistoryRVAdapter
import com.sysazo.travel.ui.map.search.MapSearchDistanceSettingsFragment as MapAreaSearchFragment
import com.sysazo.travel.ui.genre.GenreNavigation
import com.sysazo.travel.ui.webview.WebViewFragment
import searchui.SearchSortFragmentBase
import java.time.LocalDate

/**
 * マップ検索条件設定画面
 */
class SearchSettingsFragment :
    SearchSortFragmentBase(),
    GenreNavigation.LabelSelectionListener,
    MapSearchRangeSettingsFragment.SearchRangeListener,
    MapAreaSearchFragment.Listener,
    AlertDialogFragment.AlertDialogListener {

    /**
     * Scoped to this fragment through the viewModels() delegate, so the conditions copied from
     * arguments outlive configuration changes; the layout and both list adapters are bound to this
     * same instance.
     */
    private val viewModel: MapSearchSettingsViewModel by viewModels()

    /**
     * Assigned in onCreateView; every observer and helper that touches views goes through this
     * property.
     */
    private var binding: FragmentMapSearchSettingsBinding by autoCleared()

    companion object {

        /**
         * 画面生成
         */
        fun newInstance(
            mapCenterLocation: NTGeoLocation,
            planId: String? = null,
            date: LocalDate? = null,
            collectionId: String? = null,
            searchRange: SearchRange = SearchRange.UNSPECIFIED,
            keyword: String? = null,
            interestLabel: InterestLabel? = null,
            addressArea: AddressArea? = null,
            hasSearchCondition: Boolean = false,
            nearMeLocation: NTGeoLocation? = null,
            distance: Int? = null,
            selectedSpotData: SpotData? = null
        ): SearchSettingsFragment {
            // Every condition travels in arguments so the framework can recreate the fragment.
            // Nullable values are stored as-is; only distance is replaced, so distance = null is
            // stored as 2000.
            return SearchSettingsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_key_map_center_location", mapCenterLocation)
                    putString("arg_key_plan_id", planId)
                    putSerializable("arg_key_plan_date", date)
                    putString("arg_key_collection_id", collectionId)
                    putSerializable("arg_key_range_type", searchRange)
                    putString("arg_key_word", keyword)
                    putParcelable("arg_key_genre", interestLabel)
                    putParcelable("arg_key_address_area", addressArea)
                    putBoolean("arg_key_search_again", hasSearchCondition)
                    putParcelable("arg_key_current_location", nearMeLocation)
                    putInt("arg_key_distance", distance ?: 2000)
                    putParcelable("arg_key_center_spot", selectedSpotData)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)

        // All setup hangs on the map center location. Without that argument onCreate returns here,
        // so no view model field is filled and none of the observers below is registered.
        arguments?.getParcelable<NTGeoLocation>("arg_key_map_center_location")?.let { location ->
            viewModel.mapCenterLocation = location
            viewModel.searchNote = arguments?.getString("arg_key_plan_id")
            viewModel.selectedDate = arguments?.getSerializable("arg_key_plan_date") as? LocalDate
            viewModel.selectedPlace = arguments?.getString("arg_key_collection_id")
            // A missing or mistyped range falls back to UNSPECIFIED, matching the default in
            // newInstance.
            viewModel.searchMode.value =
                arguments?.getSerializable("arg_key_range_type") as? SearchRange
                    ?: SearchRange.UNSPECIFIED
            viewModel.searchKeyword.value = arguments?.getString("arg_key_word")
            viewModel.interestLabelState.value = arguments?.getParcelable("arg_key_genre")
            viewModel.addressAreaLiveData.value = arguments?.getParcelable("arg_key_address_area")
            viewModel.hasSearchCondition = arguments?.getBoolean("arg_key_search_again") ?: false
            viewModel.nearMeLocation = arguments?.getParcelable("arg_key_current_location")
            // getInt yields the value newInstance stored, which is 2000 when the caller passed no
            // distance.
            viewModel.limitState.value = arguments?.getInt("arg_key_distance")
            viewModel.selectedSpotData = arguments?.getParcelable("arg_key_center_spot")
        } ?: return

        // Autocomplete results feed the spot list adapter; idle and error states leave the list as
        // it is.
        viewModel.autoCompleteLiveData.observe(this) {
            when (it) {
                is UiResult.Idle -> {
                }
                is UiResult.Success -> {
                    (binding.searchResultList.adapter as? AutoCompleteAdapter)?.setItems(it.data)
                }
                is UiResult.Error -> { // do nothing
                }
            }
        }

        // Each of these observers turns a one-shot event from the view model into navigation, and
        // acts only when consume() hands back a value.
        viewModel.clearInputLiveData.observe(this) { event ->
            event.consume()?.also { openCategorySearch() }
        }

        viewModel.searchEventLiveData.observe(this) { event ->
            event.consume()?.also { openMapSearch() }
        }

        viewModel.clearHistoryEvent.observe(this) { event ->
            event.consume()?.also { openGenreSelection() }
        }

        // The consumed keyword is passed through even when it is null, and openSearchResult
        // accepts a null keyword.
        viewModel.searchedWordLiveData.observe(this) { event ->
            openSearchResult(event.consume())
        }

        viewModel.selectedSpotLiveData.observe(this) { event ->
            event.consume()?.also { openSpotSearch(it) }
        }

        viewModel.wordSearchLiveData.observe(this) { event ->
            event.consume()?.also { openFeedback(it) }
        }

        // Clears the input and reopens the keyboard so typing can start again at once.
        viewModel.searchTriggerLiveData.observe(this) { event ->
            event.consume()?.also {
                binding.searchInput.text.clear()
                binding.searchInput.run { showKeyboard() }
            }
        }

        // Pops this screen first, then returns the conditions to the fragment that set itself as
        // target. If that target does not implement SearchListener, the pop still happens but
        // nothing is reported.
        viewModel.searchWordLiveData.observe(this) { event ->
            val keyword = event.consume()
            activity?.supportFragmentManager?.popBackStackImmediate()
            val listener = targetFragment as? SearchListener
            if (listener != null) {
                listener.onSearch(
                    viewModel.searchMode.value,
                    keyword,
                    viewModel.interestLabelState.value,
                    viewModel.addressAreaLiveData.value,
                    viewModel.searchLocation,
                    viewModel.limitState.value ?: 2000
                )
            }
        }

        // The consumed value is shown as-is in a short Toast.
        viewModel.limitLiveData.observe(this) { event ->
            event.consume()?.also { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
        }

        viewModel.deleteEventLiveData.observe(this) { event ->
            event.consume()?.also { showDeleteHistoryDialog() }
        }

        viewModel.loadingLiveData.observe(this) { event ->
            event.consume()?.also { showLoadingDialog(it) }
        }
    }

    /**
     * Inflated through DataBindingUtil and tied to viewLifecycleOwner, so bound LiveData stops
     * updating the views once the view is destroyed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_map_search_settings,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden when the screen leaves the foreground, and focus is put back on
        // the input so the focus listener moves the cursor to the end on return.
        EventHelper.hideKeyboard(this)
        binding.searchInput.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchInput.run {
            showKeyboard()
        }
        // An empty title is passed to the toolbar.
        setupToolbar(binding.toolbar, "")
        // The three init calls must run before the observers below, because the suggestions
        // observer casts optionList's adapter, which initHistoryList installs.
        initEditText()
        initHistoryList()
        initGenreList()

        // viewModel初期化時に生成された場合処理を行う
        viewModel.searchKeyword.value?.let {
            if (it.isNotEmpty()) {
                viewModel.searchAutoComplete(it)
            }
        }

        viewModel.suggestionsLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> {
                }
                is UiResult.Success -> {
                    val adapter = binding.optionList.adapter as FreeWordSearchHistoryRVAdapter
                    // A success that carries null data leaves the history list untouched.
                    adapter.setWords(it.data ?: return@observe)
                }
                is UiResult.Error -> {
                }
            }
        }
    }

    /**
     * Sets up the autocomplete spot list. The adapter receives the view model, and the view
     * model's selectedSpotLiveData event leads to openSpotSearch.
     */
    private fun initGenreList() {
        binding.searchResultList.adapter = AutoCompleteAdapter(viewModel)
        binding.searchResultList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Dragging either list hides the keyboard so it does not cover the results.
                    RecyclerView.SCROLL_STATE_DRAGGING -> EventHelper.hideKeyboard(this@SearchSettingsFragment)
                }
            }
        })
    }

    private fun initEditText() {
        binding.searchInput.run {
            requestFocus()
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // The IME search key triggers the view model search and returns true so the
                    // action counts as handled; any other action returns false and keeps its
                    // default behaviour.
                    EditorInfo.IME_ACTION_SEARCH -> {
                        viewModel.onClickSearch()
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Every edit, including one that empties the field, is sent to the view model,
                    // so the autocomplete request always follows the current text.
                    viewModel.searchAutoComplete(s?.toString())
                }
            })
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Moves the cursor to the end on focus, so with text "cafe" the caret lands at
                    // index 4.
                    setSelection(text.length)
                }
            }
        }
    }

    /**
     * The history adapter also gets the view model; the list content comes from
     * suggestionsLiveData in onViewCreated.
     */
    private fun initHistoryList() {

        binding.optionList.adapter = FreeWordSearchHistoryRVAdapter(viewModel)
        binding.optionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> EventHelper.hideKeyboard(this@SearchSettingsFragment)
                }
            }
        })
    }

    /**
     * Opens the consumed URL in a web view titled with the feedback string; the third argument is
     * passed as true.
     */
    private fun openFeedback(url: String) {
        val title: String = getString(R.string.settings_menu_feedback)
        showFragment(WebViewFragment.newInstance(url, title, true))
    }

    private fun openGenreSelection() {
        GenreNavigation.newInstance(
            GenreNavigation.Destination.BACK
        ).also {
            // Request code 101 is registered with this fragment as target so the genre screen can
            // report back through onLabelPicked.
            it.setTargetFragment(this, 101)
            showFragment(it)
        }
    }

    private fun openSearchResult(keyword: String?) {
        // With no activity the search is dropped. Otherwise the top back stack entry is popped
        // before the result screen replaces the main container, and the new transaction goes onto
        // the back stack.
        val manager = activity?.supportFragmentManager ?: return
        manager.popBackStackImmediate()

        val fragment = MapSearchResultFragment.newInstance(
            viewModel.searchMode.value ?: SearchRange.UNSPECIFIED,
            keyword,
            viewModel.interestLabelState.value,
            viewModel.addressAreaLiveData.value,
            viewModel.searchLocation,
            viewModel.searchNote,
            viewModel.selectedDate,
            viewModel.selectedPlace,
            distance = viewModel.limitState.value,
            centerSpotData = viewModel.selectedSpotData
        )
        manager.beginTransaction().replace(R.id.main_container, fragment).addToBackStack(null).commit()
    }

    /**
     * Each sub-screen replaces the main container and is added to the back stack, so Back returns
     * here. When the fragment has no activity, the safe-call chain does nothing.
     */
    private fun showFragment(fragment: BaseFragment) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Request code 102 binds the distance/area screen to this fragment's
     * MapAreaSearchFragment.Listener callbacks.
     */
    private fun openMapSearch() {
        MapAreaSearchFragment.newInstance().apply {
            setTargetFragment(this@SearchSettingsFragment, 102)
        }.also {
            showFragment(it)
        }
    }

    /**
     * Request code 100 binds the range screen to the SearchRangeListener callbacks below.
     */
    private fun openCategorySearch() {
        MapSearchRangeSettingsFragment.newInstance().apply {
            setTargetFragment(this@SearchSettingsFragment, 100)
        }.also {
            showFragment(it)
        }
    }

    /**
     * Forwards the spot's type and code with the plan, date and collection context held by the
     * view model.
     */
    private fun openSpotSearch(item: AutoCompleteSpot) {
        showFragment(
            SpotDetailFragment.createWithArguments(
                item.type.spotType,
                item.code,
                viewModel.searchNote,
                viewModel.selectedDate,
                collectionId = viewModel.selectedPlace
            )
        )
    }

    /**
     * The confirm dialog reports back through onDialogButtonClicked.
     */
    private fun showDeleteHistoryDialog() {
        AlertDialogFragment.newInstance(AlertType.DELETE_HISTORY, false, null)
            .setMessageResId(R.string.free_word_search_delete_all_word_history)
            .setPositiveButtonResId(R.string.cmn_ok)
            .setNegativeButtonResId(R.string.cmn_cancel).show(
                childFragmentManager,
                "dialog_tag_confirm_delete"
            )
    }

    /**
     * Show and hide are paired through the "dialog_tag_loading" tag. Hiding when no dialog carries
     * that tag, or when the tagged fragment is some other type, does nothing.
     */
    private fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading)).show(
                childFragmentManager,
                "dialog_tag_loading"
            )
            return
        }

        val fragment = childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
        if (fragment is LoadingDialogFragment) {
            fragment.dismiss()
        }
    }

    override fun onLabelPicked(interestLabel: InterestLabel?) {
        viewModel.interestLabelState.value = interestLabel
    }

    override fun onDialogCancelled(requestCode: Int, extras: Bundle?) {
        // do nothing
    }

    /**
     * Choosing an area also switches the mode to ADDRESS_AREA, so both values stay consistent for
     * the next search.
     */
    override fun onAddressAreaSelected(areaData: AddressArea) {
        viewModel.addressAreaLiveData.value = areaData
        viewModel.searchMode.value = SearchRange.ADDRESS_AREA
    }

    /**
     * Reset and confirm both clear the area. Reset switches to MAP_AREA, and confirm switches to
     * UNSPECIFIED.
     */
    override fun onRangeReset() {
        viewModel.addressAreaLiveData.value = null
        viewModel.searchMode.value = SearchRange.MAP_AREA
    }

    override fun onRangeConfirmed() {
        viewModel.addressAreaLiveData.value = null
        viewModel.searchMode.value = SearchRange.UNSPECIFIED
    }

    /**
     * Only the limit changes; the range mode is left as it was.
     */
    override fun onDistanceSelected(value: Int) {
        viewModel.limitState.value = value
    }

    /**
     * The chosen location goes into nearMeLocation, the area is cleared and the mode becomes
     * NEAR_ME.
     */
    override fun onLocationSelected(location: NTGeoLocation) {
        viewModel.nearMeLocation = location
        viewModel.addressAreaLiveData.value = null
        viewModel.searchMode.value = SearchRange.NEAR_ME
    }

    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, extras: Bundle?) {
        when (requestCode) {
            // The request code is compared with the ordinal of DELETE_HISTORY. History is deleted
            // only on RESULT_OK; any other result leaves it alone.
            AlertType.DELETE_HISTORY.ordinal -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.deleteAllHistory()
                }
            }
        }
    }

    /**
     * Receives the final conditions when the search ends by popping this screen. Distance is never
     * null here because the 2000 fallback is applied before the call.
     */
    interface SearchListener {
        fun onSearch(
            mode: SearchRange?,
            keyword: String?,
            genre: InterestLabel?,
            area: AddressArea?,
            location: NTGeoLocation?,
            distance: Int
        )
    }
}
