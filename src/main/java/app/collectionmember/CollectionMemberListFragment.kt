/*
 * Shows the members of the collection passed in the arguments and lets the user invite members or
 * open a screen for deleting them. onCreate hands the collection to the view model and subscribes
 * to its one-off outputs: invite text for the share sheet, a delete event that navigates, and
 * limit errors. onCreateView then starts loadMembers. The members LiveData feeds the list, the
 * status view and the options menu. memberCache decides whether any menu items appear and is
 * passed on to the delete screen.
 */
package app.collectionmember

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.collection.member.CollectionDeleteMemberFragment
import app.common.UiResult
import app.common.autoCleared
import app.common.setIconTint
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.dialog.LoadingDialogFragment
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection
import app.databinding.CollectionMemberListBinding as FragmentCollectionMemberListBinding
import com.sysazo.travel.ui.collection.member.CollectionMemberListViewModel

class CollectionMemberListFragment : HiltCollectionMemberListFragment() {

    private val viewModel: CollectionMemberListViewModel by viewModels()

    private var binding by autoCleared<FragmentCollectionMemberListBinding>()

    private var statusView: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Without the argument, onCreate returns here, so bindCollection is never called and none
        // of the three observers below are registered.
        val collection = arguments?.getParcelable<Collection>("arg_kry_collection") ?: return
        viewModel.bindCollection(collection)
        // These observers use the fragment itself as owner, so they last across view recreation,
        // unlike the members observer, which is tied to viewLifecycleOwner.
        viewModel.message.observe(this, Observer { result ->
            when (result) {
                is UiResult.Idle -> showLoading(getString(R.string.cmn_loading))
                is UiResult.Success -> {
                    hideLoadingDialog()
                    shareInviteText(result.data)
                }
                is UiResult.Error -> {
                    hideLoadingDialog()
                    Toast.makeText(activity, result.messageId, Toast.LENGTH_SHORT).show()
                }
            }
        })
        viewModel.deleteEvent.observe(this, Observer {
            // Navigation happens only when the event yields content; a null result is skipped.
            it.getContentIfNotHandled() ?: return@Observer
            replaceMainContent()
        })
        viewModel.limitError.observe(this, Observer {
            it.getContentIfNotHandled()?.let(::showLimitError)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // An empty cache leaves the menu with no items; the invalidateOptionsMenu call after each
        // load runs this again.
        if (viewModel.memberCache.isEmpty()) {
            menu.clear()
        } else {
            inflater.inflate(R.menu.menu_collection_member, menu)
            menu.findItem(R.id.delete_member).let {
                // Only the collection's owner sees the delete item.
                it.isVisible = viewModel.collection.myCollection
                // With no context the tint is skipped, but the visibility above has already been
                // set.
                val context = context ?: return
                it.setIconTint(context, R.color.error)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCollectionMemberListBinding.inflate(inflater, container, false)
        // This runs every time the view is created, so returning from the back stack reloads the
        // list.
        viewModel.loadMembers()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete_member -> {
                viewModel.requestDeleteMember()
                true
            }
            R.id.invite -> {
                viewModel.inviteMember()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.collection_member_list))
        statusView = ErrorView(view, binding.recyclerView).apply {
            // Retry issues the same load as onCreateView.
            setRetryButton(R.string.common_reload) { viewModel.loadMembers() }
        }
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        viewModel.members.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is UiResult.Idle -> statusView?.setStatus(LayoutState.PROGRESS)
                is UiResult.Success -> {
                    // Each successful load replaces the adapter with a new one over the returned
                    // list.
                    binding.recyclerView.adapter = CollectionMemberAdapter(result.data)
                    statusView?.setStatus(LayoutState.NORMAL)
                }
                is UiResult.Error -> {
                    // The options menu is left unchanged on error.
                    statusView?.setStatus(LayoutState.ERROR)
                    return@Observer
                }
            }
            // Reached for Idle and Success only, so the menu is rebuilt from the current
            // memberCache.
            activity?.invalidateOptionsMenu()
        })
    }

    private fun hideLoadingDialog() {
        // This tag must match the one used in showLoading; if no dialog is found, nothing is
        // dismissed.
        val fragment = childFragmentManager.findFragmentByTag("tag_loading_dialog")
        if (fragment is LoadingDialogFragment) fragment.dismiss()
    }

    private fun replaceMainContent() {
        val manager = activity?.supportFragmentManager ?: return
        // The list is replaced with addToBackStack, so Back returns here and onCreateView loads
        // the members again.
        manager.beginTransaction()
            .replace(
                R.id.main_container,
                CollectionDeleteMemberFragment.newInstance(
                    viewModel.collection.collectionId, viewModel.memberCache
                )
            )
            .addToBackStack(null)
            .commit()
    }

    private fun shareInviteText(text: String) {
        val packageManager = activity?.packageManager ?: return
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.collection_menu_invite))
        // The check runs on the plain send intent. If no app handles text/plain, no chooser opens
        // and the user is not told.
        if (sendIntent.resolveActivity(packageManager) != null) {
            startActivity(shareIntent)
        }
    }

    private fun showLimitError(messageRes: Int) {
        // The dialog is shown under a fixed tag in the child fragment manager.
        AlertDialogFragment.newInstance(AlertType.LIMIT_ERROR, true, null)
            .setMessage(getString(messageRes))
            .setNegativeButtonResId(R.string.cmn_close)
            .show(childFragmentManager, "tag_limit_error_dialog")
    }

    private fun showLoading(message: String) {
        LoadingDialogFragment.newInstance(message).show(childFragmentManager, "tag_loading_dialog")
    }

    companion object {
        fun newInstance(collection: Collection): CollectionMemberListFragment {
            return CollectionMemberListFragment().apply {
                // The key must match the one read in onCreate, or onCreate returns before binding
                // anything.
                arguments = Bundle().apply { putParcelable("arg_kry_collection", collection) }
            }
        }
    }
}
