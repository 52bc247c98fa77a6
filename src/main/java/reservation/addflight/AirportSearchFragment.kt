/*
 * Lets the user search for an airport to pick as departure or arrival, then closes by popping the
 * back stack. onCreate reads the arguments built by newInstance, starts a background preload of
 * the airport list when none is cached or loading, and observes search results from
 * AirportSearchViewModel to fill the adapter. onCreateView makes the binding that the results
 * observer writes to, and onViewCreated attaches the adapter, focuses the search box and hides the
 * keyboard on search or when the list is dragged. For a reservation search, the chosen airport and
 * a sort criterion go to the target fragment.
 */
package reservation.addflight

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.EventHelper
import app.common.autoCleared
import app.common.showKeyboard
import app.headers.ResourceState
import com.sysazo.travel.R
import com.sysazo.travel.constants.ArrivalDepartureType
import com.sysazo.travel.constants.SortCriterion
import com.sysazo.travel.data.entity.flight.Airport
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import app.databinding.AirportSearchBinding as FragmentAirportSearchBinding
import com.sysazo.travel.intent.service.PreLoadAirportListService
import com.sysazo.travel.ui.reservation.add.flight.AirportSearchViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 検索対象空港選択画面 Fragment
 *
 */
@AndroidEntryPoint
class AirportSearchFragment : AirportSearchHiltFragment() {

    var binding: FragmentAirportSearchBinding by autoCleared()
    private val viewModel: AirportSearchViewModel by viewModels()
    /**
     * The adapter is created with the fragment rather than the view, so it is wired up in onCreate
     * before any view exists and attached to the RecyclerView in onViewCreated.
     */
    private val adapter = AirportListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // Because it is added during onCreate, this observer gets ON_CREATE once the fragment
        // finishes creating; the service starts only if no load is running and no cache timestamp
        // is stored.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                requireContext().let { context ->
                    if (!PrefCacheDataConfig.isLoadingAirports(context) && PrefCacheDataConfig.getTimeStampOfAirportsCache(context) == null) {
                        context.startService(Intent(context, PreLoadAirportListService::class.java))
                    }
                }
            }
        })

        // Without arguments selectType is null, so no search condition is set and selections sort
        // by DEPARTURE, and isReservationSearch is false.
        val selectType = arguments?.getSerializable(KEY_ARGS_SELECT_TYPE) as? ArrivalDepartureType
        val selectedAirportCode = arguments?.getString(KEY_ARGS_SELECTED_AIRPORT_CODE)
        val isReservationSearch = arguments?.getBoolean(KEY_ARGS_SEARCH_IS_RESERVATION) ?: false

        // 空港選択時
        adapter.setSelectionListener { airport ->
            val sortCriterion = when (selectType) {
                ArrivalDepartureType.ARRIVAL -> SortCriterion.ARRIVAL
                else -> SortCriterion.DEPARTURE
            }

            // Only a reservation search whose target fragment implements AirportSelectionListener
            // hears the choice; the back stack is popped in every case.
            if (isReservationSearch && targetFragment != null) {
                (targetFragment as? AirportSelectionListener)?.onAirportSelected(
                    airport, sortCriterion
                )
            }
            activity?.supportFragmentManager?.popBackStack()
        }

        selectType?.let {
            viewModel.setSearchCondition(it, selectedAirportCode)
        }

        // LiveData delivers only once the fragment is started, which comes after onCreateView has
        // set binding.
        viewModel.airportSearchResults.observe(this) { resource ->
            binding.recyclerView.scrollToPosition(0)

            // Any other outcome, whether a failed or loading state, null data or an empty list,
            // clears the adapter, hides the list and shows titleText; the message is passed either
            // way.
            if (resource.state == ResourceState.SUCCESS && resource.data != null && resource.data.isNotEmpty()) {
                adapter.setAirports(resource.data, resource.message, false)
                binding.recyclerView.visibility = View.VISIBLE
                binding.titleText.visibility = View.GONE
            } else {
                adapter.setAirports(emptyList(), resource.message, true)
                binding.recyclerView.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentAirportSearchBinding>(
            inflater, R.layout.fragment_airport_search,
            container, false
        ).apply {
            // Lets LiveData bound in the layout follow the view's lifecycle rather than the
            // fragment's.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@AirportSearchFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, "")
        binding.searchEditText.let {
            it.requestFocus()
            it.showKeyboard()
            // ソフトキーボード上の検索アクション実行時にキーボードを閉じる
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EventHelper.hideKeyboard(this)
                    true
                } else {
                    false
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventHelper.hideKeyboard(this@AirportSearchFragment)
                }
            }
        })
    }

    interface AirportSelectionListener {
        fun onAirportSelected(airport: Airport, sortCriterion: SortCriterion)
    }

    companion object {
        private const val KEY_ARGS_SELECT_TYPE = "args_key_select_type"
        private const val KEY_ARGS_SELECTED_AIRPORT_CODE = "args_key_selected_airport_code"
        private const val KEY_ARGS_SEARCH_IS_RESERVATION = "args_key_is_reservation_search"

        /**
         * Stores the arguments under the same keys that onCreate reads back.
         */
        fun newInstance(
            selectType: ArrivalDepartureType, selectedAirportCode: String?,
            isSearchingForReservation: Boolean
        ): AirportSearchFragment {
            val bundle = Bundle().apply {
                putSerializable(KEY_ARGS_SELECT_TYPE, selectType)
                putString(KEY_ARGS_SELECTED_AIRPORT_CODE, selectedAirportCode)
                putBoolean(KEY_ARGS_SEARCH_IS_RESERVATION, isSearchingForReservation)
            }
            return AirportSearchFragment().apply {
                arguments = bundle
            }
        }
    }
}
