/*
 * Shows the latest articles in a two-column grid backed by ExploreLatestArticleListViewModel, and
 * turns that view model's events into navigation, login prompts, billing screens and snackbars.
 * Event observers are registered in onCreate against the fragment itself, so they outlive view
 * recreation. List and status observers are registered in onViewCreated against the view
 * lifecycle. The paged list goes to the adapter. Paging fetch status goes to the adapter footer.
 * Initial-load status drives the ErrorView overlay and the empty text. reloadIfSourcesChanged is
 * asked on every view creation and every resume.
 */
package com.sysazo.travel.ui.explore.latest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import app.databinding.ExploreLatestArticleListBinding as FragmentExploreLatestArticleListBinding
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.filter.FilterArticleFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import explore.ExploreLatestBaseFragment
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import util.LogTypes
class ArticleListFragment : ExploreLatestBaseFragment() {
    private val viewModel: ExploreLatestArticleListViewModel by viewModels()
    private var binding: FragmentExploreLatestArticleListBinding by autoCleared(this)
    private var errorView: ErrorView? = null
    /**
     * Created once in onCreate and reused, so the same adapter and its current list survive across
     * views and are reattached to each new RecyclerView in onViewCreated.
     */
    private lateinit var adapter: LatestArticleAdapter

    /**
     * 記事詳細画面に遷移
     */
    private fun showArticleDetail(article: Article) {
        // Articles with a null id are ignored. The selection is stored in the view model before
        // the detail screen replaces the main container and is pushed on the back stack.
        article.id?.let { articleId ->
            viewModel.selectedArticle = article
            val fragment = ArticleDetailFragment.newInstance(articleId, null)
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.main_container, fragment)
                ?.addToBackStack(null)
                ?.commit()
        }
    }

    /**
     * フィルター画面表示
     */
    private fun showFilterFragment() {
        val fragment = FilterArticleFragment.newInstance(
            viewModel.interestLabels,
            viewModel.planAreas,
            viewModel.providers
        )
        // The filter result goes to the parent fragment with request code 100, not to this
        // fragment.
        fragment.setTargetFragment(parentFragment, 100)
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /**
     * Shows the given message in a short Snackbar.
     */
    private fun showSnackbar(@StringRes messageId: Int) = showSnackbar(
        Snackbar.make(binding.contentLayout, messageId, Snackbar.LENGTH_SHORT)
    )

    private fun navigateToLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = LatestArticleAdapter(viewModel)

        // Each event is consumed through getContentIfNotHandled, so a replayed LiveData value
        // after recreation does not navigate a second time.
        viewModel.articleClicked.observe(this) { event ->
            event.getContentIfNotHandled()?.let { showArticleDetail(it) }
        }
        // Only the presence of unhandled content matters here; its value is discarded.
        viewModel.reloadEvent.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            showFilterFragment()
        }
        // Success and Error both end in a snackbar with their own message id, and any other state
        // is ignored. articleState below is handled the same way.
        viewModel.articleIdState.observe(this) {
            when (it) {
                is UiResult.Success -> showSnackbar(it.data.messageId)
                is UiResult.Error -> showSnackbar(it.messageId)
                else -> Unit
            }
        }
        viewModel.articleState.observe(this) {
            when (it) {
                is UiResult.Success -> showSnackbar(it.data.messageId)
                is UiResult.Error -> showSnackbar(it.messageId)
                else -> Unit
            }
        }
        // Any unhandled load event sends the user to the login screen. The save event below does
        // the same.
        viewModel.articleLoadState.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // 未ログイン画面に遷移
            navigateToLogin()
        }
        viewModel.articleSaveState.observe(this) { event ->
            event.getContentIfNotHandled() ?: return@observe
            // 未ログイン画面に遷移
            navigateToLogin()
        }
        viewModel.articleBillingState.observe(this) { event ->
            event.peekContent() ?: return@observe
            context?.let {
                startActivity(
                    PaidFunctionIntroActivity.createIntent(it, event.getContentIfNotHandled())
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_explore_latest_article_list,
            container,
            false
        )
        binding.run {
            // Using the view lifecycle stops binding updates once the view is destroyed, even
            // though the fragment lives on.
            lifecycleOwner = this@ArticleListFragment.viewLifecycleOwner
            setViewModel(this@ArticleListFragment.viewModel)
        }
        // Runs again in onResume, so on first display the check happens twice, once here and once
        // on resume.
        viewModel.reloadIfSourcesChanged()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.reloadIfSourcesChanged()
        viewModel.logUserAction(LogTypes.EXPLORE_LATEST_ARTICLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorView = ErrorView(view, binding.articleList).apply {
            // Retry invalidates the current paging data source to force a fresh load. If no list
            // has been emitted yet, value is null and the tap does nothing.
            setRetryButton(R.string.common_reload) { viewModel.loadExploreLatestArticleList.value?.dataSource?.invalidate() }
        }
        binding.articleList.adapter = adapter
        binding.articleList.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // For example, an article at position 3 takes 1 of 2 spans and sits beside
                    // another article, while any other item type fills the whole row.
                    return when (adapter.getItemViewType(position)) {
                        // Article items take one column; all other items span both columns.
                        R.layout.grid_item_article -> 1
                        else -> 2
                    }
                }
            }
        }

        viewModel.loadExploreLatestArticleList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // A null LiveData means nothing is observed. Only Idle, Success and Error reach the
        // adapter's status; other states are dropped.
        viewModel.fetchStatus()?.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle, is UiResult.Success, is UiResult.Error -> adapter.setStatus(it)
                else -> Unit
            }
        }
        viewModel.initialLoadStatus()?.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> errorView?.setLayoutStatus(LayoutState.LayoutStatus.PROGRESS)
                is UiResult.Success -> {
                    errorView?.setLayoutStatus(LayoutState.LayoutStatus.NORMAL)
                    // data is true when there are articles, showing the list and hiding the empty
                    // text; false does the opposite.
                    binding.articleList.visibility = if (it.data) View.VISIBLE else View.GONE
                    binding.emptyText.visibility = if (it.data) View.GONE else View.VISIBLE
                }
                is UiResult.Error -> errorView?.setLayoutStatus(LayoutState.LayoutStatus.ERROR)
                else -> Unit
            }
        }
        // On a recreated view the adapter's existing list is handed back to the view model. On the
        // first creation currentList is null and this is skipped.
        adapter.currentList?.let { viewModel.updateSavedState(it) }
    }

    companion object {

        fun newInstance(): ArticleListFragment {
            return ArticleListFragment()
        }
    }
}
