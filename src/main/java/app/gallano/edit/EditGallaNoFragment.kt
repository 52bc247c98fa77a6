/*
 * Screen for editing the note on a GallaNo in a collection. newInstance packs the collection id,
 * the GallaNo and a flag into arguments. onCreate copies them into EditGallaNoViewModel and
 * subscribes to its save state and close event. onCreateView binds the layout to the view model,
 * and onViewCreated sets the toolbar title and a live character counter. Note text comes back from
 * EditNotesDialogFragment through onNotesSaved, and save progress is shown by a loading dialog
 * found again by its tag in childFragmentManager.
 */
package app.gallano.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.UiResult
import app.common.autoCleared
import app.databinding.EditGallaNoBinding as FragmentEditGallaNoBinding
import app.dialog.EditNotesDialogFragment
import app.dialog.LoadingDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.ui.collection.spot.edit.EditGallaNoViewModel
import java.util.Locale

/**
 * These keys are shared by newInstance and onCreate; changing one side only would leave the values
 * null or false.
 */
private const val ARG_KEY_COLLECTION_ID = "arg_key_collection_id"
private const val ARG_KEY_COLLECTION_SPOT = "arg_key_collection_spot"
private const val ARG_KEY_IS_MY_COLLECTION = "arg_key_is_my_collection"
/**
 * The tags let dismissLoadingDialog find the same dialog instance that showLoadingDialog added.
 */
private const val DIALOG_TAG_LOADING = "dialog_tag_loading"
private const val DIALOG_TAG_EDIT_NOTES = "dialog_tag_edit_notes"

/** メモの最大文字数 */
private const val MAX_NOTE_LENGTH = 300

class EditGallaNoFragment : BaseEditGallaNoFragment(),
    EditNotesDialogFragment.EditNotesListener {

    private val viewModel: EditGallaNoViewModel by viewModels()
    /**
     * Assigned in onCreateView and read by the view callbacks and the save-state observer.
     */
    private var binding: FragmentEditGallaNoBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsBottomNav = false

        viewModel.apply {
            collectionId = arguments?.getString(ARG_KEY_COLLECTION_ID)
            // The isMyCollection argument is stored into isModified; with no arguments bundle it
            // becomes false.
            isModified = arguments?.getBoolean(ARG_KEY_IS_MY_COLLECTION) ?: false
            // With no GallaNo parcel, return exits onCreate itself, so neither observer below is
            // registered.
            bindSpot(arguments?.getParcelable(ARG_KEY_COLLECTION_SPOT) ?: return)
            // Observed with the fragment as owner, not the view, so the subscription survives view
            // recreation.
            saveState.observe(this@EditGallaNoFragment, { state ->
                when (state) {
                    is UiResult.Idle -> showLoadingDialog(getString(R.string.cmn_loading))
                    is UiResult.Success -> {
                        dismissLoadingDialog()
                        // Pops from the activity's fragment manager, not childFragmentManager,
                        // which leaves this screen after a successful save.
                        activity?.supportFragmentManager?.popBackStack()
                    }

                    is UiResult.Error -> {
                        dismissLoadingDialog()
                        Snackbar.make(binding.layout, state.messageId, Snackbar.LENGTH_SHORT).show()
                    }
                }
            })
            // Each close event opens the note dialog rather than leaving the screen.
            closeEvent.observe(this@EditGallaNoFragment, {
                showEditNotesDialog()
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil
            .inflate<FragmentEditGallaNoBinding>(
                inflater,
                R.layout.fragment_edit_collection_spot,
                container,
                false
            )
            .apply {
                // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@EditGallaNoFragment.viewModel
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is the bound GallaNo's name, or null if the view model has none.
        setupToolbar(
            binding.toolbar,
            viewModel.gallaNo?.name
        )

        // A 42-character note shows "42/300", and a null note shows "0/300".
        viewModel.mutableNote.observe(viewLifecycleOwner) { note ->
            binding.deleteView.text = String.format(
                Locale.getDefault(),
                "%d/%d",
                note?.length ?: 0,
                MAX_NOTE_LENGTH
            )
        }
    }

    /**
     * メモ編集ダイアログの入力結果を反映
     */
    override fun onNotesSaved(note: String?) {
        // Passes the dialog's text, possibly null, to the view model; the counter updates only
        // when mutableNote emits.
        viewModel.setNote(note)
    }

    /**
     * ローディングのダイアログを非表示
     */
    private fun dismissLoadingDialog() {
        (childFragmentManager.findFragmentByTag(DIALOG_TAG_LOADING) as? LoadingDialogFragment)
            ?.dismiss()
    }

    /**
     * 詳細変更ダイアログ表示
     */
    private fun showEditNotesDialog() {
        // Seeds the dialog with the current note and the same 300-character limit the counter
        // displays.
        EditNotesDialogFragment.newInstance(
            viewModel.mutableNote.value,
            MAX_NOTE_LENGTH
        ).show(childFragmentManager, DIALOG_TAG_EDIT_NOTES)
    }

    /**
     * ローディングダイアログ表示
     */
    private fun showLoadingDialog(message: String) {
        // Added under DIALOG_TAG_LOADING so that dismissLoadingDialog can look it up later.
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, DIALOG_TAG_LOADING)
    }

    companion object {

        /**
         * Use this rather than the constructor, because onCreate returns early when the GallaNo
         * argument is missing.
         */
        fun newInstance(
            collectionId: String,
            gallaNo: GallaNo,
            isMyCollection: Boolean
        ): EditGallaNoFragment {
            return EditGallaNoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_COLLECTION_ID, collectionId)
                    putParcelable(ARG_KEY_COLLECTION_SPOT, gallaNo)
                    putBoolean(ARG_KEY_IS_MY_COLLECTION, isMyCollection)
                }
            }
        }
    }
}
