/*
 * Hosts the my-page screen: a ViewPager2 of tabs kept in sync with a TabLayout, plus a toolbar
 * menu that opens other screens. Menu taps call view-model methods, and the view model answers
 * with one-shot events that observeViewModel turns into fragment transactions, a dialog or
 * activity launches. Successful login and paid-function results reload account info and rebuild
 * the tabs, while the onSaved callback only reloads account info. setupTabs needs the binding, so
 * it runs from onViewCreated, and onDestroyView detaches the mediator and page callback so the
 * next view starts clean.
 */
package app.mypage

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.common.autoCleared
import app.databinding.MyPagePagerBinding
import app.headers.ContentsPage
import app.locationlog.LocationLogMapFragment
import app.settings.SettingsFragment
import app.settings.SettingsUserNameDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.sysazo.travel.R
import com.sysazo.travel.constants.UserNameDialogSource
import com.sysazo.travel.ui.BaseFragment
import com.sysazo.travel.ui.billing.BillingPageType
import com.sysazo.travel.ui.billing.PaidFunctionIntroActivity
import com.sysazo.travel.ui.login.LoginTopActivity
import com.sysazo.travel.ui.mypage.MyPagePagerViewModel
import com.sysazo.travel.ui.webview.WebViewFragment

/**
 * マイページ一覧を表示するフラグメントです。
 */
class MyPagePagerFragment : HiltComponentFragment(), SettingsUserNameDialogFragment.Listener {

    private val viewModel: MyPagePagerViewModel by viewModels()
    private var binding: MyPagePagerBinding by autoCleared()

