/*
 * Shows a paged list of saved spots for bulk deletion, with the bottom navigation hidden, and
 * reports the chosen spots to the parent fragment. The view model drives it all. Its paged list
 * feeds the adapter, and its fetch and initial-load statuses switch the footer, edit mode and
 * error layout. Its one-shot events trigger the delete callback or a limit snackbar. A successful
 * initial load status pops the back stack, while retry starts a service that loads saved spot
 * codes.
 */
package app.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import app.common.Event2 as Event
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.databinding.FavoriteDeleteSpotListBinding as FragmentFavoriteDeleteSpotListBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListService
import com.sysazo.travel.ui.favorite.spot.FavoriteDeleteSpotListViewModel
import com.sysazo.travel.ui.favorite.spot.SavedSpotListAdapter

class FavoriteDeleteSpotListFragment: HiltSpotFragmentBase() {

    companion object {
        fun newInstance(): FavoriteDeleteSpotListFragment {
            return FavoriteDeleteSpotListFragment()
        }
    }

    /**
     * Implemented by the parent fragment. onSpotsSelected calls it only when the parent implements
     * it; otherwise the selection is dropped without notice.
     */
    interface SpotDeleteListener {
        fun onSpotsDeleted(spots: List<SavedSpot>)
    }

    private val viewModel: FavoriteDeleteSpotListViewModel by viewModels()
    private var binding: FragmentFavoriteDeleteSpotListBinding by autoCleared()
    private var stateHelper: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsBottomNav = false
        // Observed with the fragment itself as owner, so these three observers last from onCreate
        // to onDestroy, not just while the view exists.
        viewModel.initialLoadStatus.observe(this) {
            when(it) {
                is UiResult.Error -> {
                    Snackbar.make(binding.emptyLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
                }
                is UiResult.Success -> {
                    activity?.supportFragmentManager?.popBackStack()
                }
                else -> Unit
            }
        }
        viewModel.deleteResult.observe(this) {
            onSpotsSelected(it)
        }
        viewModel.limitExceeded.observe(this) {
            showLimitSnackbar(it)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favorite_delete_spot_list,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry button shows the progress state again before restarting the load through the
        // service.
        stateHelper = ErrorView(binding.root, binding.footerLayout)
            .apply { setRetryButton(R.string.common_reload, this@FavoriteDeleteSpotListFragment::onRetryClicked) }

        val adapter = SavedSpotListAdapter(viewModel)
        binding.spotRecycler.adapter = adapter

        viewModel.spotPagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // If the view model returns null, no status reaches the adapter; UiResult kinds other than
        // the three listed are ignored.
        viewModel.getFetchStatus()?.observe(viewLifecycleOwner) {
            when(it) {
                is UiResult.Error,
                is UiResult.Idle,
                is UiResult.Success -> adapter.setStatus(it)
                else -> Unit
            }
        }
        viewModel.getInitialLoadProgress()?.observe(viewLifecycleOwner) {
            when(it) {
                is UiResult.Error -> {
                    binding.editMode = false
                    stateHelper?.setStatus(LayoutState.ERROR)
                }
                is UiResult.Success -> {
                    // The success payload is the edit-mode flag. Success(true) turns edit mode on
                    // and shows the normal layout, while any error always turns it off.
                    binding.editMode = it.data
                    stateHelper?.setStatus(LayoutState.NORMAL)
                }
                is UiResult.Idle -> {
                    stateHelper?.setStatus(LayoutState.PROGRESS)
                }
                else -> Unit
            }
        }
    }

    private fun onSpotsSelected(it: Event<Unit>) {
        // A null content skips the callback, so only events that still carry content notify the
        // parent.
        if (it.content == null) return
        (parentFragment as? SpotDeleteListener)?.onSpotsDeleted(viewModel.selectedSpots)
    }

    private fun showLimitSnackbar(it: Event<Unit>) {
        if (it.content == null) return

        Snackbar.make(binding.emptyLayout, R.string.favorite_select_limit, Snackbar.LENGTH_SHORT).show()
    }

    private fun onRetryClicked(v: View) {
        stateHelper?.setStatus(LayoutState.PROGRESS)
        // When the fragment has no context, the safe call skips both the Intent creation and the
        // service start.
        context?.startService(Intent(context, LoadSavedSpotCodeListService::class.java))
    }

}
