/*
 * Shows a dialog that asks the user to rate the app. One button starts the in-app review flow, one
 * closes the dialog, and one asks the view model for feedback. The view model answers through two
 * observed streams: loading shows or hides a tagged loading dialog, and message carries a URL that
 * is opened in a web view after this dialog closes.
 */
package app.elsanex

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.dialog.LoadingDialogFragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.sysazo.travel.R
import app.databinding.ElsaNexDialogBinding as DialogElsaNexBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.inAppElsaNex.ElsaNexDialogViewModel
import com.sysazo.travel.ui.webview.WebViewFragment

class ElsaNexDialog : BaseDialogFragment() {

    private val viewModel: ElsaNexDialogViewModel by viewModels()

    private var binding: DialogElsaNexBinding by autoCleared(this)

    companion object {
        fun create() = ElsaNexDialog()
    }

    /**
     * The binding is inflated here because the AlertDialog built from it is what this fragment
     * returns as its dialog. Observation also starts here, with the fragment itself as lifecycle
     * owner.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogElsaNexBinding.inflate(LayoutInflater.from(context))
        binding.neutralButton.setOnClickListener {
            requestReview()
        }
        binding.positiveButton.setOnClickListener {
            dismiss()
        }
        binding.negativeButton.setOnClickListener {
            viewModel.onClickFeedback()
        }
        binding.viewModel = viewModel
        builder.setView(binding.root)
        observeViewModel()
        return builder.create()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this) {
            // Events whose content is null are skipped.
            val eventValue = it.content ?: return@observe
            showLoading(eventValue)
        }
        viewModel.message.observe(this) {
            val eventValue = it.content ?: return@observe
            openFeedback(eventValue)
        }
    }

    private fun openFeedback(url: String) {
        dismiss()
        val title = getString(R.string.settings_menu_feedback)
        // Replaces the contents of main_container and adds the change to the back stack, so Back
        // returns to the previous screen.
        showFragment(WebViewFragment.newInstance(url, title, true))
    }

    private fun showFragment(fragment: BaseFragment) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    private fun requestReview() {
        val activity = activity ?: return
        val context = context ?: return
        val manager = ReviewManagerFactory.create(context)
        val request = manager.requestReviewFlow()
        // The review flow launches later, only if the request succeeds, and uses the activity
        // captured above. The thank-you toast and the dismissal happen at once, without waiting
        // for it.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result ?: return@addOnCompleteListener
                manager.launchReviewFlow(activity, reviewInfo)
            }
        }
        Toast.makeText(requireContext(), R.string.review_promotion_dialog_thank_you, Toast.LENGTH_SHORT).show()
        dismiss()
    }

    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading))
                .show(parentFragmentManager, "DIALOG_TAG_LOADING")
        } else {
            // Finds the loading dialog by the same tag used to show it, and does nothing if none
            // is found.
            val fragment = parentFragmentManager.findFragmentByTag("DIALOG_TAG_LOADING") ?: return
            if (fragment is LoadingDialogFragment) {
                fragment.dismiss()
            }
        }
    }
}