    /** ログイン画面からの結果を受け取ります。 */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only RESULT_OK triggers a reload; a cancelled or empty result leaves the current tabs
        // untouched.
        if (it?.resultCode == Activity.RESULT_OK) {
            viewModel.loadAccountInfo()
            // アカウント情報を再取得してタブを再セットアップする
            setupTabs()
        }
    }
    /** 有料機能画面からの結果を受け取ります。 */
    private val paidFunctionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it?.resultCode == Activity.RESULT_OK) {
            viewModel.loadAccountInfo()
            // アカウント情報を再取得してタブを再セットアップする
            setupTabs()
        }
    }

    /**
     * Kept so the previous mediator can be detached before a new one is attached, and when the
     * view is destroyed.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Stores the current page in the view model so setupTabs can select the same tab again after a
     * rebuild or after the view is recreated.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            viewModel.selectedTabPosition = position
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCreated(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_my_page_pager, menu)
        // The item shows only when memberStatus is exactly true; null and false both hide it. The
        // observers in observeViewModel invalidate the menu so this check runs again when the
        // state changes.
        menu.findItem(R.id.location_log).isVisible = viewModel.memberStatus.value == true
        menu.findItem(R.id.news).setIcon(
            if (viewModel.initialCheck.value == true) {
                R.drawable.ic_mypage_news_notice
            } else {
                R.drawable.ic_mypage_news
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_page_pager, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback object outlives the view, so it is removed from the old pager here;
        // otherwise it would stay attached to a destroyed view.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        tabLayoutMediator?.detach()
        // Cleared so the next setupTabs call does not detach a mediator that belongs to a
        // discarded view.
        tabLayoutMediator = null
    }

    /**
     * Handled items return true to consume the click; any other id is passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.location_log -> {
            viewModel.onTravelLogClicked()
            true
        }
        R.id.news -> {
            viewModel.onNewsClicked()
            true
        }
        R.id.settings -> {
            viewModel.onSettingsClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        viewModel.clearDalroRelLog()
        viewModel.sendDalroRel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar, getString(R.string.bottom_tab_title_my_page))
        observeViewModel()
        setupTabs()
    }

    override fun onSaved() {
        viewModel.loadAccountInfo()
    }

    private fun observeViewModel() {
        viewModel.apply {
            memberStatus.observe(viewLifecycleOwner) {
                activity?.invalidateOptionsMenu()
            }
            // メンバーシップ状態が更新されたら、アカウント情報を再取得する
            membershipState.observe(viewLifecycleOwner) {
                viewModel.loadAccountInfo()
            }
            travelLog.observe(viewLifecycleOwner) {
                // Null content means the event was already consumed, for example when observation
                // restarts on a new view, so the observer returns without navigating again.
                it.getContentIfNotHandled() ?: return@observe
                showTopPage()
            }
            news.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled() ?: return@observe
                showNotices()
            }
            settings.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled() ?: return@observe
                showSettingsPage()
            }
            favorite.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled() ?: return@observe
                startPaidFunctionIntro()
            }
            userName.observe(viewLifecycleOwner) {
                it.getContentIfNotHandled() ?: return@observe
                showUserNameDialog()
            }
            mediatorInitialCheck.observe(viewLifecycleOwner) {
                activity?.invalidateOptionsMenu()
            }
        }
    }

    /** 行動ログ画面を表示します。 */
    private fun showTopPage() {
        showPage(LocationLogMapFragment.create())
    }

    /** 単純遷移画面の表示を実行します。 */
    private fun showPage(fragment: BaseFragment) {
        // Uses the activity's fragment manager and main_container, so the new screen replaces the
        // whole content area rather than one tab; the back-stack entry lets Back return here.
        // Nothing happens if the fragment is not attached.
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(R.id.main_container, fragment)
            ?.addToBackStack(null)
            ?.commit()
    }

    /** お知らせ画面を表示します。 */
    private fun showNotices() {
        showPage(
            WebViewFragment.newInstance(
                url = ContentsPage.NOTICE.buildUrl().build().toString(),
                title = getString(R.string.profile_notices)
            )
        )
    }

    /** 有料機能画面へ遷移します。 */
    private fun startPaidFunctionIntro() {
        // Returns without launching when the fragment is detached, because the intent needs a
        // context.
        val context = context ?: return
        paidFunctionLauncher.launch(PaidFunctionIntroActivity.createIntent(context, BillingPageType.GENERAL))
    }

    /** 設定画面を表示します。 */
    private fun showSettingsPage() {
        showPage(SettingsFragment.create())
    }

    /** ユーザー名の設定ダイアログを表示します。 */
    private fun showUserNameDialog() {
        // The current accountName is passed as is and may be null. Completion comes back through
        // the Listener callback onSaved, which reloads account info.
        SettingsUserNameDialogFragment.newInstance(viewModel.accountName.value, UserNameDialogSource.MY_PAGE)
            .show(childFragmentManager, "tag_settings_user_name_dialog")
    }

    /** ログイン画面へ遷移します。[loginLauncher]からのレスポンスを受け取ります。 */
    fun openLogin() {
        // Throws if called while detached, unlike startPaidFunctionIntro, which returns quietly.
        val context = requireContext()
        loginLauncher.launch(LoginTopActivity.createIntent(context))
    }

    /** 各タブの内容をセットアップします。 */
    private fun setupTabs() {
        // A new adapter is built on every call. The old mediator is detached before the pager's
        // adapter is replaced.
        val adapter = MyPageTabAdapter(this)
        tabLayoutMediator?.detach()
        binding.viewPager.adapter = adapter
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(adapter.getTitleResIdAt(position))
        }.also { it.attach() }
        // Unregistering first keeps a single registration when setupTabs runs repeatedly, for
        // example after each login or paid-function result.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.tabLayout.addOnTabSelectedListener(viewModel)
        // getTabAt returns null for a position outside the current tab count, so no tab is
        // selected then. For example, a saved position of 3 with three tabs (indices 0 to 2)
        // leaves the default tab selected.
        binding.tabLayout.getTabAt(viewModel.selectedTabPosition)?.select()
    }

    companion object {

        /**
         * Factory used by callers instead of calling the constructor directly.
         */
        fun create() = MyPagePagerFragment()
    }
}
