/*
 * Renders one survey question page in the dialog's pager. It turns the page index from its
 * arguments into a QuestionType for the layout and binds the layout to the SurveyViewModel of the
 * parent fragment, so every page shares one survey state.
 */
package app.ui.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.databinding.SurveyQuestionBinding as FragmentSurveyQuestionBinding
import com.sysazo.travel.ui.survey.SurveyViewModel

class AltUiFragmentInjectorTarget : HiltUiFragmentAlt() {

    /**
     * The view model is scoped to the parent fragment rather than this page, so each page shares
     * one instance with its host.
     */
    private val viewModel: SurveyViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private var binding by autoCleared<FragmentSurveyQuestionBinding>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSurveyQuestionBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@AltUiFragmentInjectorTarget.viewModel
        }

        // A missing argument falls back to 0, which gives NPS, and an index past the enum size
        // throws.
        binding.headerBinding =
            QuestionType.fromIndex(arguments?.getInt(ARG_KEY_QUESTION_POSITION, 0) ?: 0)
        return binding.root
    }

    companion object QuestionFragmentFactory {
        private const val ARG_KEY_QUESTION_POSITION = "ARG_KEY_QUESTION_POSITION"
        fun create(questionIndex: Int): AltUiFragmentInjectorTarget {
            return AltUiFragmentInjectorTarget().apply {
                arguments = Bundle().apply { putInt(ARG_KEY_QUESTION_POSITION, questionIndex) }
            }
        }
    }

}
