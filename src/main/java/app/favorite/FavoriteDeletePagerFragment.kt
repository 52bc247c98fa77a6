/*
 * Hosts a pager of favorite-deletion tabs, one list fragment per ContentKind from
 * FavoriteTabsAdapter. The list fragments report their current selections through the listener
 * callbacks, which write to the view model's LiveData and lock tab switching while anything is
 * selected. The view model's clearSelectionEventLiveData opens a confirmation dialog, and a
 * positive answer calls deleteSelected. The three delete-status observers then show a toast and
 * pop the back stack on success, or show a snackbar on error. onCreate must find a trip id before
 * it registers any of these observers.
 */
package app.favorite

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import favorite.article.ArticleListFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.server.contents.Article
import app.databinding.FavoriteDeletePagerBinding as FragmentFavoriteDeletePagerBinding
import com.sysazo.travel.ui.favorite.delete.FavoriteDeletePagerViewModel
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.favorite.valrozo.ValroZoListFragment
import app.base.FavoriteDeleteSpotListFragment

class FavoriteDeletePagerFragment :
    BaseHiltFragment(),
    FavoriteDeleteSpotListFragment.SpotDeleteListener, ArticleListFragment.ArticlesListener, ValroZoListFragment.ModelPlansListener,
    AlertDialogFragment.AlertDialogListener {

    private val viewModel: FavoriteDeletePagerViewModel by viewModels()
    private var binding: FragmentFavoriteDeletePagerBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setShowsBottomNav(false)

        // Falls back to SPOT when the argument is missing or is not a ContentKind.
        viewModel.mode =
            arguments?.getSerializable("arg_key_favorite_tab_type") as? ContentKind ?: ContentKind.SPOT

        // Observers are only registered once a trip is known
        context?.let {
            val tripId = PrefUserAccountConfig.getUserTripId(it)
            // Both this branch and the trailing ?: return exit onCreate itself, because let is
            // inline. So a missing context or trip id skips every observer below.
            if (tripId != null) {
                viewModel.tripId = tripId
            } else {
                return
            }
        } ?: return


        // The fragment itself is the lifecycle owner here, so these observers are registered once
        // per fragment instance, not once per view.
        viewModel.spotDeleteStatusLiveData.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                }
                is UiResult.Success -> {
                    // A spot deletion only toasts and closes while multi-select is on. The flag is
                    // then reset, so a later spot success is ignored until it is set again.
                    if (viewModel.multiSelectEnabled) {
                        Toast.makeText(activity, R.string.favorite_deleted, Toast.LENGTH_SHORT)
                            .show()
                        activity?.supportFragmentManager?.popBackStack()
                        viewModel.multiSelectEnabled = false
                    }
                }
                is UiResult.Error -> {
                    Snackbar.make(
                        binding.coordinatorLayout,
                        result.messageId,
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }

        // Unlike the spot observer, an article success always toasts and pops the back stack.
        viewModel.articleDeleteStatusLiveData.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                }
                is UiResult.Success -> {
                    Toast.makeText(activity, R.string.favorite_deleted, Toast.LENGTH_SHORT).show()
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    Snackbar.make(
                        binding.coordinatorLayout,
                        result.messageId,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Same as the article observer: a success always toasts and pops.
        viewModel.valroZoDeleteStatusLiveData.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                }
                is UiResult.Success -> {
                    Toast.makeText(activity, R.string.favorite_deleted, Toast.LENGTH_SHORT).show()
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    Snackbar.make(
                        binding.coordinatorLayout,
                        result.messageId,
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }

        viewModel.clearSelectionEventLiveData.observe(this) {
            // When getContentIfNotHandled returns null, the event is dropped and no dialog is
            // shown.
            it.getContentIfNotHandled() ?: return@observe
            showDeleteConfirmDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favorite_delete_pager,
            container,
            false
        )

        // Setting the view lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, "")

        context?.let {

            // childFragmentManager makes the tab fragments children of this one. With a null
            // context no adapter is set, yet the two lines below still run.
            binding.pager.adapter = FavoriteTabsAdapter(it, childFragmentManager)
        }
        // The adapter maps position to ContentKind.values()[position], so mode.index must match
        // that order to open the intended tab.
        binding.pager.currentItem = viewModel.mode.index
        binding.tabLayout.setupWithViewPager(binding.pager, true)
    }

    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, arguments: Bundle?) {
        // Only the positive button of the DELETE_FAVORITE dialog started by
        // showDeleteConfirmDialog triggers deletion.
        if (requestCode == AlertType.DELETE_FAVORITE.ordinal && resultCode == DialogInterface.BUTTON_POSITIVE) {
            viewModel.deleteSelected()
        }
    }

    /**
     * Each selection callback replaces the stored list for its kind with the latest one, then
     * recomputes the tab lock.
     */
    override fun onSpotsDeleted(savedSpotList: List<SavedSpot>) {
        viewModel.savedSpots.value = savedSpotList
        updatePagerEnabled()
    }

    override fun onArticlesSelected(articleList: List<Article>) {
        viewModel.articles.value = articleList
        updatePagerEnabled()
    }

    override fun onDelete(savedValroZo: List<SavedValroZo>) {
        viewModel.modelPlans.value = savedValroZo
        updatePagerEnabled()
    }

    /**
     * Cancelling leaves the selections untouched, so the pager stays locked.
     */
    override fun onDialogCancelled(requestCode: Int, arguments: Bundle?) {
    }

    private fun showDeleteConfirmDialog() {
        AlertDialogFragment.newInstance(AlertType.DELETE_FAVORITE, true, null)
            .setTitleResId(R.string.favorite_confirm_delete_title)
            .setMessageResId(R.string.favorite_confirm_delete_message)
            .setPositiveButtonResId(R.string.cmn_ok)
            .setNegativeButtonResId(R.string.cmn_cancel)
            ?.show(childFragmentManager, "dialog_tag_delete")
    }

    private fun updatePagerEnabled() {
        // True only when all three lists are null or empty. For example, one selected spot makes
        // it false, which disables every tab and swiping until that selection is cleared.
        val isEnabled = viewModel.savedSpots.value.isNullOrEmpty()
                && viewModel.articles.value.isNullOrEmpty()
                && viewModel.modelPlans.value.isNullOrEmpty()

        val tabLayout: TabLayout = binding.tabLayout
        val tabsCount: Int = tabLayout.tabCount
        // The tab views are reached through the TabLayout's first child as a LinearLayout. If that
        // cast fails, no tab is toggled.
        for (index in 0 until tabsCount) {
            (tabLayout.getChildAt(0) as? LinearLayout)?.getChildAt(index)?.isEnabled = isEnabled
        }
        // Blocks swiping as well, since disabled tabs only stop taps.
        binding.pager.setPagingEnabled(isEnabled)
    }

    companion object {
        /**
         * The type is stored under the same key that onCreate reads into viewModel.mode.
         */
        fun newInstance(type: ContentKind): FavoriteDeletePagerFragment {
            return FavoriteDeletePagerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("arg_key_favorite_tab_type", type)
                }
            }
        }
    }
}
