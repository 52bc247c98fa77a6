/*
 * Shows a collection's members for deletion, asks for confirmation and reports the outcome of
 * deleting the checked ones. newInstance packs the collection id and member list into the fragment
 * arguments, and onCreate unpacks them into the view model before it observes the view model's
 * delete result and delete-start event. A start event opens the confirmation alert, and a positive
 * click there calls deleteCheckedMembers. The result LiveData then shows the loading dialog, pops
 * the back stack on success, or shows a toast on error. Both dialogs live in the child fragment
 * manager under fixed tags, so the loading dialog can be found again to dismiss it.
 */
package app.collection.member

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
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.UiResult
import app.common.autoCleared
import app.dialog.AlertDialogFragment
import app.dialog.AlertDialogFragment.AlertDialogListener
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.CollectionMember
import app.databinding.CollectionDeleteMemberBinding as FragmentCollectionDeleteMemberBinding
import com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel

class CollectionDeleteMemberFragment : HiltBaseFragment(), AlertDialogListener {

    companion object {
        private const val TAG_LOADING_DIALOG = "tag_loading_dialog"
        private const val TAG_CONFIRM_DELETE_DIALOG = "tag_confirm_delete_dialog"

        private const val ARG_KRY_COLLECTION_ID = "arg_kry_collection_id"
        private const val ARG_KRY_COLLECTION_MEMBER_LIST = "arg_kry_collection_member_list"

        /**
         * Wraps memberList in an ArrayList because putParcelableArrayList takes an ArrayList of
         * Parcelable items, so CollectionMember has to be Parcelable for this to compile.
         */
        fun newInstance(collectionId: String, memberList: List<CollectionMember>): CollectionDeleteMemberFragment {
            return CollectionDeleteMemberFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KRY_COLLECTION_ID, collectionId)
                    putParcelableArrayList(ARG_KRY_COLLECTION_MEMBER_LIST, ArrayList(memberList))
                }
            }
        }
    }

    private val viewModel by viewModels<CollectionDeleteMemberViewModel>()

    private var binding by autoCleared<FragmentCollectionDeleteMemberBinding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowsBottomNav(false)
        // Each missing argument hits its own return, so without a collection id or a member list
        // the view model is never initialized and no observer is registered, which leaves the
        // screen without delete handling.
        arguments?.getString(ARG_KRY_COLLECTION_ID)?.also { collectionId ->
            arguments?.getParcelableArrayList<CollectionMember>(ARG_KRY_COLLECTION_MEMBER_LIST)?.also { memberList ->
                viewModel.initialize(collectionId, memberList)
            } ?: return
        } ?: return

        // These observers use the fragment itself as lifecycle owner rather than the view's, so
        // they stay registered while the view is destroyed and recreated.
        viewModel.deleteResult.observe(this) { uiResult ->
            when (uiResult) {
                is UiResult.Idle -> {
                    // The Idle state is the one that puts up the loading dialog; Success and Error
                    // both take it down again.
                    showLoadingDialog(getString(R.string.cmn_deleting))
                }

                is UiResult.Success -> {
                    dismissLoadingDialog()
                    // Success leaves this screen by popping the hosting activity's back stack.
                    activity?.supportFragmentManager?.popBackStack()
                }

                is UiResult.Error -> {
                    dismissLoadingDialog()
                    // messageId goes to the Toast.makeText overload that takes a string resource
                    // id.
                    Toast.makeText(activity, uiResult.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.deleteStartEvent.observe(this) {
            // Returns early when the event's content has already been handled, so a start event
            // delivered again to a new observer does not reopen the confirmation dialog.
            it.getContentIfNotHandled() ?: return@observe
            showDeleteConfirmDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentCollectionDeleteMemberBinding>(inflater, R.layout.fragment_collection_delete_member, container, false)
            .apply {
                // Layout binding expressions observe LiveData through the view's lifecycle, so
                // they stop updating once the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@CollectionDeleteMemberFragment.viewModel

            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.collection_delete_member_title))
        binding.memberList.also {
            // The adapter reads rows and checked states straight from the view model, and a
            // vertical divider separates the rows.
            it.adapter = CollectionMemberAdapter(viewModel)
            val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            it.addItemDecoration(dividerItemDecoration)
        }
    }

    override fun onDialogCancelled(requestCode: Int, data: Bundle?) {}

    override fun onDialogButtonClicked(requestCode: Int, which: Int, data: Bundle?) {
        // Deletion starts only for the positive button of the alert whose request code is the
        // DELETE_COLLECTION_MEMBER ordinal, the type used in showDeleteConfirmDialog; other alerts
        // and buttons are ignored.
        if (requestCode == AlertType.DELETE_COLLECTION_MEMBER.ordinal && which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.deleteCheckedMembers()
        }
    }

    private fun dismissLoadingDialog() {
        // Nothing happens when no fragment carries the loading tag, or when the one that does is
        // not a LoadingDialogFragment.
        val fragment = childFragmentManager.findFragmentByTag(TAG_LOADING_DIALOG) ?: return
        if (fragment is LoadingDialogFragment) {
            fragment.dismiss()
        }
    }

    /**
     * The return inside the positive-button color argument leaves this whole method when the
     * fragment has no context, so no dialog is shown at all while it is detached.
     */
    private fun showDeleteConfirmDialog() {
        AlertDialogFragment.newInstance(AlertType.DELETE_COLLECTION_MEMBER, true, null)
            .setMessage(getString(R.string.collection_delete_member_alert))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_delete)
            .setPositiveButtonColorResId(ContextCompat.getColor(context ?: return, android.R.color.holo_red_light))
            .show(childFragmentManager, TAG_CONFIRM_DELETE_DIALOG)
    }

    private fun showLoadingDialog(message: String) {
        // The fixed tag is what lets dismissLoadingDialog look this dialog up later.
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, TAG_LOADING_DIALOG)
    }
}
