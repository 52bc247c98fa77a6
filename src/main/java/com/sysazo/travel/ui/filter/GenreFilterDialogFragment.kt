/*
 * Shows an alert dialog listing interest labels to filter by, with the chosen ones kept in the
 * view model's selectedLabels. onCreate fills that selection from saved state or the arguments.
 * The dialog built in onCreateDialog then installs a GenreAdapter once the labels load
 * successfully. The view model acts as the adapter's listener, and each selection event pushes the
 * selection back into the adapter. Done hands the selection to the parent fragment.
 */
package com.sysazo.travel.ui.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel
import app.common.UiResult
import app.common.autoCleared
import app.databinding.GenreFilterDialogBinding as FragmentFilterGenreDialogBinding
/**
 * 「ジャンル」で絞り込むためのダイアログを表示する。
 */
class GenreFilterDialogFragment : HiltFilterThirdBase() {

    private var binding by autoCleared<FragmentFilterGenreDialogBinding>()

    private val viewModel: FilterGenreDialogViewModel by viewModels()

    interface GenreSelectionListener {
        /** ジャンルが選択されたことを通知する。 */
        fun onGenresSelected(genres: List<InterestLabel>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated fragment restores the selection it saved; otherwise the arguments are used.
        // Absent when newInstance got null, which leaves the selection empty.
        val filteredGenre = (savedInstanceState ?: arguments)?.getParcelableArrayList<InterestLabel>(
            ARG_KEY_FILTERED_GENRE_LIST,
        )
        // Clearing first keeps the restored labels from being appended to ones the view model
        // already holds.
        viewModel.selectedLabels.apply {
            clear()
            filteredGenre?.filterNotNull()?.let {
                addAll(it)
            }
        }

        viewModel.selectionEvents.observe(this) {
            // The adapter is absent until labels load, so events before that change nothing.
            val adapter = binding.recyclerView.adapter
            if (adapter is GenreAdapter) {
                adapter.updateGenres(viewModel.selectedLabels)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The labels are copied into an ArrayList because the Bundle stores parcelable lists only
        // in that type.
        outState.putParcelableArrayList(ARG_KEY_FILTERED_GENRE_LIST, ArrayList(viewModel.selectedLabels))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentFilterGenreDialogBinding.inflate(LayoutInflater.from(context), null, false)

        viewModel.labelsResults.observe(this) { uiResult ->
            when (uiResult) {
                is UiResult.Success -> {
                    // A fresh adapter is built for each successful result and gets the current
                    // selection right away, since it starts with none checked.
                    val adapter = GenreAdapter(uiResult.data, viewModel)
                    binding.recyclerView.adapter = adapter
                    adapter.updateGenres(viewModel.selectedLabels)
                }
                is UiResult.Error -> {
                    // A loading error only shows a toast, and the list stays as it was.
                    Toast.makeText(activity, uiResult.messageId, Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }

        val builder = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.cmn_category)
            setNeutralButton(R.string.cmn_clear, null)
            setPositiveButton(R.string.cmn_done) { _, _ ->
                (parentFragment as? GenreSelectionListener)?.onGenresSelected(viewModel.selectedLabels)
                viewModel.trackDeterminationTap()
            }
            setNegativeButton(R.string.cmn_cancel, null)
            setView(binding.root)
        }

        return builder.create().apply {
            // The clear button is wired here so that tapping it does not dismiss the dialog.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener {
                    viewModel.resetSelection()
                }
            }
        }
    }

    companion object {
        private const val ARG_KEY_FILTERED_GENRE_LIST = "arg_key_filtered_genre_list"

        fun newInstance(filteredGenre: List<InterestLabel>?): GenreFilterDialogFragment {
            return GenreFilterDialogFragment().apply {
                // The list is copied, so later changes to the caller's list do not reach the
                // dialog.
                arguments = Bundle().apply {
                    filteredGenre?.let {
                        putParcelableArrayList(ARG_KEY_FILTERED_GENRE_LIST, ArrayList(it))
                    }
                }
            }
        }
    }
}
