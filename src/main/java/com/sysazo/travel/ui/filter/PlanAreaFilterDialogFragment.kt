/*
 * Shows a dialog for picking plan areas, keeping the working selection in the view model's
 * selectedAreas until the user confirms. The area list arrives through areasResults, and on
 * success a PlanAreaAdapter is built with the view model as its listener. Row taps therefore reach
 * the view model, which signals selectionEvents, and the fragment pushes selectedAreas back into
 * the adapter. Done hands the selection to a parent fragment that implements
 * OnPlanAreasSelectedListener, and Clear resets it without closing the dialog.
 */
package com.sysazo.travel.ui.filter

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.PlanArea
import app.databinding.FilterAreaDialogBinding as FragmentFilterAreaDialogBinding
import app.common.UiResult
import app.common.autoCleared

class PlanAreaFilterDialogFragment : HiltFilterFirstBase() {
    private var binding: FragmentFilterAreaDialogBinding by autoCleared()
    private val viewModel by viewModels<FilterAreaDialogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The selection is rebuilt from the saved state when there is one, else from the
        // arguments, so it starts as the list given to newInstance, or empty when none was given.
        viewModel.selectedAreas.clear()
        (savedInstanceState ?: arguments)?.getParcelableArrayList<PlanArea>(ARG_KEY_FILTERED_PLAN_AREA_LIST)?.let {
            viewModel.selectedAreas.addAll(it)
        }
        
        viewModel.selectionEvents.observe(this, {
            // Before the first successful load there is no adapter, so events are ignored; the
            // adapter picks up the selection when it is created.
            val adapter = binding.recyclerView.adapter as? PlanAreaAdapter ?: return@observe
            adapter.updateSelection(viewModel.selectedAreas)
        })
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving under the same key as the argument lets onCreate prefer this saved list over the
        // one first given after recreation.
        outState.putParcelableArrayList(ARG_KEY_FILTERED_PLAN_AREA_LIST, ArrayList(viewModel.selectedAreas))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentFilterAreaDialogBinding.inflate(LayoutInflater.from(context), null, false)

        viewModel.areasResults.observe(this, ::onStateChanged)

        return AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.article_filter_area)
            setNeutralButton(R.string.cmn_clear, null)
            setPositiveButton(R.string.cmn_done, ::onDoneClicked)
            setNegativeButton(R.string.cmn_cancel, null)
            setView(binding.root)
        }.create().also {
            // The neutral button only exists once the dialog is shown, so its click handler is
            // replaced here; this keeps a Clear tap from dismissing the dialog as the default
            // handler would.
            it.setOnShowListener { dialog -> setupClearButton(it, dialog) }
        }
    }

    private fun onStateChanged(result: UiResult<List<PlanArea>>) {
        when (result) {
            is UiResult.Success -> PlanAreaAdapter(result.data, viewModel).let {
                binding.recyclerView.adapter = it
                it.updateSelection(viewModel.selectedAreas)

            }
            is UiResult.Error -> Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
            is UiResult.Idle -> {}
        }
    }

    /**
     * If the parent fragment does not implement the listener, the selection goes nowhere, but the
     * tap is still tracked.
     */
    private fun onDoneClicked(dialog: DialogInterface, which: Int) {
        ((parentFragment as? OnPlanAreasSelectedListener))?.onPlanAreasSelected(viewModel.selectedAreas)

        viewModel.trackDeterminationTap()
    }

    private fun setupClearButton(dialog: AlertDialog, di: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(::onClearClicked)
    }

    private fun onClearClicked(view: View) {
        viewModel.resetSelection()
    }
    

    interface OnPlanAreasSelectedListener {
        fun onPlanAreasSelected(planAreas: List<PlanArea>)
    }

    companion object {
        private const val ARG_KEY_FILTERED_PLAN_AREA_LIST = "arg_key_filtered_plan_area_list"

        fun newInstance(filteredPlanAreaList: List<PlanArea>?) = PlanAreaFilterDialogFragment().apply {
            arguments = Bundle().apply {
                // A null list puts nothing in the bundle, so onCreate finds no list and the
                // selection starts empty.
                filteredPlanAreaList?.let { putParcelableArrayList(ARG_KEY_FILTERED_PLAN_AREA_LIST, ArrayList(it)) }
            }
        }
    }
}
