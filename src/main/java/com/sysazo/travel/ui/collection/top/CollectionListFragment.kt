/*
 * Displays a list of collections by binding a layout to CollectionListViewModel, and turns the
 * view model's LiveData events into screen changes, confirmation dialogs, a loading dialog and
 * snackbars. The list loads on every resume, and again when a login-complete local broadcast
 * arrives while the fragment is resumed. Delete and exit confirmations carry the collection id in
 * a Bundle under arg_collection_id. The dialog reports the pressed button through
 * onDialogButtonClicked, which reads that id back and calls the matching view model method.
 * Detail, create and edit screens replace main_container in the activity's fragment manager and go
 * on the back stack.
 */
package com.sysazo.travel.ui.collection.top

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection
import app.databinding.FragmentCollectionListBinding
import com.sysazo.travel.ui.collection.detail.CollectionDetailFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import app.collection.ui.HiltCollectionListFragment
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import app.receiver.injection.LoginLoadStep
import collection.edit.EditCollectionFragment

class CollectionListFragment : HiltCollectionListFragment(), AlertDialogFragment.AlertDialogListener {

    companion object {
        fun newInstance(): CollectionListFragment = CollectionListFragment()
    }

    /**
     * Assigned in onCreateView and read by showSnackBar, so it is used only while the view exists.
     */
    private var binding: FragmentCollectionListBinding by autoCleared(this)

    /**
     * Scoped to this fragment by viewModels(), so list state survives configuration changes.
     */
    private val viewModel: CollectionListViewModel by viewModels()

    // Reloads the list once a login has completed
    private val receiver = object : BroadcastReceiver() {
        // The IntentFilter already limits delivery to this action, so the check repeats that
        // filter.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == LoginLoadStep.COMPLETE_LOGIN.name) {
                viewModel.loadCollectionList()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCollectionListBinding.inflate(inflater, container, false)
        // Using the view's lifecycle lets layout bindings to LiveData update, and stops them when
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so broadcasts are handled only
        // while resumed. The load call below also refreshes the list on return from the login
        // screen, even if no broadcast was caught.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter(LoginLoadStep.COMPLETE_LOGIN.name))
        viewModel.loadCollectionList()
    }

    override fun onPause() {
        super.onPause()
        // Must mirror the registration in onResume so the receiver is not left registered while
        // paused.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Copy and delete results go straight back to the view model, and the fragment takes no UI
        // action for them.
        viewModel.copyCollectionState.observe(viewLifecycleOwner) {
            viewModel.handleCopyStatus(it)
        }
        viewModel.deleteCollectionState.observe(viewLifecycleOwner) {
            viewModel.handleDeleteStatus(it)
        }
        viewModel.updatedCollection.observe(viewLifecycleOwner) {
            // Each event observer below returns early when content is null, so nothing opens or
            // shows for that emission.
            val collection = it.content ?: return@observe
            openCollectionDetail(collection)
        }
        viewModel.createCollectionEvent.observe(viewLifecycleOwner) {
            // The content is only a trigger here, and its value is ignored.
            it.content ?: return@observe
            openCreateCollection()
        }
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            it.content ?: return@observe
            // After login completes, the broadcast receiver above reloads the list.
            openLogin()
        }
        viewModel.selectedCollection.observe(viewLifecycleOwner) {
            val collection = it.content ?: return@observe
            openEditCollection(collection)
        }
        viewModel.deleteCollectionEvent.observe(viewLifecycleOwner) {
            val collection = it.content ?: return@observe
            // The title is used only in the dialog message, while the id travels in the argument
            // bundle.
            showDeleteDialog(collection.collectionId, collection.title)
        }
        viewModel.openCollectionEvent.observe(viewLifecycleOwner) {
            val collectionId = it.content ?: return@observe
            showExitDialog(collectionId)
        }
        viewModel.loadingFlag.observe(viewLifecycleOwner) {
            val isLoading = it.content ?: return@observe
            showLoadingDialog(isLoading)
        }
        viewModel.errorMessageId.observe(viewLifecycleOwner) {
            val errorMessageId = it.content ?: return@observe
            showSnackBar(errorMessageId)
        }
    }

    private fun openCollectionDetail(collection: Collection) {
        // Does nothing when the fragment has no activity. Adding to the back stack lets Back
        // return to this list.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, CollectionDetailFragment.newInstance(collection.collectionId))
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun openCreateCollection() {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, EditCollectionFragment.newInstance())
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun openEditCollection(collection: Collection) {
        // The same editor as openCreateCollection, but given an existing collection to edit.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, EditCollectionFragment.newInstance(collection = collection))
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun openLogin() {
        startActivity(Intent(activity, LoginTopActivity::class.java))
    }

    private fun showDeleteDialog(collectionId: String, title: String) {
        val arg = Bundle().apply {
            // This key must match the one read in onDialogButtonClicked.
            putString("arg_collection_id", collectionId)
        }
        AlertDialogFragment.newInstance(
            AlertType.DELETE_COLLECTION,
            true,
            arg
        )
            .setMessage(getString(R.string.edit_trip_delete_alert, title))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_delete)
            .setPositiveButtonColorResId(ContextCompat.getColor(context ?: return, android.R.color.holo_red_light))
            .show(childFragmentManager, "tag_confirm_delete_dialog")
    }

    private fun showExitDialog(collectionId: String) {
        val arg = Bundle().apply {
            putString("arg_collection_id", collectionId)
        }
        AlertDialogFragment.newInstance(
            AlertType.EXIT_COLLECTION,
            true,
            arg
        )
            .setMessage(getString(R.string.collection_exit_alert_message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_ok)
            .show(childFragmentManager, "tag_confirm_exit_dialog")
    }

    private fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            // Each true emission shows a new dialog under the same tag.
            val fragment = LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
            fragment.show(childFragmentManager, "tag_dialog_loading")
        } else {
            // On false, the dialog is found by tag, and the method returns quietly when none is
            // attached.
            val fragment = childFragmentManager.findFragmentByTag("tag_dialog_loading") as? LoadingDialogFragment
                ?: return // not showing
            fragment.dismiss()
        }
    }

    private fun showSnackBar(strId: Int) {
        showSnackbar(Snackbar.make(binding.snackBarParent, strId, Snackbar.LENGTH_SHORT))
    }

    override fun onDialogButtonClicked(dialogType: Int, which: Int, arg: Bundle?) {
        when (dialogType) {
            // dialogType is compared with AlertType ordinals, so it matches the type given to
            // newInstance.
            AlertType.DELETE_COLLECTION.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val collectionId = arg?.getString("arg_collection_id") ?: return
                    // A null bundle or missing key returns above, and an empty id is ignored, so
                    // no delete runs.
                    if (collectionId.isNotEmpty()) {
                        viewModel.deleteCollection(collectionId)
                    }
                }
            }

            AlertType.EXIT_COLLECTION.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val collectionId = arg?.getString("arg_collection_id") ?: return
                    if (collectionId.isNotEmpty()) {
                        // Confirming exit calls deleteCollectionFromServer rather than
                        // deleteCollection.
                        viewModel.deleteCollectionFromServer(collectionId)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Cancelling either dialog deletes nothing.
     */
    override fun onDialogCancelled(dialogType: Int, arg: Bundle?) {

    }
}
