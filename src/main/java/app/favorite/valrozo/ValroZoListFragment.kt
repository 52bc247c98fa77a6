/*
 * Shows saved items so the user can pick which to delete, with the view model holding the list and
 * the selection. The fragment subscribes to two one-shot view-model events in onCreate, binds the
 * view model to the layout in onCreateView, and observes the item list once the view exists. Each
 * list result rebuilds the adapter and toggles edit mode. Selection changes hand the chosen items
 * to the parent fragment, and hitting the selection limit shows a short snackbar.
 */
package app.favorite.valrozo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.saved.SavedValroZo
import app.databinding.FavoriteDeleteValroZoListBinding as FragmentFavoriteDeleteValrozoListBinding
import com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoAdapter
import com.sysazo.travel.ui.favorite.valrozo.FavoriteDeleteValroZoListViewModel

internal class ValroZoListFragment : HiltFavoriteDeleteValroZoListFragment() {

    /**
     * The parent fragment implements this to receive the currently selected items.
     */
    interface ModelPlansListener {
        fun onDelete(modelPlans: List<SavedValroZo>)
    }

    private val viewModel by viewModels<FavoriteDeleteValroZoListViewModel>()

    private var binding: FragmentFavoriteDeleteValrozoListBinding by autoCleared()

    companion object {
        fun newInstance(): ValroZoListFragment {
            return ValroZoListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)

        // The fragment, not its view, owns these observers, so they stay active from creation to
        // destruction even when the view is recreated.
        viewModel.selectionChangedEventLiveData.observe(this, Observer(::onDeleteSelected))
        viewModel.limitExceededEventLiveData.observe(this, Observer(::onSelectLimitReached))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favorite_delete_valrozo_list,
            container,
            false
        )
        // Setting the view lifecycle owner lets the layout's bindings follow LiveData from the
        // view model.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.modelPlans.observe(viewLifecycleOwner, Observer(::onModelPlansChanged))
    }

    private fun onDeleteSelected(event: Event2<Unit>) {
        // A null result means the event was already consumed, so nothing happens.
        event.getContentIfNotHandled() ?: return
        (parentFragment as? ModelPlansListener)?.onDelete(viewModel.selectedModelPlans)
    }

    private fun onSelectLimitReached(event: Event2<Unit>) {
        event.getContentIfNotHandled() ?: return
        Snackbar.make(binding.emptyLayout, R.string.favorite_select_limit, Snackbar.LENGTH_SHORT)
            .show()
    }

    private fun onModelPlansChanged(result: UiResult<List<SavedValroZo>>) {
        when (result) {
            is UiResult.Success -> {
                // Edit mode is on only when the list has at least one item; null or empty turns it
                // off.
                binding.setEditMode(!result.data.isNullOrEmpty())
                // A new adapter is built for every successful result instead of updating the
                // existing one.
                binding.valroZoList.adapter =
                    FavoriteDeleteValroZoAdapter(result.data, viewModel)
            }
            is UiResult.Error -> Snackbar.make(
                binding.emptyLayout,
                result.messageId,
                Snackbar.LENGTH_SHORT
            ).show()
            else -> Unit
        }
    }

}
