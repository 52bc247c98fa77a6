/*
 * Shows a dialog for choosing which collections a spot is saved to, backed by
 * SelectWhereToSaveViewModel. onCreate passes the spot from the arguments to the view model, which
 * starts loading collections. onCreateDialog builds the view and renders each collectionsState
 * value as progress, a list or an error. The view model is also the list adapter's listener, so
 * checkbox changes build up there until OK reports them through SelectWhereToSaveCallback. A
 * create request from the list arrives as dismissEvent, which closes this dialog and opens
 * EditCollectionFragment instead.
 */
package com.sysazo.travel.ui.spot.save

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.common.UiResult
import app.common.autoCleared
import app.databinding.DialogSelectWhereToSaveBinding
import app.dialog.ErrorView
import app.dialog.LayoutState
import collection.edit.EditCollectionFragment
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData

class SelectWhereToSaveDialogFragment : HiltBaseFragment() {

    private val viewModel by viewModels<SelectWhereToSaveViewModel>()

    private var binding by autoCleared<DialogSelectWhereToSaveBinding>()

    interface SelectWhereToSaveCallback {
        // Receives the spot, the collections to add and to remove, and whether the saved state
        // differs from what the repository reports now. The implementer is looked up on the target
        // fragment first, then on the parent fragment.
        fun onSaveConfirmed(spot: SpotData, collectionsToAdd: List<Collection>?, collectionsToRemove: List<Collection>?, hasChanged: Boolean)
    }

    companion object {
        private const val ARG_KEY_SPOT = "arg_key_spot"

        /**
         * The spot is stored as a Parcelable argument so onCreate can read it again after the
         * fragment is recreated.
         */
        fun newInstance(spot: SpotData): SelectWhereToSaveDialogFragment {
            val fragment = SelectWhereToSaveDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_KEY_SPOT, spot)
            }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a spot argument this returns early, so the view model is not initialized and
        // dismissEvent is not observed.
        val spot = arguments?.getParcelable<SpotData>(ARG_KEY_SPOT) ?: return
        viewModel.initialize(spot)

        viewModel.dismissEvent.observe(this) {
            // When getContentIfNotHandled gives null the observer returns, so dismissal and
            // navigation only follow an event whose content is still handed out.
            it.getContentIfNotHandled() ?: return@observe
            dismiss()
            openSpotFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here, not in a view callback, because its root becomes the
        // AlertDialog's custom view below.
        binding = DialogSelectWhereToSaveBinding.inflate(LayoutInflater.from(context))
        // Configure ErrorView
        val loadingLayoutSwitcher = ErrorView(binding.root, binding.recyclerView)
        // Retry shows progress at once and reloads. The new result then arrives through the
        // collectionsState observer.
        loadingLayoutSwitcher.setRetryAction(R.string.common_reload) { _ ->
            loadingLayoutSwitcher.setStatus(LayoutState.LayoutStatus.PROGRESS)
            viewModel.loadCollections()
        }

        // Observe Collections
        viewModel.collectionsState.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                    loadingLayoutSwitcher.setStatus(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    loadingLayoutSwitcher.setStatus(LayoutState.LayoutStatus.NORMAL)
                    // A new adapter is built for each success, with the view model as its
                    // listener, so selections go straight into the add and remove lists.
                    binding.recyclerView.adapter = SaveDestinationAdapter(
                            result.data, viewModel.isSpotSaved, viewModel
                    )
                }
                is UiResult.Error -> {
                    loadingLayoutSwitcher.setStatus(LayoutState.LayoutStatus.ERROR)
                }
            }
        }

        val builder = AlertDialog.Builder(this.requireContext())
        builder.setTitle(R.string.favorite_select_plan)
        // With a null listener, Cancel only closes the dialog and the pending selections are not
        // reported.
        builder.setNegativeButton(R.string.cmn_cancel, null)
        // OK closes the dialog and then reports the view model's pending changes. If neither
        // fragment implements the callback, nothing is reported.
        builder.setPositiveButton(R.string.cmn_ok) { _, _ ->
            dismiss()
            (targetFragment as? SelectWhereToSaveCallback
                    ?: parentFragment as? SelectWhereToSaveCallback)?.onSaveConfirmed(
                    viewModel.spot, viewModel.collectionsToAdd,
                    viewModel.collectionsToRemove, viewModel.hasChanged
            )
        }

        builder.setView(binding.root)
        val dialog = builder.create()
        return dialog
    }

    private fun openSpotFragment() {
        // Replaces the activity's main container with EditCollectionFragment for the same spot and
        // adds it to the back stack. A parent that is a DialogFragment is dismissed too.
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(
                        R.id.main_container,
                        EditCollectionFragment.newInstance(
                                viewModel.spot, shouldPopBack = true
                        )
                )
                ?.addToBackStack(null)
                ?.commit()
        (parentFragment as? DialogFragment)?.dismiss()
    }
}
