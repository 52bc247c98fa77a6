/*
 * Shows the survey as a non-cancelable AlertDialog whose content is a ViewPager2 of question
 * pages. Swiping is disabled, so pages change only when the shared SurveyViewModel emits a
 * questionIndex event, and a closeEvent dismisses the dialog. Showing the dialog records a visit
 * date, and dismissing it clears the events registered for this fragment.
 */
package app.ui.hilt

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import app.common.EventHelper
import app.common.autoCleared
import app.databinding.SurveyDialogBinding as FragmentSurveyDialogBinding
import com.sysazo.travel.ui.survey.SurveyViewModel

class FragmentInjectorTarget : HiltFragment() {

    private val viewModel: SurveyViewModel by viewModels()

    private var binding by autoCleared<FragmentSurveyDialogBinding>()

    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner because the view is built in onCreateDialog,
        // and an event's content is applied only while getContentIfNotHandled still returns it.
        viewModel.questionIndex.observe(this) {
            binding.pager.apply { it.getContentIfNotHandled()?.let { currentItem = it } }
        }

        viewModel.closeEvent.observe(this) {
            it.getContentIfNotHandled()?.let { dismiss() }
        }

    }

    private fun onDialogShown(dialog: AlertDialog, dialogInterface: DialogInterface) {
        viewModel.recordVisitDate()
        val window = dialog.window
        // Let the dialog's inputs take focus and bring up the soft keyboard
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding must be set before observeViewModel runs, because its observers write to
        // binding.pager.
        binding = FragmentSurveyDialogBinding.inflate(layoutInflater).apply {
            pager.adapter = SurveyPagerAdapter(this@FragmentInjectorTarget)
            pager.isUserInputEnabled = false
        }



        observeViewModel()

        val builder = AlertDialog.Builder(requireContext())
        builder.setView(binding.root)

        // Back presses and outside touches do not dismiss the dialog, so closing goes through
        // closeEvent.
        isCancelable = false
        val surveyDialog = builder.create()
        surveyDialog.setOnShowListener {
            onDialogShown(surveyDialog, it)

        }
        return surveyDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventHelper.clearEvents(this)
    }

    companion object SurveyDialogFactory {
        fun create():FragmentInjectorTarget{
            return FragmentInjectorTarget()
        }
    }

}
