/*
 * Hosts the tutorial in a ViewPager2: one page per TutorialPage value followed by a login page,
 * with a page indicator and a skip button. onCreate records in preferences that the tutorial is
 * showing. onCreateView binds the layout to the fragment-scoped view model. onViewCreated then
 * builds the pager, sizes the indicator and starts observing skip events, in that order. The view
 * model's pageIndex holds the total page count, and the pager callback, the indicator and the skip
 * handler all read it.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.common.autoCleared
import com.sysazo.travel.R
import com.sysazo.travel.constants.TutorialPage
import com.sysazo.travel.data.pref.config.PrefOpeningDialogConfig
import app.databinding.TutorialContainerBinding as FragmentTutorialContainerBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.login.LoginTopFragment
import com.sysazo.travel.ui.tutorial.TutorialContainerPageViewModel

/**
 * チュートリアル画面をViewPagerで表示するContainer
 */
class TutorialContainerFragment : HiltTutorialContainerFragment() {

    private val viewModel: TutorialContainerPageViewModel by viewModels()

    private var binding: FragmentTutorialContainerBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ctx = requireContext()

        PrefOpeningDialogConfig.setIsTutorial(ctx, true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTutorialContainerBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before bindIndicator, because it sets the pageIndex that bindIndicator
        // uses as the indicator count.
        setupPager()

        bindIndicator()

        observeViewModel()
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops the callback when the view is destroyed, so it
        // never outlives the views it updates.
        viewModel.skipEvents.observe(this.viewLifecycleOwner) { event ->
            val vm = viewModel

            if (event.getContentIfNotHandled() == null) {
                // ignore
            } else {
                // 最終ページに移動
                binding.pager.setCurrentItem(vm.pageIndex - 1, true)
            }
        }
    }

    private fun setupPager() {
        val pages = mutableListOf<BaseFragment>()

        // TutorialPageの定義の順番通りに追加する

        TutorialPage.values().map { pages.add(TutorialPageFragment.newInstance(it)) }

        pages.add(
            LoginTopFragment.newInstance(
                R.id.main_activity_contents,
                showsActionbar = false
            )
        )

        val adapter = TutorialPagerAdapter(this, pages)

        viewModel.apply {
            this.pageIndex = adapter.itemCount
        }

        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                val vm = viewModel
                // ページ変更時の処理
                //indicator
                binding.pageIndicator.setCurrentPosition(position)

                // スキップボタン
                binding.skipButton.visibility = if (position < vm.pageIndex - 1) View.VISIBLE else View.GONE
            }
        })
    }

    private fun bindIndicator() {


        val vm = viewModel

        binding.pageIndicator.count = vm.pageIndex
        binding.pageIndicator.setCurrentPosition(binding.pager.currentItem)

    }

    companion object {
        @JvmStatic
        fun create(): TutorialContainerFragment {
            return TutorialContainerFragment()
        }
    }
}
