/*
 * Lists the user's saved articles as a paged list with progress, empty and error states, and opens
 * an article's detail page when one is picked. The optional date travels in the arguments. It is
 * handed to the view model before initPagedList builds the list and is passed on to the detail
 * page. Reloads go through invalidateDataSource, on retry and on each resume where refreshRequired
 * is not set.
 */
package com.sysazo.travel.ui.favorite.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import com.sysazo.travel.R
import com.sysazo.travel.ui.article.ArticleAdapter
import com.sysazo.travel.ui.article.ArticleDetailFragment
import favorite.article.SavedArticleListFragmentBase
import java.time.LocalDate
import app.databinding.SavedArticleListBinding as FragmentSavedArticleListBinding

/**
 * The saved articles page of the saved list. The list is the signed-in user's; the view model
 * reads the user from the account, so [newInstance]'s user id is not stored.
 */
class SavedArticleListFragment : SavedArticleListFragmentBase() {

    companion object {
        private const val ARG_KEY_DATE = "arg_key_date"

        fun newInstance(@Suppress("UNUSED_PARAMETER") userId: String?, date: LocalDate?) =
            SavedArticleListFragment().apply {
                // A null date is stored and read back as null, so the list then has no date.
                arguments = Bundle().apply { putSerializable(ARG_KEY_DATE, date) }
            }
    }

    private var binding: FragmentSavedArticleListBinding by autoCleared()
    private val viewModel: SavedArticleListViewModel by viewModels()
    private var errorView: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        viewModel.date = arguments?.getSerializable(ARG_KEY_DATE) as? LocalDate
        // Runs after the date is set, so the paged list is built with it.
        viewModel.initPagedList()
        // Observed with the fragment rather than its view, so picks still arrive while the view is
        // gone; each pick is handled once.
        viewModel.selectedArticleIdEventLiveData.observe(this) { event ->
            val articleId = event.getContentIfNotHandled() ?: return@observe
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, ArticleDetailFragment.newInstance(articleId, date = viewModel.date))
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSavedArticleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switches rootContainer between the list layout and progress or error states; retry
        // invalidates the data source so the list loads again.
        errorView = ErrorView(binding.rootContainer, binding.savedArticleListLayout)
        errorView?.setRetryButton(R.string.common_reload) { viewModel.invalidateDataSource() }

        val adapter = ArticleAdapter(viewModel, ArticleAdapter.LayoutType.LIST)
        binding.savedArticleRecyclerView.adapter = adapter
        viewModel.getArticlePagedList().observe(viewLifecycleOwner) { adapter.submitList(it) }
        // These status calls may return null, and then nothing is observed.
        viewModel.getFetchStatus()?.observe(viewLifecycleOwner) { adapter.setStatus(it) }
        viewModel.getInitialLoadStatus()?.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UiResult.Idle -> errorView?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                is UiResult.Success -> {
                    // Success carries whether the list is empty.
                    binding.noSavedArticleLayout.isVisible = result.data
                    errorView?.setStatus(LayoutState.LayoutStatus.NORMAL)
                }
                is UiResult.Error -> {
                    errorView?.showMessage(result.messageId)
                    errorView?.setStatus(LayoutState.LayoutStatus.ERROR)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A set flag skips exactly one reload and is cleared. Every other resume, including a
        // return from an article, reloads the list.
        if (viewModel.refreshRequired) {
            viewModel.refreshRequired = false
        } else {
            viewModel.invalidateDataSource()
        }
    }
}
