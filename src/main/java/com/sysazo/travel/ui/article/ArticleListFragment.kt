/*
 * Shows the article results for a search keyword in a paged list and reacts to the outcomes its
 * view model reports. The keyword comes from the arguments set by newInstance and the search
 * starts in onCreate; the adapter is also created there, so it outlives the view and is attached
 * to each new RecyclerView in onCreateView. One-shot events (login needed, paid feature needed,
 * article chosen) are observed with the fragment as lifecycle owner, while the list and loading
 * status follow the view's lifecycle. Opening an article stores it in the view model so its saved
 * flag can be refreshed when the list view is rebuilt.
 */
package com.sysazo.travel.ui.article

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import app.databinding.ArticleListBinding as FragmentArticleListBinding
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.explore.search.FreeWordSearchFragment
import com.sysazo.travel.ui.login.LoginTopActivity
import app.article.ArticleListFragmentBase
import app.collection.UpdatedArticleData
import app.common.Event2
import app.common.EventHelper
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import app.util.ArticleScreenEvent

class ArticleListFragment : ArticleListFragmentBase() {

    companion object {
        fun newInstance(keyword: String): ArticleListFragment {
            val args = Bundle()
            // The key must match the one read in onCreate; without it the search runs with a null
            // keyword.
            args.putString("arg_key_keyword", keyword)
            return ArticleListFragment().apply {
                arguments = args
            }
        }
    }

    private var binding: FragmentArticleListBinding by autoCleared()
    private var stateController: ErrorView? = null
    private var adapter: ArticleAdapter? = null
    private val viewModel: ArticleListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than with the view, so rebuilding only the view does not start a
        // new search.
        viewModel.search(arguments?.getString("arg_key_keyword"))
        adapter = ArticleAdapter(viewModel, ArticleAdapter.LayoutType.LIST)
        viewModel.articleIdState.observe(this) {
            showErrorSnackbar(it)
        }
        viewModel.articleState.observe(this) {
            showMessageSnackbar(it)
        }
        viewModel.articleLoadState.observe(this) {
            onFavoriteLoginRequired(it)
        }
        viewModel.articleSaveState.observe(this) {
            onSaveLoginRequired(it)
        }
        viewModel.articleBillingState.observe(this) {
            onPaidFunctionRequired(it)
        }
        viewModel.articleEventLiveData.observe(this) {
            onArticleSelected(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentArticleListBinding.inflate(inflater, container, false)
        // Each new view gets the same adapter, which keeps its submitted list across view
        // recreation.
        binding.articleList.adapter = adapter
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        EventHelper.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()

        // Only when nested in FreeWordSearchFragment: each resume clears the sent logs and logs the
        // screen event.
        parentFragment.let {
            if (it is FreeWordSearchFragment) {
                viewModel.clearDalroRelLog()
                viewModel.logAction(ArticleScreenEvent.INSTANCE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateController = ErrorView(view, binding.listContainer)
        binding.articleList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // These observers use the view lifecycle, so they stop when the view is destroyed and are
        // registered again on the next onViewCreated.
        viewModel.loadArticleList.observe(viewLifecycleOwner) {
            onListUpdated(it)
        }
        // When the view model returns no status source, the null-safe call registers no observer
        // and that status is not shown for this view.
        viewModel.getFetchArticleListStatus()?.observe(viewLifecycleOwner) {
            onResultChanged(it)
        }
        viewModel.getInitialLoadStatus()?.observe(viewLifecycleOwner) {
            updateLoadingState(it)
        }

        // Refresh the saved flag of the last opened article in the current list
        viewModel.article?.let { article ->
            adapter?.currentList?.toList()?.firstOrNull { it.id == article.id }
                ?.isSaved?.set(viewModel.isArticleSaved(article))
        }
        binding.articleList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventHelper.hideKeyboard(this@ArticleListFragment)
                }
            }
        })
    }

