/*
 * Shows a promotion dialog for the PromotionItem passed as a serializable argument, displaying its
 * image. The cancel button opens the paid-function intro for the item's plan, and the ok button
 * dismisses.
 */
package app.push.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import app.common.autoCleared
import app.databinding.PromotionDialogBinding as DialogPromotionBinding
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PromotionDialogFragment : HiltSupportFragmentWithInjector() {
    companion object {
        private const val PROMOTION_ITEM_TYPE = "PROMOTION_ITEM_TYPE"
        fun newInstance(function: PromotionItem) = PromotionDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PROMOTION_ITEM_TYPE, function)
            }
        }
    }

    private var binding: DialogPromotionBinding by autoCleared()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        binding = DialogPromotionBinding.inflate(layoutInflater)

        val item = arguments?.getSerializable(PROMOTION_ITEM_TYPE) as? PromotionItem
        // A missing argument or one of another type dismisses at once and returns the default
        // dialog.
        if (item == null) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }

        binding.apply {
            iconView.setImageResource(item.imageRes)

            cancelButton.setOnClickListener {
                // The dialog stays open while the intro activity starts.
                startActivity(PaidFunctionIntroActivity.createIntent(requireContext(), item.plan))
            }

            okButton.setOnClickListener { this@PromotionDialogFragment.dismiss() }
        }
        builder.setView(binding.root)

        return builder.create()
    }
}
