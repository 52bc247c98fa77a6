/*
 * Shows the favorites tab of my page. It binds a view model that lists saved spots, articles and
 * model plans, and it turns the view model's click events into a replaced screen in the activity's
 * main container or into a login request to the parent pager. On each resume it registers one
 * receiver for three load-completion broadcasts. If the user is logged in, it then either reloads
 * each list from its cached data or starts the service that fetches that data. The receiver is
 * unregistered on pause, so broadcasts sent while paused are missed, but the cache checks run
 * again on the next resume.
 */
package com.sysazo.travel.ui.mypage.favorite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import mypage.favorite.injection.MyPageFavoriteFragmentBase
import app.receiver.injection.LoginLoadStep
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig
import com.sysazo.travel.data.server.mocha.SpotData
import app.databinding.MyPageFavoriteBinding as FragmentMyPageFavoriteBinding
import com.sysazo.travel.intent.service.LoadSavedArticleIdListService
import com.sysazo.travel.intent.service.LoadSavedModelPlansService
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListService
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.article.ArticleDetailFragment
import app.common.autoCleared
import app.favorite.list.FavoriteListFragment
import app.valrozo.ValroZoDetailFragment
import app.mypage.MyPagePagerFragment
import app.spotdetail.SpotDetailFragment

/**
 * マイページのお気に入りタブのFragment.
 */
