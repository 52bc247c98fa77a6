/*
 * Shows a paged list of articles that the user can select for deletion, driven by
 * FavoriteDeleteArticleListViewModel through data binding and LiveData observers. In onCreate it
 * listens for refresh results, selection events and limit events, while onViewCreated wires the
 * paged list and load statuses to FavoriteDeleteArticleAdapter and to an ErrorView. Initial-load
 * status switches the whole screen between progress, normal and error states, and paging fetch
 * status goes to the adapter. Selected articles are passed up to a parent fragment that implements
 * ArticlesListener.
 */
package favorite.article

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.common.Event2
import app.common.UiResult
import app.common.autoCleared
import app.dialog.ErrorView
import app.dialog.LayoutState
import com.google.android.material.snackbar.Snackbar
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import app.databinding.FavoriteDeleteArticleListBinding as FragmentFavoriteDeleteArticleListBinding
import com.sysazo.travel.intent.service.LoadSavedArticleIdListService
import com.sysazo.travel.ui.favorite.article.FavoriteDeleteArticleListViewModel

class ArticleListFragment : FavoriteDeleteArticleListFragmentBase() {

    interface ArticlesListener {
        fun onArticlesSelected(articles: List<Article>)
    }

    companion object {
        fun newInstance() = ArticleListFragment()
    }

    /**
     * Assigned in onCreateView; the snackbar helpers and onCreate observers read
     * binding.footerLayout, so they rely on a view having been created.
     */
    private var binding: FragmentFavoriteDeleteArticleListBinding by autoCleared()
    private val viewModel: FavoriteDeleteArticleListViewModel by viewModels()

    /**
     * Null until onViewCreated, hence the safe calls; it switches the list layout between
     * progress, normal and error states.
     */
    private var progressController: ErrorView? = null

    /**
     * Passes the view model's current savedArticles to the parent fragment; an event with null
     * content is ignored, and nothing happens if the parent does not implement ArticlesListener.
     */
    private fun notifySelectedArticles(reaction: Event2<Unit>) {
        if (reaction.content == null) {
            return
        }

        (parentFragment as? ArticlesListener)?.onArticlesSelected(viewModel.savedArticles)
    }

    private fun showSelectLimitMessage(reaction: Event2<Unit>) {
        if (reaction.content == null) {
            return
        }

        Snackbar.make(binding.footerLayout,
                R.string.favorite_select_limit,
                Snackbar.LENGTH_SHORT)
                .show()
    }

    /**
     * Reload action of the error view: shows progress first, then starts
     * LoadSavedArticleIdListService, which is skipped when the fragment has no context.
     */
    private fun onReloadClick(@Suppress("UNUSED_PARAMETER") v: View) {
        progressController?.setStatus(LayoutState.LayoutStatus.PROGRESS)
        context?.also { context ->
            context.startService(Intent(context, LoadSavedArticleIdListService::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(false)

        // These observers use the fragment, not its view, as lifecycle owner; a successful refresh
        // pops the activity's back stack to leave this screen, and an error shows its message
        // resource in a snackbar.
        viewModel.refreshEventsLiveData.observe(this) { result ->
            when (result) {
                is UiResult.Idle -> Unit
                is UiResult.Success -> activity?.supportFragmentManager?.popBackStack()
                is UiResult.Error -> Snackbar.make(binding.footerLayout, result.messageId, Snackbar.LENGTH_SHORT).show()
            }
        }

        viewModel.savedEventsLiveData.observe(this, ::notifySelectedArticles)

        viewModel.limitEventsLiveData.observe(this, ::showSelectLimitMessage)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_favorite_delete_article_list,
                container,
                false
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built only once the binding exists, with its reload button wired to onReloadClick.
        progressController = ErrorView(binding.root, binding.listLayout)
        progressController?.setAction(R.string.common_reload, ::onReloadClick)

        val adapter = FavoriteDeleteArticleAdapter(viewModel)
        binding.articleList.adapter = adapter

        viewModel.articlePagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Every fetch status is forwarded unchanged so the adapter can add or remove its trailing
        // progress row.
        viewModel.getFetchStatus()?.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle,
                is UiResult.Success,
                is UiResult.Error -> {
                    adapter.setStatus(it)
                }
            }
        }

        // Idle shows progress, Success sets the empty flag from its data and shows the list, and
        // Error clears the empty flag before showing the error view.
        viewModel.getInitialLoadStatus()?.observe(viewLifecycleOwner) {
            when (it) {
                is UiResult.Idle -> {
                    progressController?.setStatus(LayoutState.LayoutStatus.PROGRESS)
                }
                is UiResult.Success -> {
                    binding.setEmpty(it.data)
                    progressController?.setStatus(LayoutState.LayoutStatus.NORMAL)
                }
                is UiResult.Error -> {
                    binding.setEmpty(false)
                    progressController?.setStatus(LayoutState.LayoutStatus.ERROR)
                }
            }
        }
    }
}
