/*
 * Offers collaborative-editing choices in an AlertDialog wrapping a custom layout, and reports the
 * pick through one fragment result key. Both choice handlers post to
 * REQ_COEDITING_PROMOTION_RESULT and then dismiss; only the boolean key inside the bundle tells
 * the two apart. The cancel button dismisses without posting, so no result means the user
 * declined.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.common.autoCleared
import app.databinding.CoeditingPromotionBinding as FragmentCoeditingPromotionBinding
/**
 * 共同編集を案内するダイアログ
 */
class CoeditingPromotionDialogFragment : DialogFragment() {
    companion object {
        private const val REQ_COEDITING_PROMOTION_RESULT = "REQ_COEDITING_PROMOTION_RESULT"
        private const val RES_DATA_COEDITING = "RES_DATA_COEDITING"
        private const val RES_DATA_INVITE = "RES_DATA_INVITE"

        fun newInstance() =
            CoeditingPromotionDialogFragment()
    }

    private var binding by autoCleared<FragmentCoeditingPromotionBinding>()


    private fun onCoeditingClick(v: View) {
        // Each bundle holds just one of RES_DATA_COEDITING or RES_DATA_INVITE, set to true, so the
        // listener checks which key is present.
        setFragmentResult(REQ_COEDITING_PROMOTION_RESULT, bundleOf(RES_DATA_COEDITING to true))
        dismiss()
    }

    private fun onInviteClick(v: View) {
        setFragmentResult(REQ_COEDITING_PROMOTION_RESULT, bundleOf(RES_DATA_INVITE to true))
        dismiss()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding =
            FragmentCoeditingPromotionBinding.inflate(layoutInflater.cloneInContext(context))

        builder.setView(binding.root)

        // secondaryButton maps to coediting, actionButton to invite and primaryButton to cancel,
        // so a change to the layout's buttons must be matched here.
        binding.secondaryButton.setOnClickListener(this::onCoeditingClick)
        binding.actionButton.setOnClickListener(this::onInviteClick)
        binding.primaryButton.setOnClickListener(this::onCancelClick)

        return builder.create()
    }
}
