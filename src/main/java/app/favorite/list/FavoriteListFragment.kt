/*
 * Shows saved items in tabs of a view pager. onCreate copies the plan, date and first tab from the
 * arguments that newInstance builds into the view model. onViewCreated reads them to build the
 * pager and select the tab, and onPause writes the current tab back to the view model.
 */
package app.favorite.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.CheckPlanSnackbar
import app.common.autoCleared
import app.databinding.FavoriteListBinding
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.ui.favorite.FavoriteListViewModel
import java.time.LocalDate
import javax.inject.Inject

/**
 * 保存済みの記事、スポット、モデルプランをタブで表示するFragment.
 */
class FavoriteListFragment : FavoriteListHiltFragment() {

    @Inject
    lateinit var snackBarCreator: CheckPlanSnackbar

    private val viewModel: FavoriteListViewModel by viewModels()
    private var binding: FavoriteListBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.planId = it.getString(ARG_KEY_PLAN_ID)
            viewModel.date = it.getSerializable(ARG_KEY_DATE) as? LocalDate
            // The kind's ordinal becomes the tab index, so the first declared kind opens tab 0. A
            // missing kind, or a value that is not a ContentKind, also gives 0.
            viewModel.selectedIndex = (it.getSerializable(ARG_KEY_KIND) as? ContentKind)?.ordinal ?: 0
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorite_list, container, false)
        // Ties the layout's observers to the view's lifecycle rather than the fragment's, so they
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.favorites_list_title))
        // Uses childFragmentManager because the tab pages are nested inside this fragment.
        binding.viewPager.adapter = SavedListPagerAdapter(requireContext(), childFragmentManager, viewModel.planId, viewModel.date)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.currentItem = viewModel.selectedIndex
    }

    override fun onPause() {
        super.onPause()
        // Saves the visible tab so that a rebuilt view reopens it through selectedIndex in
        // onViewCreated.
        viewModel.selectedIndex = binding.viewPager.currentItem
    }

    companion object {
        private const val ARG_KEY_PLAN_ID = "arg_key_plan_id"
        private const val ARG_KEY_DATE = "arg_key_date"
        private const val ARG_KEY_KIND = "arg_key_kind"

        /**
         * With a plan and a date, the saved items are listed for adding to that plan; kind is the
         * tab shown first.
         */
        fun newInstance(planId: String? = null, date: LocalDate? = null, kind: ContentKind = ContentKind.ARTICLE) =
            FavoriteListFragment().apply {
                // Date and kind are stored as Serializable values, which onCreate reads back with
                // safe casts.
                arguments = Bundle().apply {
                    putString(ARG_KEY_PLAN_ID, planId)
                    putSerializable(ARG_KEY_DATE, date)
                    putSerializable(ARG_KEY_KIND, kind)
                }
            }
    }
}
