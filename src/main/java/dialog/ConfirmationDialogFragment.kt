/*
 * Builds an alert dialog from a data-bound layout for one confirmation type taken from the
 * fragment's arguments. OK writes the user-settings flag that matches that type and then
 * dismisses. Cancel only dismisses.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.databinding.DialogUserConfirmationBinding
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig

/**
 * Explains a route setting once: OK records that the explanation was shown, so it is not shown
 * again.
 */
class ConfirmationDialogFragment : HiltDialogFragment() {

    companion object {
        private const val ARG_KEY_TYPE = "arg_key_type"

        /**
         * The enum type is stored as a Serializable in the arguments bundle, so it is still there
         * when the system recreates the fragment.
         */
        fun newInstance(type: ConfirmationDialogType) = ConfirmationDialogFragment().apply {
            arguments = bundleOf(ARG_KEY_TYPE to type)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both the call and the cast throw if the fragment was made without newInstance, because
        // there are then no arguments or no type in them.
        val type = requireArguments().getSerializable(ARG_KEY_TYPE) as ConfirmationDialogType
        val binding = DialogUserConfirmationBinding.inflate(layoutInflater)
        binding.setViewModel(type)
        binding.positiveButton.setOnClickListener {
            when (type) {
                ConfirmationDialogType.FREE_PASS_SETTING ->
                    PrefUserSettingsConfig.setShowFreePassSettingConfirmationTrue(requireContext())
                ConfirmationDialogType.ROUTE_SEARCH_CONDITION_SETTING ->
                    PrefUserSettingsConfig.setShowRouteSearchConditionSettingConfirmationTrue(requireContext())
            }
            dismiss()
        }
        binding.negativeButton.setOnClickListener { dismiss() }
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }
}