    private fun showErrorSnackbar(result: UiResult<Any>) {
        // Success data is read as UpdatedArticleData; any state other than Success or Error
        // returns without a snackbar.
        val messageId = when (result) {
            is UiResult.Success<*> -> (result.data as UpdatedArticleData).messageId
            is UiResult.Error -> result.messageId
            else -> return
        }
        Snackbar.make(binding.rootContainer, messageId, Snackbar.LENGTH_SHORT).show()
    }

    private fun showMessageSnackbar(result: UiResult<Any>) {
        val messageId = when (result) {
            is UiResult.Success<*> -> (result.data as UpdatedArticleData).messageId
            is UiResult.Error -> result.messageId
            else -> return
        }
        Snackbar.make(binding.rootContainer, messageId, Snackbar.LENGTH_SHORT).show()
    }

    private fun onFavoriteLoginRequired(event: Event2<Unit>) {
        // contentIfNotHandled consumes the event, so a value delivered again after re-observation
        // does not open the login screen a second time.
        event.contentIfNotHandled?.let {
            navigateToLogin()
        }
    }

    private fun onSaveLoginRequired(event: Event2<Unit>) {
        event.contentIfNotHandled?.let {
            navigateToLogin()
        }
    }

    private fun onPaidFunctionRequired(event: Event2<BillingPageType>) {
        // The event is consumed first; peekContent then reads the same page type, which is still
        // available after the handled flag is set.
        event.contentIfNotHandled ?: return
        // With no context the event is already consumed, so no screen opens for it.
        context?.let {
            val intent = PaidFunctionIntroActivity.createIntent(it, event.peekContent())
            startActivity(intent)
        }
    }

    private fun onArticleSelected(event: Event2<Article>) {
        val article = event.contentIfNotHandled ?: return
        openArticleDetail(article)
    }

    private fun onListUpdated(list: PagedList<Article>) {
        adapter?.submitList(list)
    }

    private fun onResultChanged(result: UiResult<Unit>) {
        when (result) {
            is UiResult.Success<*> -> {
            }
            is UiResult.Error -> {
                Snackbar.make(binding.rootContainer, result.messageId, Snackbar.LENGTH_SHORT).show()
            }
            is UiResult.Idle -> {
            }
            else -> return
        }
        // Success, Idle and Error all reach setStatus; any other state returns before the adapter
        // is updated.
        adapter?.setStatus(result)
    }

    private fun updateLoadingState(result: UiResult<Any>) {
        when (result) {
            is UiResult.Idle -> {
                stateController?.setStatus(LayoutState.LayoutStatus.PROGRESS)
            }
            is UiResult.Success<*> -> {
                stateController?.setStatus(LayoutState.LayoutStatus.NORMAL)
                // Success carries a Boolean: true shows the list and hides the empty view, false
                // does the reverse; the connection error text is hidden in both cases.
                val isAvailable = result.data as Boolean
                binding.articleList.visibility = if (isAvailable) View.VISIBLE else View.GONE
                binding.emptyView.visibility = if (isAvailable) View.GONE else View.VISIBLE
                binding.connectionErrorText.visibility = View.GONE
            }
            is UiResult.Error -> {
                stateController?.setStatus(LayoutState.LayoutStatus.NORMAL)
                binding.articleList.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                binding.connectionErrorText.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    private fun openArticleDetail(article: Article) {
        // An article without an id opens nothing and is not logged.
        val articleId = article.id ?: return
        // Kept so onViewCreated can refresh this article's saved flag when the list view comes
        // back from the detail screen.
        viewModel.article = article
        val fragment = ArticleDetailFragment.newInstance(articleId)
        // Replacing main_container and adding to the back stack lets Back return to this list,
        // which then rebuilds its view.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
        viewModel.logArticleView(articleId)
    }

    private fun navigateToLogin() {
        startActivity(Intent(context, LoginTopActivity::class.java))
    }
}
