/*
 * Lets the user narrow a map search to an address area or the current location, or reset or
 * confirm the range, and hands the choice back to the target fragment. The view model emits
 * one-shot events for each choice. Observers registered in onCreate forward each event to the
 * target's SearchRangeListener and then pop the activity back stack. Area groups load through the
 * view model's areas result, which fills the list and switches ErrorView between progress, normal
 * and error.
 */
package com.sysazo.travel.ui.map.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import address.area.AreaGroupAdapter
import com.sysazo.travel.ui.util.OneShotLocationPermissionUtils
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.databinding.MapSearchRangeSettingsBinding
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.AddressArea
import searchui.SearchResultFragmentBase

class MapSearchRangeSettingsFragment : SearchResultFragmentBase() {
    private var binding: MapSearchRangeSettingsBinding by autoCleared()
    private val viewModel: MapSearchRangeSettingsViewModel by viewModels()

    private var errorView: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // The callback gets null when no location was obtained: a toast is shown and the screen
        // stays open. Otherwise the location is forwarded and the screen closes.
        viewModel.oneShotLocationPermissionUtils = OneShotLocationPermissionUtils(this) { location ->
            if (location != null) {
                sendLocationToTarget(location)
            } else {
                Toast
                    .makeText(requireContext(), R.string.current_location_error_message, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Events already handled are ignored
        viewModel.searchRequested.observe(this) { event ->
            if (event.getContentIfNotHandled() == null) return@observe
            (targetFragment as? SearchRangeListener)?.onRangeConfirmed()
            // If the target is not a SearchRangeListener, the event is dropped but the screen is
            // still popped.
            activity?.supportFragmentManager?.popBackStack()
        }
        viewModel.reset.observe(this) { event ->
            if (event.getContentIfNotHandled() == null) return@observe
            (targetFragment as? SearchRangeListener)?.onRangeReset()
            activity?.supportFragmentManager?.popBackStack()
        }
        viewModel.selectedArea.observe(this) { event ->
            val area = event.getContentIfNotHandled() ?: return@observe
            (targetFragment as? SearchRangeListener)?.onAddressAreaSelected(area)
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_map_search_range_settings,
            container,
            false,
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.map_free_word_search_range))

        // Retry reloads through the view model, and the new result comes back through the areas
        // observer below.
        errorView = ErrorView(view, binding.recyclerView).apply {
            setRetryButton(R.string.common_reload) {
                viewModel.loadAddressAreas()
            }
        }

        // This observer uses viewLifecycleOwner, unlike the event observers, so its updates stop
        // when the view is destroyed even though the fragment lives on.
        viewModel.areas.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> errorView?.setLayoutStatus(LayoutState.LayoutStatus.PROGRESS)
                is UiResult.Success -> {
                    // A new adapter is built on each Success from a mutable copy of the data.
                    binding.recyclerView.adapter = AreaGroupAdapter(it.data.toMutableList(), viewModel)
                    errorView?.setLayoutStatus(LayoutState.LayoutStatus.NORMAL)
                }
                is UiResult.Error -> errorView?.setLayoutStatus(LayoutState.LayoutStatus.ERROR)
            }
        }
    }

    /**
     * Runs only from the location callback and ends the screen the same way the event observers
     * do.
     */
    private fun sendLocationToTarget(location: NTGeoLocation) {
        (targetFragment as? SearchRangeListener)?.onLocationSelected(location)
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * The target fragment implements this. Each call is followed by popping the back stack, so any
     * of these methods ends this screen.
     */
    interface SearchRangeListener {
        fun onAddressAreaSelected(area: AddressArea)
        fun onRangeReset()
        fun onRangeConfirmed()
        fun onLocationSelected(location: NTGeoLocation)
    }

    companion object {

        fun newInstance() = MapSearchRangeSettingsFragment()
    }
}
