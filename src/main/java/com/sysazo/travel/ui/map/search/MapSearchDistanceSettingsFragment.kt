/*
 * Shows the distance choices in a list and returns the chosen one to the fragment that opened this
 * screen. The adapter gets the view model as its listener, and the view model's selection event,
 * observed from onCreate, carries the pick back here. When an event has content, the distance goes
 * to the target fragment if it implements Listener, and the back stack is popped either way.
 */
package com.sysazo.travel.ui.map.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DividerItemDecoration
import com.sysazo.travel.R
import app.databinding.MapSearchDistanceSettingsBinding as FragmentMapSearchDistanceSettingsBinding
import app.common.autoCleared
import searchui.SearchSettingsFragmentBase

class MapSearchDistanceSettingsFragment : SearchSettingsFragmentBase() {

    interface Listener {
        fun onDistanceSelected(distance: Int)
    }

    private var binding: FragmentMapSearchDistanceSettingsBinding by autoCleared()
    /**
     * The fragment itself, so the view model is kept in this fragment's own store and shares its
     * lifetime.
     */
    private val storeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel: MapSearchDistanceSettingsViewModel by createViewModelLazy(
        MapSearchDistanceSettingsViewModel::class,
        { storeOwner.viewModelStore },
        {
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: this.defaultViewModelProviderFactory
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // Hands the chosen distance to the target fragment and closes this screen.
        viewModel.selection.observe(this) {
            // Acts only when getContent() yields a distance. The screen still closes when the
            // target fragment is missing or is not a Listener.
            it.getContent()?.let { distance ->
                (targetFragment as? Listener)?.onDistanceSelected(distance)
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is set here, and onViewCreated reads it afterwards, so this step must come
        // first.
        binding = FragmentMapSearchDistanceSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.map_search_distance))
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.recyclerView.adapter = DistanceSettingsAdapter(MapSearchDistanceSettingsViewModel.getDistances(), viewModel)
    }

    companion object {
        fun newInstance(): MapSearchDistanceSettingsFragment {
            return MapSearchDistanceSettingsFragment()
        }
    }
}
