/*
 * Renders the pager's final page and binds its layout to the SurveyViewModel owned by the parent
 * fragment, so it shares state with the question pages.
 */
package app.ui.hilt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.common.autoCleared
import app.databinding.SurveyLastBinding as FragmentSurveyLastBinding
import com.sysazo.travel.ui.survey.SurveyViewModel

class UiFragmentInjectorTarget : HiltUiFragment() {

    private val viewModel: SurveyViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private var binding by autoCleared<FragmentSurveyLastBinding>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Unlike the question pages, this binding gets no lifecycleOwner and no question type.
        binding = FragmentSurveyLastBinding.inflate(inflater, container, false).apply {
            this.viewModel = this@UiFragmentInjectorTarget.viewModel
        }

        return binding.root
    }

    companion object LastFragmentFactory {
        fun create(): UiFragmentInjectorTarget {
            return UiFragmentInjectorTarget()
        }
    }

}
