/*
 * Shows an alert dialog for choosing article providers, keeping the selection in the ViewModel's
 * mutable selectedProviders list. The list is seeded in onCreate from saved state or arguments and
 * written back in onSaveInstanceState. The providers come from providersResults: success builds
 * the adapter, error shows a toast. Done passes the selection to the parent fragment when it
 * implements ProviderFilterListener, then records the tap. Clear resets the selection without
 * closing the dialog.
 */
package com.sysazo.travel.ui.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.Provider
import app.databinding.FilterArticleProviderDialogBinding as FragmentFilterArticleProviderDialogBinding
import app.common.UiResult
import app.common.autoCleared

class FilterArticleProviderDialog : HiltFilterSecondBase() {

    private var binding: FragmentFilterArticleProviderDialogBinding by autoCleared()
    private val viewModel: FilterArticleProviderDialogViewModel by viewModels()

    interface ProviderFilterListener {
        fun onProvidersSelected(providers: List<Provider>)
    }

    companion object {
        private const val ARG_KEY_FILTERED_ARTICLE_PROVIDERS = "arg_key_filtered_article_provider_list"

        /**
         * A null list adds no key, so onCreate seeds an empty selection.
         */
        fun newInstance(providers: List<Provider>?) = FilterArticleProviderDialog().apply {
            arguments = Bundle().apply {
                providers?.let {
                    putParcelableArrayList(ARG_KEY_FILTERED_ARTICLE_PROVIDERS, ArrayList(it))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated dialog restores the selection it saved; otherwise the arguments are used.
        val providers =
            (savedInstanceState ?: arguments)?.getParcelableArrayList<Provider>(ARG_KEY_FILTERED_ARTICLE_PROVIDERS)
        // Cleared before adding because a retained ViewModel may still hold the old entries, which
        // would otherwise be duplicated.
        viewModel.selectedProviders.apply {
            clear()
            providers?.let { addAll(it.toList()) }
        }
        // The cast yields null until providers have loaded, so selection changes before then only
        // update the ViewModel list.
        viewModel.selectionEvents.observe(this) {
            (binding.recyclerView.adapter as? ProviderAdapter)?.updateProviders(viewModel.selectedProviders)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores a copy of the current selection under the argument key, which is the key onCreate
        // reads from saved state first.
        outState.putParcelableArrayList(ARG_KEY_FILTERED_ARTICLE_PROVIDERS, ArrayList(viewModel.selectedProviders))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the alert dialog takes the view through setView.
        binding = FragmentFilterArticleProviderDialogBinding.inflate(LayoutInflater.from(context), null, false)
        viewModel.providersResults.observe(this) { uiResult ->
            when (uiResult) {
                is UiResult.Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    val adapter = ProviderAdapter(uiResult.data as List<Provider>, viewModel)
                    binding.recyclerView.adapter = adapter
                    adapter.updateProviders(viewModel.selectedProviders)
                }
                is UiResult.Error -> {
                    // On error only a toast is shown; the dialog stays open with whatever list it
                    // had.
                    Toast.makeText(activity, uiResult.messageId, Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }
        val builder = AlertDialog.Builder(requireContext())
        // If the parent fragment is not a ProviderFilterListener, Done reports nothing but the tap
        // is still recorded.
        builder.setTitle(R.string.cmn_media)
            .setNeutralButton(R.string.cmn_clear, null)
            .setPositiveButton(R.string.cmn_done) { _, _ ->
                (parentFragment as? ProviderFilterListener)?.onProvidersSelected(viewModel.selectedProviders)
                viewModel.trackDeterminationTap()
            }
            .setNegativeButton(R.string.cmn_cancel, null)
            .setView(binding.root)
        val alertDialog = builder.create()
        // Replaces the neutral button's listener once shown, so clearing keeps the dialog open
        alertDialog.setOnShowListener {
            val neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            neutralButton.setOnClickListener { viewModel.resetSelection() }
        }
        return alertDialog
    }
}
