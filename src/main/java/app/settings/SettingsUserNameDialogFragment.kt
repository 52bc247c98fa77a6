/*
 * A dialog fragment lets the user edit and save a user name through SettingsUserNameViewModel.
 * newInstance stores the starting name and an entry-point source in the arguments, and onCreate
 * hands both to the view model. onCreate also observes the view model's name and result LiveData.
 * The name observer writes to bindingProperty, which is only assigned in onCreateDialog. After the
 * dialog shows, its positive button is rebound so that a blank name raises a toast instead of
 * closing the dialog. A Success result notifies the parent listener, and both Success and Error
 * close the dialog.
 */
package app.settings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.common.showKeyboard
import com.sysazo.travel.R
import com.sysazo.travel.constants.UserNameDialogSource
import app.databinding.SettingsUserNameBinding as DialogSettingsUserNameBinding
import com.sysazo.travel.ui.mypage.settings.SettingsUserNameViewModel
import java.util.Locale

/**
 * ユーザ名の変更ダイアログ
 */
class SettingsUserNameDialogFragment : InjectableSettingsBase() {
    /**
     * Holds the binding inflated in onCreateDialog; the name-count observer and onDialogShown read
     * it.
     */
    private var bindingProperty by autoCleared<DialogSettingsUserNameBinding>()
    private var listener: Listener? = null

    interface Listener {
        fun onSaved()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener comes only from the parent fragment; if that parent does not implement
        // Listener, the cast gives null and saves go unreported.
        listener = this.parentFragment as? Listener
    }


    /**
     * ユーザーネーム変更用ViewModel
     */
    private val viewModel by viewModels<SettingsUserNameViewModel>()

    /**
     * 処理の初期化時に必要なデータの受け取りと監視を設定
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelに渡す
        viewModel.loadUserName(this.arguments?.getString(ARG_KEY_USER_NAME))
        // A missing or mismatched argument falls back to MY_PAGE; onCreateDialog later reads its
        // messageRes.
        val type = this.arguments?.getSerializable(ARG_KEY_USER_NAME_DIALOG_TYPE) as? UserNameDialogSource
        viewModel.entryPoint = (type ?: UserNameDialogSource.MY_PAGE)

        // Shows the current length against the resource limit: a 5-character name with a limit of
        // 20 gives "5/20", and a null name counts as 0.
        viewModel.userNameLive.observe(this) { text ->
            bindingProperty.nameCountText.text = String.format(
                Locale.getDefault(), "%d/%d",
                text?.length ?: 0,
                resources.getInteger(R.integer.settings_user_name_max_length)
            )
        }
        viewModel.result.observe(this) { result ->
            when (result) {
                is UiResult.Success -> {
                    listener?.onSaved()
                    dismiss()
                }

                is UiResult.Error -> {
                    // After an error the dialog closes, so retrying means opening it again.
                    Toast.makeText(context, result.messageId, Toast.LENGTH_SHORT).show()
                    dismiss()
                }

                else -> return@observe
            }
        }
    }

    /**
     * ダイアログのViewの設定
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because the AlertDialog hosts the view through setView.
        val binding = DataBindingUtil.inflate<DialogSettingsUserNameBinding>(
            inflater, R.layout.dialog_settings_user_name, null, false
        )
            .also { bindingProperty = it }
            .also { it.setViewModel(viewModel) }

        binding.nameEdit.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                this@SettingsUserNameDialogFragment.onNameFocusChanged(
                    binding.nameEdit,
                    v,
                    hasFocus
                )
            }

        // The positive button gets a null listener here; its real handler is attached in
        // onDialogShown, because the button only exists once the dialog is shown.
        val dialog = AlertDialog.Builder(context)
            .setTitle(R.string.update_user_name_dialog_title)
            .setMessage(viewModel.entryPoint.messageRes)
            .setNegativeButton(R.string.cmn_cancel, null)
            .setPositiveButton(R.string.cmn_ok, null)
            .setView(binding.root)
            .create()
        dialog.setOnShowListener { onDialogShown(dialog) }
        dialog.setOnDismissListener { onDialogDismissed() }
        return dialog
    }

    private fun onNameFocusChanged(editText: EditText, view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Puts the cursor after the existing text when the field gains focus.
            editText.setSelection(editText.text.length)
        }
    }

    private fun onDialogShown(dialog: AlertDialog) {
        bindingProperty.nameEdit.showKeyboard()
        // The positive button is replaced so that the dialog stays open when the name is empty
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.setOnClickListener { v -> this.onPositiveClick(dialog, v) }
    }

    private fun onPositiveClick(dialog: AlertDialog, view: View) {
        val userName = viewModel.userNameLive.value
        // A whitespace-only name counts as empty, and returning here keeps the dialog open.
        if (userName == null || userName.isBlank()) {
            Toast.makeText(
                dialog.context,
                R.string.settings_user_name_dialog_empty_error_message,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // The dialog stays open until the result observer handles the outcome.
        viewModel.saveUserName(userName)
    }

    private fun onDialogDismissed() {
        // Runs on every dismissal, whether it comes from cancel, a save or an error.
        EventHelper.logDismiss(this)
    }

    companion object {
        fun newInstance(
            userName: String? = null, type: UserNameDialogSource
        ): SettingsUserNameDialogFragment {
            // userName may be null, and type is stored as a Serializable that onCreate reads back.
            return SettingsUserNameDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEY_USER_NAME, userName)
                    putSerializable(ARG_KEY_USER_NAME_DIALOG_TYPE, type)
                }
            }
        }

        private const val ARG_KEY_USER_NAME = "arg_key_user_name"
        private const val ARG_KEY_USER_NAME_DIALOG_TYPE = "arg_key_user_name_dialog_type"
    }
}
