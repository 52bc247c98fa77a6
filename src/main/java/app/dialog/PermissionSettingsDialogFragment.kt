/*
 * Explains why a permission is needed and offers to open this app's system settings page.
 * newInstance stores the PermissionType and a flag in the arguments. onCreateDialog derives the
 * message, image and title from the type and reports the answer as a fragment result keyed by
 * type.toString(), with a boolean under KEY_RESULT_OK. The back key and outside taps don't close
 * it; the user leaves through one of the two buttons, and each button posts a result.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.sysazo.travel.R
import com.sysazo.travel.constants.PermissionType
import app.databinding.DialogPermissionRationaleBinding

class PermissionSettingsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing argument, or one that is not a PermissionType, falls back to LOCATION.
        val type =
            arguments?.getSerializable(KEY_RESULT_TYPE) as? PermissionType ?: PermissionType.LOCATION
        val needOpenSettings = arguments?.getBoolean(KEY_NEED_OPEN_SETTINGS) ?: true
        val binding = DialogPermissionRationaleBinding.inflate(LayoutInflater.from(context))
        // A null resource id hides the matching view rather than leaving it blank.
        type.messageResId?.let {
            binding.message.text = getString(it)
        } ?: run {
            binding.message.visibility = View.GONE
        }
        type.imageResId?.let {
            binding.image.setImageResource(it)
        } ?: run {
            binding.image.visibility = View.GONE
        }
        return AlertDialog.Builder(activity).apply {
            setTitle(type.title)
            setView(binding.root)
            setCancelable(false)
            setPositiveButton(R.string.permission_open_settings_ok) { _, _ ->
                setFragmentResult(type.toString(), bundleOf(KEY_RESULT_OK to true))
                if (needOpenSettings) {
                    // context here is the builder's own; nothing starts when
                    // createAppSettingsIntent returns null or needOpenSettings is false.
                    createAppSettingsIntent()?.let { settings -> context.startActivity(settings) }
                }
            }
            // Listeners register under type.toString(), so each permission type has its own key,
            // and true or false tells the buttons apart.
            setNegativeButton(R.string.permission_open_settings_cancel) { _, _ ->
                setFragmentResult(type.toString(), bundleOf(KEY_RESULT_OK to false))
            }
        }.create()
    }

    // アプリ詳細設定画面を開けない場合は null を返す
    private fun createAppSettingsIntent(): Intent? {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context?.packageName, null)
        // resolveActivity yields null when no activity handles the intent, which makes the whole
        // result null.
        return context?.packageManager?.resolveActivity(intent, 0)?.let { intent }
    }

    companion object {
        private const val KEY_RESULT_TYPE = "arg_key_type"
        private const val KEY_NEED_OPEN_SETTINGS = "arg_key_need_open_settings"
        private const val KEY_RESULT_OK = "result_key_ok"

        fun newInstance(type: PermissionType, needOpenSettings: Boolean = true): PermissionSettingsDialogFragment {
            return PermissionSettingsDialogFragment().apply {
                arguments = bundleOf(
                    KEY_RESULT_TYPE to type,
                    KEY_NEED_OPEN_SETTINGS to needOpenSettings
                )
            }
        }
    }
}
