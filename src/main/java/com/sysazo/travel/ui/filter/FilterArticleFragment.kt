/*
 * Lets the user filter articles by genre, plan area and provider, with the chosen lists held in
 * FilterArticleViewModel. The lists passed to newInstance seed the ViewModel in onCreate, unless
 * it already holds a selection. Tap events from the ViewModel open one of three dialogs on the
 * child fragment manager, each seeded with the current selection. The dialogs report back through
 * the three listener methods, which overwrite the matching LiveData. A filter tap applies the
 * selections and pops the back stack, and the clear menu item resets them.
 */
package com.sysazo.travel.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.filter.BaseFilterFragment
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.PlanArea
import com.sysazo.travel.data.server.mocha.Provider
import app.databinding.FilterArticleBinding as FragmentFilterArticleBinding
import app.common.autoCleared

class FilterArticleFragment : BaseFilterFragment(), GenreFilterDialogFragment.GenreSelectionListener,
    PlanAreaFilterDialogFragment.OnPlanAreasSelectedListener,
    FilterArticleProviderDialog.ProviderFilterListener {

    private var binding: FragmentFilterArticleBinding by autoCleared()
    private val viewModel: FilterArticleViewModel by viewModels()

    /**
     * Each callback replaces the whole list for its category rather than merging, so the dialog's
     * result is the new selection.
     */
    override fun onProvidersSelected(providerList: List<Provider>) {
        viewModel.selectedProviders.value = providerList
    }

    override fun onPlanAreasSelected(list: List<PlanArea>) {
        viewModel.selectedAreas.value = list
    }

    override fun onGenresSelected(list: List<InterestLabel>) {
        viewModel.selectedLabels.value = list
    }

    companion object {
        private const val ARG_KEY_GENRE_LIST = "arg_key_filter_genre_list"
        private const val ARG_KEY_PLAN_AREA_LIST = "arg_key_filter_plan_area_list"
        private const val ARG_KEY_PROVIDER_LIST = "arg_key_filter_article_provider_list"
        private const val DIALOG_TAG_GENRE_FILTER = "dialog_tag_filter_genre"
        private const val DIALOG_TAG_AREA_FILTER = "dialog_tag_filter_area"
        private const val DIALOG_TAG_ARTICLE_PROVIDER_FILTER = "dialog_tag_filter_article_provider"

        /**
         * A null list leaves its key out of the bundle, so onCreate reads null for it; for
         * example, labels of two items and null planAreas store one two-item list and no area key.
         */
        fun newInstance(
            labels: List<InterestLabel>?,
            planAreas: List<PlanArea>?,
            providers: List<Provider>?
        ): FilterArticleFragment {
            return FilterArticleFragment().apply {
                arguments = Bundle().apply {
                    labels?.let {
                        // Copied into an ArrayList because putParcelableArrayList takes an
                        // ArrayList, not any List.
                        putParcelableArrayList(ARG_KEY_GENRE_LIST, ArrayList(it))
                    }
                    planAreas?.let {
                        putParcelableArrayList(ARG_KEY_PLAN_AREA_LIST, ArrayList(it))
                    }
                    providers?.let {
                        putParcelableArrayList(ARG_KEY_PROVIDER_LIST, ArrayList(it))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the argument lists are read, so the bottom navigation is hidden however the
        // selection is seeded.
        setShowsBottomNav(false)
        // A selection the retained ViewModel already holds is kept; otherwise a missing key gives
        // null here, and null is stored as the selection as-is.
        viewModel.selectedLabels.value = viewModel.selectedLabels.value ?: arguments?.getParcelableArrayList(ARG_KEY_GENRE_LIST)
        viewModel.selectedAreas.value = viewModel.selectedAreas.value ?: arguments?.getParcelableArrayList(ARG_KEY_PLAN_AREA_LIST)
        viewModel.selectedProviders.value = viewModel.selectedProviders.value ?: arguments?.getParcelableArrayList(ARG_KEY_PROVIDER_LIST)
        // Observers use the fragment itself as owner, so they are registered once per fragment
        // instance and not again when the view is recreated; a null content returns early without
        // opening a dialog.
        viewModel.areaTapEvents.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            showAreaDialog()
        }
        viewModel.mediaTapEvents.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            showProviderDialog()
        }
        viewModel.genreTapEvents.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            showGenreDialog()
        }
        viewModel.filterTapEvents.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // Selections are applied before the back stack is popped, so the result is committed
            // before this screen leaves.
            viewModel.applySelections()
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_filter, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_filter_article,
            container,
            false
        )
        // Without a lifecycle owner the layout's bindings to the ViewModel's LiveData would not
        // update.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Returning true marks the clear item as handled; any other item falls through to the base
     * class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_clear_filter -> {
            viewModel.clearSelections()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated because the toolbar lives in the binding created in onCreateView.
        setupToolbar(binding.toolbar, getString(R.string.cmn_filter))
    }

    /**
     * Passes the current selection, possibly null, so the dialog opens with it already chosen;
     * being a child fragment, the dialog's parent fragment is this one.
     */
    private fun showGenreDialog() {
        GenreFilterDialogFragment.newInstance(viewModel.selectedLabels.value)
            .show(childFragmentManager, DIALOG_TAG_GENRE_FILTER)
    }

    private fun showAreaDialog() {
        PlanAreaFilterDialogFragment
            .newInstance(viewModel.selectedAreas.value)
            .show(childFragmentManager, DIALOG_TAG_AREA_FILTER)
    }

    private fun showProviderDialog() {
        FilterArticleProviderDialog
            .newInstance(viewModel.selectedProviders.value)
            .show(childFragmentManager, DIALOG_TAG_ARTICLE_PROVIDER_FILTER)
    }
}
