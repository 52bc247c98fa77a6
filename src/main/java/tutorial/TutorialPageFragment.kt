/*
 * Shows one tutorial page whose kind is a TutorialPage passed in its arguments. newInstance stores
 * it in a Bundle, onCreate reads it back and gives it to the view model, and onCreateView binds
 * the layout to that view model.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.common.autoCleared
import com.sysazo.travel.constants.TutorialPage
import app.databinding.TutorialPageBinding2 as FragmentTutorialPageBinding
import com.sysazo.travel.ui.tutorial.TutorialPageViewModel

/**
 * チュートリアルの汎用ページ
 */
class TutorialPageFragment : HiltTutorialPageFragment() {

    private val viewModel: TutorialPageViewModel by viewModels()

    private var binding: FragmentTutorialPageBinding by autoCleared()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments are missing or the key holds anything other than a TutorialPage,
        // onCreate returns early and the view model never gets a page type.
        val pageType = when (val value = arguments?.getSerializable(BUNDLE_TUTORIAL_PAGE_TYPE)) {
            is TutorialPage -> value
            else -> null
        } ?: return

        viewModel.setPageType(pageType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTutorialPageBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }


    companion object {
        private const val BUNDLE_TUTORIAL_PAGE_TYPE = "BUNDLE_TUTORIAL_PAGE_TYPE"

        /**
         * The enum is stored as a Serializable, matching how onCreate reads it back; fragment
         * arguments survive recreation.
         */
        fun newInstance(pageType: TutorialPage): TutorialPageFragment {
            return TutorialPageFragment().apply {
                arguments = bundleOf(
                    BUNDLE_TUTORIAL_PAGE_TYPE to pageType
                )
            }
        }
    }
}
