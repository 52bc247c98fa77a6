/*
 * Lets the user pick an interest label from a genre list and then sends that choice to the screen
 * chosen when the fragment was created. newInstance packs the destination and search context into
 * arguments. onCreate copies them into the ViewModel and observes four ViewModel event streams,
 * one per destination. onViewCreated shows the genre groups state as a list, a progress view or an
 * error view whose retry reloads the genres. Each handled tap either replaces the main container
 * with the next screen, or, for the back case, notifies the target fragment and pops the back
 * stack; it then logs an analytics event.
 */
package com.sysazo.travel.ui.genre

import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.SearchRange
import com.sysazo.travel.data.server.contents.AddressArea
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.FragmentGenreListBinding
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.genre.GenreListFragmentBase
import app.genre.ui.GenreTopFragment
import app.mapsearch.result.MapSearchResultFragment
import app.favorite.list.SpotSearchFragment
import java.time.LocalDate

class GenreNavigation : GenreListFragmentBase() {

    companion object {
        /**
         * Argument keys: each is written once in newInstance and read once in onCreate, so
         * renaming only one side reads back null or false.
         */
        private const val ARG_KEY_NEXT_PAGE_TYPE = "arg_key_next_page_type"
        private const val ARG_KEY_AREA = "arg_key_area"
        private const val ARG_KEY_LOCATION = "arg_key_location"
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_PLAN_DATE = "arg_key_plan_date"
        private const val ARG_KEY_FOR_SPOT = "arg_key_for_spot"
        private const val ARG_KEY_HAS_UNSPECIFIED_CELL = "arg_key_has_unspecified_cell"
        private const val ARG_KEY_CENTER_SPOT = "arg_key_center_spot"

        /**
         * type is stored by enum name, so renaming a Destination constant changes the string the
         * ViewModel receives as screenType. Nullable values are put as they are and read back as
         * null when absent.
         */
        fun newInstance(
            type: Destination,
            currentAddressArea: AddressArea? = null,
            currentLocation: NTGeoLocation? = null,
            planId: String? = null,
            planDate: LocalDate? = null,
            forSpot: Boolean = false,
            hasUnspecifiedCell: Boolean = false,
            spot: SpotData? = null
        ) = GenreNavigation().apply {
            arguments = Bundle().apply {
                putString(ARG_KEY_NEXT_PAGE_TYPE, type.name)
                putSerializable(ARG_KEY_AREA, currentAddressArea)
                putParcelable(ARG_KEY_LOCATION, currentLocation)
                putString(ARG_KEY_PLAN_ID, planId)
                putSerializable(ARG_KEY_PLAN_DATE, planDate)
                putBoolean(ARG_KEY_FOR_SPOT, forSpot)
                putBoolean(ARG_KEY_HAS_UNSPECIFIED_CELL, hasUnspecifiedCell)
                putParcelable(ARG_KEY_CENTER_SPOT, spot)
            }
        }
    }

    /**
     * Implemented by the target fragment to receive the picked label on the back path; the label
     * can be null there.
     */
    interface LabelSelectionListener {
        fun onLabelPicked(label: InterestLabel?)
    }

    enum class Destination {
        GENRE_TOP, GENRE_RESULT_MAP, SPOT_SEARCH_MAP, BACK
    }

    // 表示Binding
    private var binding: FragmentGenreListBinding by autoCleared()

    // エラー表示
    private var errorView: ErrorView? = null

    // ViewModel
    private val viewModel by viewModels<GenreListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ツールバーメニューを表示しない
        setHasOptionsMenu(false)

        // 引数を保持
        viewModel.screenType =
            arguments?.getString(ARG_KEY_NEXT_PAGE_TYPE)
        viewModel.addressArea =
            arguments?.getSerializable(ARG_KEY_AREA) as? AddressArea
        viewModel.location =
            arguments?.getParcelable(ARG_KEY_LOCATION)
        viewModel.keyword =
            arguments?.getString(ARG_KEY_PLAN_ID)
        viewModel.date =
            arguments?.getSerializable(ARG_KEY_PLAN_DATE) as? LocalDate
        viewModel.spot =
            arguments?.getParcelable(ARG_KEY_CENTER_SPOT)

