/*
 * Screen for creating or editing a collection, optionally tied to a spot. onCreate copies the
 * arguments into the view model and observes planSpotState, loadState, event and mutableNote.
 * Those observers show or dismiss a shared loading dialog, report errors in a snackbar, navigate
 * away on success and refresh the note counter. Notes edited in the child dialog come back through
 * onNotesSaved into the view model. The observers that touch binding assume the view already
 * exists when they fire.
 */
package collection.edit

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.common.UiResult
import app.common.autoCleared
import app.databinding.EditCollectionBinding as FragmentEditCollectionBinding
import app.dialog.EditNotesDialogFragment
import app.dialog.LoadingDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.collection.detail.CollectionDetailFragment
import com.sysazo.travel.ui.collection.edit.EditCollectionViewModel
import java.util.Locale

class EditCollectionFragment : EditCollectionFragmentBase(), EditNotesDialogFragment.EditNotesListener {

    private val viewModel: EditCollectionViewModel by viewModels()

    private var binding by autoCleared<FragmentEditCollectionBinding>()

    companion object {
        /**
         * Factory methods
         */
        fun newInstance(data: SpotData? = null, collection: Collection? = null, shouldPopBack: Boolean = false) = EditCollectionFragment().apply {
            // These keys must match the ones read in onCreate. With the defaults (null, null,
            // false), the screen starts a new collection with no spot, and success opens the
            // detail screen.
            val args = Bundle().apply {
                putParcelable("arg_key_spot", data)
                putParcelable("arg_key_collection", collection)
                putBoolean("arg_key_should_pop_back", shouldPopBack)
            }
            arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)

        // Read spot, collection & pop-back flag from arguments
        viewModel.spot = arguments?.getParcelable<Parcelable>("arg_key_spot") as? SpotData
        viewModel.collection = arguments?.getParcelable<Parcelable>("arg_key_collection") as? Collection
        // If there are no arguments, this falls back to false, so a successful plan save opens the
        // detail screen.
        val shouldPopBack = arguments?.getBoolean("arg_key_should_pop_back") ?: false

        // Idle is treated as in progress here, so it shows the loading dialog until Success or
        // Error arrives.
        viewModel.planSpotState.observe(this, Observer {
            when (it) {
                is UiResult.Idle -> {
                    showLoadingDialog(getString(R.string.cmn_loading))
                }
                is UiResult.Success<*> -> {
                    dismissLoadingDialog()
                    if (shouldPopBack) {
                        // A null or empty title falls back to the generic collection title. For
                        // example, "" shows collection_title in the toast, and "Trip" shows
                        // "Trip".
                        val planName = when(viewModel.mutableTitle.value.isNullOrEmpty()) {
                            true -> getString(R.string.collection_title)
                            false -> viewModel.mutableTitle.value
                        }
                        Toast.makeText(context, getString(R.string.favorite_registered_to_one_plan, planName), Toast.LENGTH_SHORT).show()
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    else {
                        // The success payload is cast to String and used as the collection id. Any
                        // other payload type makes this cast throw.
                        openDetailFragment(it.data as String)
                    }
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Snackbar.make(binding.contentLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
                }
            }
        })

        // This is the save flow, separate from planSpotState. It shows the saving message, and on
        // success it simply returns to the previous screen.
        viewModel.loadState.observe(this, Observer {
            if (it is UiResult.Idle) {
                showLoadingDialog(getString(R.string.cmn_saving))
            } else if (it is UiResult.Success<*>) {
                dismissLoadingDialog()
                activity?.supportFragmentManager?.popBackStack()
            } else if (it is UiResult.Error) {
                dismissLoadingDialog()
                Snackbar.make(binding.contentLayout, it.messageId, Snackbar.LENGTH_SHORT).show()
            }
        })

        viewModel.event.observe(this, Observer {
            showNotesEditor()
        })

        viewModel.mutableNote.observe(this, Observer {
            // The counter shows the note length against the 1000 limit also passed to the editor
            // dialog. For example, a 12-character note shows "12/1000", and a null note shows
            // "0/1000".
            binding.descriptionText.text = String.format(Locale.getDefault(), "%d/%d", it?.length ?: 0, 1000)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_collection, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null collection means creation mode, so the toolbar title switches between the create
        // and edit strings.
        setupToolbar(binding.toolbar, if ((viewModel.collection == null)) getString(R.string.create_collection_title) else getString(R.string.cmn_edit))

        // Init text area
        binding.descriptionText.text = String.format(Locale.getDefault(), "%d/%d", viewModel.mutableNote.value?.length ?: 0, 1000)
    }

    private fun openDetailFragment(collectionId: String) {
        activity?.supportFragmentManager?.let {
            // The editor is popped before the detail screen is pushed, so pressing back from the
            // detail screen does not return to this editor.
            it.popBackStack()
            it.beginTransaction()
                    .replace(R.id.main_container, CollectionDetailFragment.newInstance(collectionId))
                    .addToBackStack(null)
                    .commit()
        }
    }

    private fun showNotesEditor() {
        EditNotesDialogFragment.newInstance(viewModel.mutableNote.value, 1000)
                .show(childFragmentManager, "dialog_tag_edit_notes")
    }

    private fun showLoadingDialog(message: String) {
        // Show and dismiss find the same dialog only through the shared "dialog_tag_loading" tag.
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, "dialog_tag_loading")
    }

    private fun dismissLoadingDialog() {
        // If no fragment has this tag, or it is not a LoadingDialogFragment, nothing is dismissed.
        childFragmentManager.findFragmentByTag("dialog_tag_loading")?.let {
            (it as? LoadingDialogFragment)?.dismiss()
        }
    }

    /**
     * setNote updates mutableNote, and its observer then refreshes the counter text.
     */
    override fun onNotesSaved(notes: String?) {
        viewModel.setNote(notes)
    }
}
