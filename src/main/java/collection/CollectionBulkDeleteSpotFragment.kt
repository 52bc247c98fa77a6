/*
 * Shows a collection's spots for bulk deletion and takes the user from selection, through a
 * confirm dialog, to the delete and back out. onCreate reads the collection id from the arguments,
 * hands it to the view model and observes three of its streams. The spot list state drives the
 * list's progress, normal or error layout. The delete state drives a loading dialog and a pop of
 * the back stack, and the close event opens the confirm dialog. That dialog reports back through
 * onDialogButtonClicked, which asks the view model to delete the checked spots, and dialogs are
 * looked up again by tag in the child fragment manager.
 */
package collection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.ErrorView
import app.dialog.LayoutState.LayoutStatus
import app.dialog.LoadingDialogFragment
import com.sysazo.travel.R
import app.databinding.CollectionBulkDeleteSpotBinding as FragmentCollectionBulkDeleteSpotBinding
import com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel

class CollectionBulkDeleteSpotFragment : CollectionBaseFragment(), AlertDialogFragment.AlertDialogListener {

    /**
     * Assigned in onCreateView; every later use of binding depends on that having run first.
     */
    private var binding by autoCleared<FragmentCollectionBulkDeleteSpotBinding>()

    private val viewModel: CollectionBulkDeleteSpotViewModel by viewModels()

    /**
     * Created in onViewCreated, so until the view exists the safe calls in the list observer skip
     * the layout state change.
     */
    private var recyclerHelper: ErrorView? = null

    companion object {

        private const val ARG_KEY_COLLECTION_ID = "arg_key_collection_id"
        private const val DIALOG_TAG_LOADING = "tag_loading_dialog"
        private const val DIALOG_TAG_CONFIRM_DELETE = "tag_confirm_delete_dialog"

        /**
         * The id travels in the arguments Bundle so a recreated fragment can read it again in
         * onCreate.
         */
        fun newInstance(collectionId: String) = CollectionBulkDeleteSpotFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_KEY_COLLECTION_ID, collectionId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)

        // Without an id, onCreate returns here, so none of the observers below are registered.
        viewModel.initialize(arguments?.getString(ARG_KEY_COLLECTION_ID) ?: return)

        viewModel.spotListState.observe(this) { uiState ->
            when (uiState) {
                is UiResult.Idle -> {
                    recyclerHelper?.setState(LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    recyclerHelper?.setState(LayoutStatus.NORMAL)
                    // A fresh adapter makes the list redraw from the view model's current
                    // spotList.
                    binding.spotList.adapter = GallaNoAdapter(viewModel)
                }
                is UiResult.Error -> {
                    recyclerHelper?.setState(LayoutStatus.ERROR)
                    Toast.makeText(activity, uiState.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.deleteState.observe(this) { deleteState ->
            when (deleteState) {
                is UiResult.Idle -> {
                    // Idle is treated as in progress here, so the loading dialog is shown under
                    // its tag until Success or Error dismisses it.
                    showLoadingDialog(getString(R.string.cmn_deleting))
                }
                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // After a successful delete the screen leaves by popping the activity's back
                    // stack.
                    activity?.supportFragmentManager?.popBackStack()
                }
                is UiResult.Error -> {
                    dismissLoadingDialog()
                    Toast.makeText(activity, deleteState.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.closeEvent.observe(this) {
            // A null result means this event was already consumed, so the confirm dialog is not
            // shown again.
            it.getContentIfNotHandled() ?: return@observe
            showDeleteConfirmDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_collection_bulk_delete_spot, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.toolbar, getString(R.string.collection_bulk_delete))
        recyclerHelper = ErrorView(view, binding.spotList)

        binding.spotList.adapter = GallaNoAdapter(viewModel)

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.spotList.addItemDecoration(divider)
    }

    override fun onDialogButtonClicked(requestCode: Int, resultCode: Int, result: Bundle?) {
        when (resultCode) {
            // Only the positive button of the dialog whose request code is
            // DELETE_COLLECTION_SPOT's ordinal starts deletion; any other button or request code
            // does nothing.
            DialogInterface.BUTTON_POSITIVE -> when (requestCode) {
                AlertType.DELETE_COLLECTION_SPOT.ordinal -> viewModel.deleteCheckedSpots()
            }
        }
    }

    /**
     * Cancelling the dialog leaves the selection and list untouched.
     */
    override fun onDialogCancelled(requestCode: Int, result: Bundle?) {
    }

    private fun dismissLoadingDialog() {
        // If no fragment has this tag, or it is not a LoadingDialogFragment, nothing is dismissed.
        childFragmentManager.findFragmentByTag(DIALOG_TAG_LOADING)?.let {
            if (it is LoadingDialogFragment) {
                it.dismiss()
            }
        }
    }

    private fun showDeleteConfirmDialog() {
        val dialog = AlertDialogFragment.newInstance(AlertType.DELETE_COLLECTION_SPOT, true, null)
            .setMessage(getString(R.string.collection_confirm_delete_spot_message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_delete)
        // The dialog is only shown while the fragment is attached to a context
        val context = context ?: return
        // The delete button's colour is resolved to an int from the context before it is set, then
        // the dialog is shown under its own tag.
        dialog.setPositiveButtonColorResId(ContextCompat.getColor(context, android.R.color.holo_red_light))
            .show(childFragmentManager, DIALOG_TAG_CONFIRM_DELETE)
    }

    private fun showLoadingDialog(text: String) {
        // The tag is what lets dismissLoadingDialog find this dialog later.
        LoadingDialogFragment.newInstance(text).show(childFragmentManager, DIALOG_TAG_LOADING)
    }

}