        // ViewModel初期化
        val forSpot = arguments?.getBoolean(ARG_KEY_FOR_SPOT, false)
        val unspecifiedCell = arguments?.getBoolean(ARG_KEY_HAS_UNSPECIFIED_CELL, false)
        // initialize is called only after every argument has been copied into the ViewModel.
        viewModel.initialize(forSpot ?: false, unspecifiedCell ?: false)
        // These observers use the fragment itself as owner, so they span onCreate to onDestroy
        // rather than each view's lifetime.
        viewModel.genreTop.observe(this) { onSelectLabelDetail(it) }
        viewModel.resultMap.observe(this) { onSelectLabelMap(it) }
        viewModel.spotMap.observe(this) { onSelectLabelSearch(it) }
        // Back case: the label may be null, the target fragment is told before the back stack is
        // popped, and the tap is logged last.
        viewModel.back.observe(this) { event ->
            val label = event.content
            (targetFragment as? LabelSelectionListener)?.onLabelPicked(label)
            activity?.supportFragmentManager?.popBackStack()
            trackGenreTap(label)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGenreListBinding.inflate(inflater, container, false)
        // The retry button calls onReloadClick, which asks the ViewModel to load the genres again.
        errorView = ErrorView(binding.root, binding.recyclerView).apply {
            setRetryButton(R.string.common_reload) { onReloadClick(it) }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.cmn_category))

        // Idle shows progress. Success sets a new adapter built from the data and the ViewModel,
        // then shows the list. Error sets the message before switching to the error state.
        viewModel.groups.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> errorView?.setStatus(LayoutState.Status.PROGRESS)
                is UiResult.Success -> {
                    binding.recyclerView.adapter = GenreListAdapter(result.data, viewModel)
                    errorView?.setStatus(LayoutState.Status.NORMAL)
                }
                is UiResult.Error -> {
                    errorView?.showMessage(result.messageId)
                    errorView?.setStatus(LayoutState.Status.ERROR)
                }
            }
        }
    }

    // ラベルをタップ
    private fun onSelectLabelDetail(event: Event2<InterestLabel>) {
        // An event with null content is dropped with no navigation and no logging, unlike the map
        // path, which accepts null.
        val label = event.content ?: return
        showLabelDetail(label)
        trackGenreTap(label)
    }

    /**
     * A null label is still passed to the map screen and logged under the no-genre name.
     */
    private fun onSelectLabelMap(event: Event2<InterestLabel?>) {
        val label = event.content
        showLabelMap(label)
        trackGenreTap(label)
    }

    private fun onSelectLabelSearch(event: Event2<InterestLabel>) {
        val label = event.content ?: return
        showLabelSearch(label)
        trackGenreTap(label)
    }

    // 再読みボタンを押下
    private fun onReloadClick(view: View) {
        viewModel.loadGenres()
    }

    // ラベルを詳細表示する
    private fun showLabelDetail(label: InterestLabel) {
        // Every show method replaces R.id.main_container and adds the transaction to the back
        // stack, so pressing back returns to this list.
        val fragment = GenreTopFragment.newInstance(
            label.id, viewModel.addressArea, viewModel.keyword
        )
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)?.commit()
    }

    // ラベルを地図表示する
    private fun showLabelMap(label: InterestLabel?) {
        val fragment = MapSearchResultFragment.newInstance(
            SearchRange.MAP_AREA,
            genreLabel = label,
            location = viewModel.location,
            word = viewModel.keyword,
            planDate = viewModel.date,
            centerSpotData = viewModel.spot
        )
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    // ラベルでスポットを検索する
    private fun showLabelSearch(label: InterestLabel) {
        val fragment = SpotSearchFragment.newInstance(
            label, viewModel.addressArea, viewModel.location, viewModel.keyword
        )
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)?.commit()
    }

    // タップイベント計測
    private fun trackGenreTap(label: InterestLabel?) {
        // Falls back to a string resource for a null label. For example, a null label from the map
        // or back path is logged with the map_free_word_search_no_genre text as the genre name.
        val labelName = label?.name
            ?: resources.getString(R.string.map_free_word_search_no_genre)
        AnalyticsLogger.logEvent(
            context,
            R.string.fa_event_tap_genre_child_list,
            R.string.fa_key_genre_name,
            labelName
        )
    }
}
