/*
 * Lets the user pick one collection in a dialog and reports the outcome to the parent fragment, if
 * that fragment implements CollectionSelectionListener. The view model's collection result drives
 * the layout: Idle shows progress and a non-empty Success fills the list. An empty Success
 * dismisses the dialog and reports that nothing is available, while Error shows a retry button
 * that reloads. The view model also serves as the row click listener. Each selected-collection
 * event that carries content goes to the parent before the dialog closes.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection
import app.databinding.DialogSelectCollectionBinding
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState.LayoutStatus

class SelectCollectionDialog : FromCollectionComponentBase() {

    interface CollectionSelectionListener {
        fun onCollectionSelected(collection: Collection)
        fun onCollectionsEmpty()
    }

    companion object {
        fun newInstance(): SelectCollectionDialog {
            return SelectCollectionDialog()
        }
    }

    private var binding: DialogSelectCollectionBinding by autoCleared()
    private val viewModel: SelectCollectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events whose content is null are skipped, so the parent is not told and the dialog stays
        // open.
        viewModel.selectedCollectionLiveData.observe(this) { event ->
            val collection = event.content ?: return@observe
            (parentFragment as? CollectionSelectionListener)?.onCollectionSelected(collection)
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here rather than in onCreateView because the AlertDialog built
        // below hosts binding.root as its custom view.
        binding = DialogSelectCollectionBinding.inflate(LayoutInflater.from(context))
        val loadingLayoutSwitcher = ErrorView(binding.root, binding.recyclerView).apply {
            setRetryButton(R.string.common_reload) {
                // Progress is shown first so the error layout is replaced at once while the reload
                // runs.
                setStatus(LayoutStatus.PROGRESS)
                viewModel.loadCollections()
            }
        }
        viewModel.collectionsLiveData.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> {
                    loadingLayoutSwitcher.setStatus(LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    val collections = result.data
                    if (collections.isNotEmpty()) {
                        loadingLayoutSwitcher.setStatus(LayoutStatus.NORMAL)
                        // viewModel is passed as the adapter's click listener, so row clicks reach
                        // it rather than this dialog.
                        binding.recyclerView.adapter = CollectionAdapter(collections, viewModel)
                    } else {
                        // Nothing to choose from: close and let the parent handle the empty case
                        dismiss()
                        (parentFragment as? CollectionSelectionListener)?.onCollectionsEmpty()
                    }
                }
                is UiResult.Error -> {
                    loadingLayoutSwitcher.setStatus(LayoutStatus.ERROR)
                }
                else -> {
                    /* NOP */
                }
            }
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_collection_title)
            .setNegativeButton(R.string.cmn_cancel, null)
            .setView(binding.root)
            .create()
    }
}
