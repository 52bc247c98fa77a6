/*
 * Lets the user pick the center point for a nearby search: from the current location, the home
 * address, a history entry, or a spot found by keyword. The ViewModel sends one-shot events, and
 * onCreate observes them. The binding is created in onCreateView and the input and list listeners
 * are attached in onViewCreated. Each choice is sent to the parent under one shared request key,
 * after which the activity back stack is popped to close this screen. Keyword searches show a
 * result list in a child fragment, which the back stack of childFragmentManager removes again.
 */
package com.sysazo.travel.ui.explore.nearby

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.nearby.ExploreNearbyFragmentBase
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.NearbySpotSearchBinding as FragmentNearbySpotSearchBinding
import app.common.EventHelper
import com.sysazo.travel.ui.util.OneShotLocationPermissionUtils
import app.common.UiResult
import app.common.autoCleared
import app.common.showKeyboard
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.favorite.list.SpotListFragment

class NearbySpotSearchFragment : ExploreNearbyFragmentBase(), AlertDialogFragment.AlertDialogListener {

    /**
     * Assigned in onCreateView; read by the observers and listeners below.
     */
    private var binding by autoCleared<FragmentNearbySpotSearchBinding>()
    private val viewModel by viewModels<NearbySpotSearchViewModel>()

    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Only the positive button of the dialog opened by showDeleteHistoryDialog clears the
        // history; its request code is the DELETE_HISTORY ordinal passed to newInstance there.
        if (requestCode == AlertType.DELETE_HISTORY.ordinal && resultCode == DialogInterface.BUTTON_POSITIVE) {
            viewModel.deleteAllSpotHistory()
        }
    }

    override fun onDialogCancelled(requestCode: Int, data: Bundle?) {
        // 何もしない
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // A spot picked in the child result list is sent on under the same request key that
        // returnCenterPosition uses. It goes under BUNDLE_KEY_CENTER_SPOT rather than the position
        // keys, so the parent tells the two apart by bundle key.
        childFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_SELECT_SPOT",
            this
        ) { _, bundle ->
            setFragmentResult(
                "NearbySpotSearchFragment.request_key_select_center_spot",
                bundleOf("BUNDLE_KEY_CENTER_SPOT" to (bundle.getParcelable<SpotData>("REQUEST_KEY_SELECT_SPOT")))
            )
            activity?.supportFragmentManager?.popBackStack()
        }
        // A null location shows an error toast and stays on this screen instead of returning a
        // center.
        viewModel.oneShotLocationPermissionUtils = (
            OneShotLocationPermissionUtils(this) { location ->
                location?.let {
                    returnCenterPosition(location = it)
                } ?: Toast.makeText(
                    requireContext(),
                    R.string.current_location_error_message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        )
        // Success with null data returns early and keeps the current list. Idle and Error leave
        // the list untouched. The cast relies on the adapter that onViewCreated sets.
        viewModel.spotsState.observe(this@NearbySpotSearchFragment) { state ->
            when (state) {
                is UiResult.Idle -> {
                }

                is UiResult.Success -> {
                    (binding.recyclerView.adapter as NearbySpotHistoryAdapter).replaceSpots(state.data ?: return@observe)
                }

                is UiResult.Error -> {
                }
            }
        }
        viewModel.searchWord.observe(this@NearbySpotSearchFragment) { event ->
            val word = event.getContentIfNotHandled() ?: return@observe
            showSearchResult(word)
        }
        viewModel.searchStart.observe(this@NearbySpotSearchFragment) { event ->
            if (event.getContentIfNotHandled() != null) {
                EventHelper.hideKeyboard(this@NearbySpotSearchFragment)
            }
        }
        // The home choice is returned with the home label as its name. If coord, lat or lon is
        // null, the observer returns and nothing is sent.
        viewModel.homeAddress.observe(this@NearbySpotSearchFragment) { event ->
            val address = event.getContentIfNotHandled() ?: return@observe
            returnCenterPosition(
                getString(R.string.cmn_home),
                NTGeoLocation(
                    address.coord?.lat ?: return@observe,
                    address.coord?.lon ?: return@observe
                )
            )
        }
        viewModel.selectedSpot.observe(this@NearbySpotSearchFragment) { event ->
            val spot = event.getContentIfNotHandled() ?: return@observe
            // A history spot is returned with its own name and coordinates.
            returnCenterPosition(spot.name.get(), NTGeoLocation(spot.coord.lat, spot.coord.lon))
        }
        viewModel.clearInput.observe(this@NearbySpotSearchFragment) { event ->
            if (event.getContentIfNotHandled() != null) {
                binding.searchText.editableText.clear()
                // Popping the child back stack also removes any result list added by
                // showSearchResult, so the history shows again.
                childFragmentManager.popBackStack()
            }
        }
        viewModel.deleteAllEvent.observe(this@NearbySpotSearchFragment) { event ->
            if (event.getContentIfNotHandled() != null) {
                showDeleteHistoryDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_nearby_spot_search,
            container,
            false
        )
        // Ties the bound LiveData to the view lifecycle, so the layout stops updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the keyboard is hidden whenever the screen stops being in the
        // foreground and shown again when it returns.
        EventHelper.hideKeyboard(this@NearbySpotSearchFragment)
    }

    override fun onResume() {
        super.onResume()
        binding.searchText.showKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            binding.toolbar,
            ""
        )
        binding.searchText.apply {
            requestFocus()
            // Only the IME search action submits and consumes the event. Other actions return
            // false and keep their default handling.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        viewModel.submitSearchWord()
                        return@setOnEditorActionListener true
                    }

                    else -> {
                        false
                    }
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // When the text becomes empty or whitespace-only, for example after deleting the
                // last letter of "cafe", the result fragment is popped and the history list
                // reappears.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.toString().isNullOrBlank()) {
                        childFragmentManager.popBackStack()
                    }
                }
            })
        }
        binding.recyclerView.adapter =
            NearbySpotHistoryAdapter(viewModel, viewModel.currentAddress != null)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the list, so it does not
                // cover the rows.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventHelper.hideKeyboard(this@NearbySpotSearchFragment)
                }
            }
        })
    }

    private fun showSearchResult(word: String) {
        EventHelper.hideKeyboard(this@NearbySpotSearchFragment)
        // Each search adds a back-stack entry, so clearInput and the text watcher can pop the
        // result list off again.
        childFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(
                R.id.search_result_layout,
                SpotListFragment.newInstance(
                    keyword = word,
                    isSimpleLayout = true,
                    hasResultListener = true
                ),
                "fragment_tag_search_result"
            )
            .commit()
    }

    /**
     * name is left null for the current-location case. The location is always sent.
     */
    private fun returnCenterPosition(name: String? = null, location: NTGeoLocation) {
        setFragmentResult(
            "NearbySpotSearchFragment.request_key_select_center_spot",
            bundleOf(
                "BUNDLE_KEY_CENTER_POSITION_NAME" to name,
                "BUNDLE_KEY_CENTER_POSITION_LOCATION" to location
            )
        )
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun showDeleteHistoryDialog() {
        // Shown in childFragmentManager with the DELETE_HISTORY type, which onDialogButtonClicked
        // checks.
        AlertDialogFragment.newInstance(AlertType.DELETE_HISTORY, false, null)
            .setMessageResId(R.string.nearby_delete_all_center_history)
            .setPositiveButtonResId(R.string.cmn_ok)
            .setNegativeButtonResId(R.string.cmn_cancel)
            .show(childFragmentManager, "dialog_tag_confirm_delete")
    }

    companion object {
        fun newInstance(): NearbySpotSearchFragment {
            return NearbySpotSearchFragment()
        }
    }
}