class MyPageFavoriteFragment : MyPageFavoriteFragmentBase() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance is kept across view recreation
     * while the fragment lives.
     */
    private val viewModel: MyPageFavoriteViewModel by viewModels()
    /**
     * Assigned in onCreateView, and only read there.
     */
    private var binding: FragmentMyPageFavoriteBinding by autoCleared()

    /**
     * One receiver handles all three completion actions. Each branch re-checks the matching cache
     * timestamp, so a broadcast that arrives while that cache is still missing causes no reload.
     */
    private val savedSpotsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val prefContext = context
            // Actions are matched by enum name, the same strings used for the intent filters in
            // onResume.
            when (action) {
                LoginLoadStep.COMPLETE_LOADING_SAVED_SPOTS.name -> {
                    // 保存済みスポットキャッシュが取れたらリロード。
                    if (PrefCacheDataConfig.getTimeStampOfSavedSpotCache(prefContext) != null) {
                        viewModel.loadSpots()
                    }
                }
                LoginLoadStep.COMPLETE_LOADING_SAVED_ARTICLES.name -> {
                    // 保存済み記事キャッシュが取れたらリロード。
                    if (PrefCacheDataConfig.getTimeStampOfSavedArticleCache(prefContext) != null) {
                        viewModel.loadArticles()
                    }
                }
                LoginLoadStep.COMPLETE_LOADING_SAVED_MODEL_PLANS.name -> {
                    // 保存済みモデルプランキャッシュが取れたらリロード。
                    if (PrefCacheDataConfig.getTimeStampOfSavedValroZoCache(prefContext) != null) {
                        viewModel.loadModelPlans()
                    }
                }
            }
        }
    }

    companion object {

        /**
         * マイページのお気に入りタブFragment生成.
         *
         * @return マイページのお気に入りタブFragment
         */
        fun newInstance() = MyPageFavoriteFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the count is known before setupList runs in onViewCreated. If the
        // context or its resources are null, 2 is used.
        viewModel.setVisibleItemNum(
            context?.resources?.getInteger(R.integer.my_page_favorite_visible_item_num) ?: 2
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        DataBindingUtil.inflate<FragmentMyPageFavoriteBinding>(inflater, R.layout.fragment_my_page_favorite, container, false).also {
            binding = it
            // Uses the view lifecycle rather than the fragment's, so bound LiveData stops updating
            // the views once they are destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The same receiver is registered three times with separate filters. The single
        // unregisterReceiver call in onPause removes all three registrations.
        LocalBroadcastManager.getInstance(requireContext()).apply {
            registerReceiver(savedSpotsReceiver, IntentFilter(LoginLoadStep.COMPLETE_LOADING_SAVED_SPOTS.name))
            registerReceiver(savedSpotsReceiver, IntentFilter(LoginLoadStep.COMPLETE_LOADING_SAVED_ARTICLES.name))
            registerReceiver(savedSpotsReceiver, IntentFilter(LoginLoadStep.COMPLETE_LOADING_SAVED_MODEL_PLANS.name))
        }

        // Runs after registration, so a completion broadcast sent after the services start can
        // still reach the receiver.
        startCacheLoadingServices()
    }

    override fun onPause() {
        super.onPause()

        LocalBroadcastManager.getInstance(requireContext()).apply {
            unregisterReceiver(savedSpotsReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // リスト操作の初期化
        viewModel.setupList()
        // 画面遷移のイベントの購読
        observeViewModel()
    }

    /**
     * MyPageFavoriteViewModelの各種イベントを購読.
     */
    private fun observeViewModel() {
        // Each observer acts only when getContentIfNotHandled returns non-null content. A null
        // return ends the callback without navigating.
        viewModel.categoryClick.observe(viewLifecycleOwner) { event ->
            val kind = event.getContentIfNotHandled() ?: return@observe
            openDialog(kind)
        }
        viewModel.articleClick.observe(viewLifecycleOwner) { event ->
            val articleId = event.getContentIfNotHandled()?.id ?: return@observe
            openArticle(articleId)
        }
        viewModel.spotClick.observe(viewLifecycleOwner) { event ->
            val spotData = event.getContentIfNotHandled() ?: return@observe
            openSpot(spotData)
        }
        viewModel.valroZoClick.observe(viewLifecycleOwner) { event ->
            val planID = event.getContentIfNotHandled()?.id ?: return@observe
            openValroZo(planID)
        }
        // The content of the sign-in event is not used; it only has to be non-null to trigger the
        // login request.
        viewModel.signIn.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled() ?: return@observe
            notifyParentFragment()
        }
    }

    /**
     * お気に入り記事詳細画面を開く.
     * @param articleId 記事ID
     */
    private fun openArticle(articleId: String) {
        replaceMainContainer(ArticleDetailFragment.newInstance(articleId))
    }

    /**
     * コンテンツダイアログを開く
     * @param contentKind 開くダイアログの種類
     */
    private fun openDialog(contentKind: ContentKind) {
        replaceMainContainer(FavoriteListFragment.newInstance(kind = contentKind))
    }

    /**
     * 自Fragmentの親に通知.
     */
    private fun notifyParentFragment() {
        (parentFragment as? MyPagePagerFragment)?.openLogin()
    }

    /**
     * モデルプラン詳細画面を開く.
     * @param planId 開くプランのID
     */
    private fun openValroZo(planId: String) {
        replaceMainContainer(ValroZoDetailFragment.newInstance(planId))
    }

    /**
     * main_containerの内容を刷き替える.
     * @param fragment 刷き替え後のFragment
     */
    private fun replaceMainContainer(fragment: BaseFragment) {
        // Nothing happens when the activity is null. addToBackStack(null) lets the back key return
        // to my page. commit schedules the transaction rather than running it at once.
        activity?.supportFragmentManager?.beginTransaction()?.run {
            this.replace(R.id.main_container, fragment)
            this.addToBackStack(null)
            this.commit()
        }
    }

    /**
     * スポット詳細画面を開く.
     * @param spot 開くスポットの中身
     */
    private fun openSpot(spot: SpotData) {
        // The raw spot type is mapped through SpotDataType.fromValue, and that result, together
        // with the spot type code, forms the detail screen's arguments.
        val spotDataType: SpotDataType = SpotDataType.fromValue(spot.type)
        replaceMainContainer(SpotDetailFragment.createWithArguments(spotDataType, spot.spotTypeCode))
    }

    /**
     * Share Prefにあるキャッシュを調べ、常に最新の内容が表示されるようにする.
     * キャッシュが無いのなら、
     *  `LoadSavedSpotCodeListService`
     *  `LoadSavedArticleIdListService`
     *  `LoadSavedModelPlansService`
     * でリロードを促す.
     */
    private fun startCacheLoadingServices() {
        // Only a loginState value of true continues. Both false and a not-yet-set null return
        // without loading any list or starting any service.
        if (viewModel.loginState.value != true) {
            return
        }
        // The three caches are checked independently. For example, if only the article timestamp
        // is missing, spots and model plans reload at once and only LoadSavedArticleIdListService
        // is started. The article list then reloads when COMPLETE_LOADING_SAVED_ARTICLES arrives
        // and the timestamp has been stored.
        if (PrefCacheDataConfig.getTimeStampOfSavedSpotCache(context) != null) {
            // キャッシュが取れているのなら、リスト更新
            viewModel.loadSpots()
        } else {
            context?.startService(Intent(context, LoadSavedSpotCodeListService::class.java))
        }
        if (PrefCacheDataConfig.getTimeStampOfSavedArticleCache(context) != null) {
            // キャッシュが取れているのなら、リスト更新
            viewModel.loadArticles()
        } else {
            context?.startService(Intent(context, LoadSavedArticleIdListService::class.java))
        }
        if (PrefCacheDataConfig.getTimeStampOfSavedValroZoCache(context) != null) {
            // キャッシュが取れているのなら、リスト更新
            viewModel.loadModelPlans()
        } else {
            context?.startService(Intent(context, LoadSavedModelPlansService::class.java))
        }
    }
}
