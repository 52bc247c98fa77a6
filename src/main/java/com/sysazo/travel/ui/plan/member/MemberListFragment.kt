/*
 * Shows one plan's members and turns the view model's one-shot events into UI actions. newInstance
 * stores a PlanDetail in the arguments and onCreate hands it to the view model's setup.
 * onViewCreated then builds the adapter from the view model's planDetail, so setup must run first.
 * Observers submit member lists, open a share chooser, and show error, delete-confirmation and
 * loading dialogs, while a confirmed delete comes back through onDialogButtonClicked to the view
 * model's removeMember.
 */
package com.sysazo.travel.ui.plan.member

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.sysazo.travel.ui.BaseFragment
import app.common.autoCleared
import app.databinding.PlanMemberListBinding
import app.dialog.AlertDialogFragment
import app.dialog.AlertType
import app.dialog.LoadingDialogFragment
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.PlanDetail

class MemberListFragment : HiltMemberListFragment(), AlertDialogFragment.AlertDialogListener {

    private var binding: PlanMemberListBinding by autoCleared()

    private val viewModel by viewModels<PlanMemberListViewModel>()

    companion object {

        private const val KEY_PLAN_DETAIL = "arg_key_plan_detail"

        fun newInstance(planDetail: PlanDetail): MemberListFragment {
            val fragment = MemberListFragment()
            val args = Bundle().apply {
                putParcelable(KEY_PLAN_DETAIL, planDetail)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // The viewModels delegate keeps the view model across configuration changes while onCreate
        // runs again, so setup is called again on each recreation with the same argument; a
        // missing argument skips it.
        val planDetail = arguments?.getParcelable<PlanDetail>(KEY_PLAN_DETAIL) ?: return
        viewModel.setup(planDetail)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlanMemberListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.collection_member_list))

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        binding.recyclerView.addItemDecoration(divider)
        // The owner flag is read only once, here, and the view model itself serves as the row
        // click listener.
        binding.recyclerView.adapter = MemberListAdapter(viewModel.planDetail.isOwner, viewModel)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Every observer acts only when getContentIfNotHandled returns non-null content, and each
        // uses viewLifecycleOwner so the observers go away with the view.
        viewModel.members.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                val adapter = binding.recyclerView.adapter
                // The type check guards the cast, and submitList then hands a copy of the list to
                // the adapter's differ.
                if (adapter is MemberListAdapter) {
                    adapter.submitList(it)
                }
            }
        }

        viewModel.message.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                shareText(it)
            }
        }

        // Limit and error messages are both string resource ids and share the same error dialog.
        viewModel.limitMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showErrorDialog(it)
            }
        }

        viewModel.memberMenu.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showDeleteDialog()
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showErrorDialog(it)
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                showLoadingDialog(it)
            }
        }
    }

    private fun shareText(text: String) {
        // Without an attached activity there is no package manager, and nothing is shared.
        val packageManager = activity?.packageManager ?: return
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        val chooser = Intent.createChooser(shareIntent, getString(R.string.shared_plan_title))
        // The chooser starts only when some app handles plain-text ACTION_SEND; otherwise
        // startActivity would throw ActivityNotFoundException.
        if (shareIntent.resolveActivity(packageManager) != null) {
            startActivity(chooser)
        }
    }

    private fun showDeleteDialog() {
        // If the fragment has no context when the button color is resolved, the method returns
        // before show and no dialog appears.
        AlertDialogFragment.newInstance(AlertType.DELETE_PLAN_MEMBER, true, null)
            .setMessage(getString(R.string.member_list_delete_message))
            .setNegativeButtonResId(R.string.cmn_cancel)
            .setPositiveButtonResId(R.string.cmn_delete)
            .setPositiveButtonColorResId(ContextCompat.getColor(context ?: return, R.color.error))
            .show(childFragmentManager, "dialog_confirm_delete")
    }

    private fun showErrorDialog(messageResId: Int) {
        AlertDialogFragment
            .newInstance(AlertType.LOADING_FAILED, true, null)
            .setMessage(getString(messageResId))
            .setNegativeButtonResId(R.string.cmn_close)
            .show(childFragmentManager, "dialog_tag_error_dialog")
    }

    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            LoadingDialogFragment
                .newInstance(getString(R.string.cmn_loading))
                .show(childFragmentManager, "dialog_tag_loading")
        } else {
            // Hiding looks up the dialog by the tag used when showing it; if no dialog is shown,
            // nothing happens.
            val dialog = childFragmentManager.findFragmentByTag("dialog_tag_loading") ?: return
            if (dialog is LoadingDialogFragment) {
                dialog.dismiss()
            }
        }
    }

    override fun onDialogButtonClicked(requestCode: Int, which: Int, args: Bundle?) {
        when (requestCode) {
            // Only the positive button of the delete-member request removes the member; any other
            // request code or button is ignored.
            AlertType.DELETE_PLAN_MEMBER.ordinal -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.removeMember()
                }
            }
        }
    }

    override fun onDialogCancelled(requestCode: Int, args: Bundle?) {
    }
}
