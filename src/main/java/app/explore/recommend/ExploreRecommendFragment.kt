/*
 * Renders the personalized recommendation screen and turns the view model's one-shot events into
 * navigation. The layout is bound to ExploreRecommendViewModel, which also receives a device
 * location fetched on an IO thread. Each event stream is observed against the view lifecycle and
 * unwrapped with getContent(): plans, articles, spots, special features, URLs, and trigger
 * articles and spots. Each event is then routed to an open method that builds a detail fragment
 * and pushes it through showScreen, or to a web view. Plan, article and spot selections are also
 * logged to analytics. The location subscription lives from onCreate until onDestroy.
 */
package app.explore.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.PageType
import analytics.SectionType
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics.AnalyticsLogger
import app.common.autoCleared
import app.valrozo.ValroZoDetailFragment
import app.spotdetail.SpotDetailFragment
import app.util.GeoLocationUtils
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.R
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.SpecialFeature
import app.databinding.FragmentExploreRecommendBinding
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.article.ArticleDetailFragment
import com.sysazo.travel.ui.explore.recommend.ExploreRecommendViewModel
import com.sysazo.travel.ui.webview.WebViewLauncher
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ui.specialfeature.SpecialFeatureScreen

class ExploreRecommendFragment : ExploreRecommendFragmentBase() {

    companion object {
        fun newInstance() = ExploreRecommendFragment()
    }

    /**
     * Scoped to the fragment rather than its view, so start() in onCreate runs once per fragment
     * instance even when the view is rebuilt.
     */
    private val viewModel by viewModels<ExploreRecommendViewModel>()

    private var binding: FragmentExploreRecommendBinding by autoCleared(this)

    /**
     * Held only so onDestroy can dispose the location subscription; it stays null if onCreate
     * returned early.
     */
    private var locationDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the location request, so the view model starts with no location until the
        // observable emits or fails.
        viewModel.start()

        // When the fragment has no context, no subscription is made and the location is never set.
        val context = context ?: return
        // Only subscribeOn is applied, so the assignments below may run on an IO thread rather
        // than the main thread.
        locationDisposable = GeoLocationUtils.getGeoLocationObservable(context)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { viewModel.location = it },
                // Without a location, fall back to an invalid (-1, -1) position
                { viewModel.location = NTGeoLocation(-1, -1) }
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore_recommend, container, false)
        // Lets LiveData expressions in the layout update with, and stop with, the fragment's view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume, including each return from a detail screen.
        viewModel.clearDalroRelLog()
    }

    override fun onDestroy() {
        // The safe call makes this a no-op when no subscription was created.
        locationDisposable?.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // In every observer below, a null content ends handling. An item with a null id or code
        // opens nothing and logs nothing.
        viewModel.modelPlans.observe(viewLifecycleOwner) {
            val valroZo = it.getContent() ?: return@observe
            valroZo.id?.let { valroZoId ->
                openValroZo(valroZoId)
                AnalyticsLogger.logEvent(
                    context,
                    R.string.fa_event_select_personalize_recommend,
                    R.string.fa_key_model_plan_name,
                    valroZo.title
                )
            }
        }

        viewModel.articles.observe(viewLifecycleOwner) {
            val article = it.getContent() ?: return@observe
            article.id?.let { articleId ->
                openArticle(articleId)
                AnalyticsLogger.logEvent(
                    context,
                    R.string.fa_event_select_personalize_recommend,
                    R.string.fa_key_article_name,
                    article.title
                )
            }
        }

        viewModel.spotClicks.observe(viewLifecycleOwner) {
            val spot = it.getContent() ?: return@observe
            spot.code?.let { spotId ->
                openSpot(spotId)
                AnalyticsLogger.logEvent(
                    context,
                    R.string.fa_event_select_personalize_recommend,
                    R.string.fa_key_spot_name,
                    spot.name.analyticsString
                )
            }
        }

        viewModel.specialFeatureClicks.observe(viewLifecycleOwner) { event ->
            val specialFeature = event.getContent() ?: return@observe
            openSpecialFeature(specialFeature)
        }

        viewModel.urls.observe(viewLifecycleOwner) { event ->
            val url = event.getContent() ?: return@observe
            openWebPage(url)
        }

        // Unlike the articles and spotClicks streams, the trigger streams log no analytics here.
        // Instead, they pass recommendation flags and source page and section to the detail
        // screen.
        viewModel.triggerArticles.observe(viewLifecycleOwner) { event ->
            val article = event.getContent() ?: return@observe
            article.id?.let { articleId ->
                openDalroRelArticle(articleId)
            }
        }

        viewModel.triggerSpots.observe(viewLifecycleOwner) { event ->
            val spot = event.getContent() ?: return@observe
            spot.code?.let { code ->
                openDalroRelSpot(code)
            }
        }
    }

    /**
     * Silently does nothing if the fragment is detached when the URL event arrives.
     */
    private fun openWebPage(url: String) {
        val context = context ?: return
        WebViewLauncher.open(context, url)
    }

    private fun openArticle(articleId: String) {
        val articleDetailFragment = ArticleDetailFragment.newInstance(articleId)
        showScreen(articleDetailFragment)
    }

    private fun openSpecialFeature(specialFeature: SpecialFeature) {
        val specialFeatureFragment = SpecialFeatureScreen.newInstance(specialFeature)
        showScreen(specialFeatureFragment)
    }

    private fun openValroZo(valroZoId: String) {
        val valroZoDetailFragment = ValroZoDetailFragment.newInstance(valroZoId)
        showScreen(valroZoDetailFragment)
    }

    private fun openSpot(spotId: String) {
        val spotDetailFragment = SpotDetailFragment.createWithArguments(SpotDataType.SPOT, spotId)
        showScreen(spotDetailFragment)
    }

    private fun openDalroRelArticle(articleId: String) {
        // Example: articleId "a1" opens the article marked as a TT recommendation, reported as
        // coming from PAGE_DALROREL_RECOMMEND / SECTION_RECOMMEND_TT_ARTICLE.
        val articleDetailFragment = ArticleDetailFragment.newInstance(
            id = articleId,
            isTtRecommend2 = true,
            transitionFromPage = PageType.PAGE_DALROREL_RECOMMEND,
            transitionFromSection = SectionType.SECTION_RECOMMEND_TT_ARTICLE
        )
        showScreen(articleDetailFragment)
    }

    private fun openDalroRelSpot(spotId: String) {
        // Also asks the spot screen to show its TT evaluation, on top of the plain SPOT type and
        // code used by openSpot.
        val spotDetailFragment = SpotDetailFragment.createWithArguments(
            type = SpotDataType.SPOT,
            code = spotId,
            isTtSpot = true,
            isShowsTtEvaluation = true,
            transitionFromPage = PageType.PAGE_DALROREL_RECOMMEND,
            transitionFromSection = SectionType.SECTION_RECOMMEND_TT_SPOT
        )
        showScreen(spotDetailFragment)
    }

    private fun showScreen(fragment: BaseFragment) {
        // Replaces the activity's main_container and adds the change to the back stack. Pressing
        // back therefore returns here and triggers onResume, which clears the log again. With no
        // activity, the chain stops and nothing is shown.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }
}
