package com.sysazo.travel.ui.mypage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.material.tabs.TabLayout
import com.sysazo.travel.R
import app.common.Event2
import app.collection.PlanMapContract
import app.repository.EventLogRepository as EventSender
import app.repository.InitialCheckRepository
import app.repository.UserSessionApi
import trigger.TravelTriggerType

/**
 * マイページのViewModel.
 */
class MyPagePagerViewModel(
    private val accountRepository: UserSessionApi,
    private val initialCheckRepository: InitialCheckRepository,
    private val eventLogRepository: EventSender,
    private val dalroRelUserActionLogDelegate: PlanMapContract
) : ViewModel(), TabLayout.OnTabSelectedListener {

    // トラベルログボタンのタップ状態
    private val _travelLog = MutableLiveData<Event2<Unit>>()
    /**
     * Each tap sets a fresh Event2 instance, so observers receive one value per tap.
     */
    val travelLog: LiveData<Event2<Unit>> = _travelLog

    // お知らせボタンのタップ状態
    private val _news = MutableLiveData<Event2<Unit>>()
    val news: LiveData<Event2<Unit>> = _news

    // 設定ボタンのタップ状態
    private val _settings = MutableLiveData<Event2<Unit>>()
    val settings: LiveData<Event2<Unit>> = _settings

    // お気に入りボタンのタップ状態
    private val _favorite = MutableLiveData<Event2<Unit>>()
    val favorite: LiveData<Event2<Unit>> = _favorite

    // ユーザー名ボタンのタップ状態
    private val _userName = MutableLiveData<Event2<Unit>>()
    val userName: LiveData<Event2<Unit>> = _userName

    var selectedTabPosition = 0

    // お知らせ未読状態
    private val _initialCheck = MutableLiveData<Boolean>()
    val initialCheck: LiveData<Boolean> = _initialCheck

    val mediatorInitialCheck: MediatorLiveData<Boolean> = MediatorLiveData()

    // アカウント名
    private val _accountName = MutableLiveData<String>()
    val accountName: LiveData<String> = _accountName

    // メンバーID
    private val _memberId = MutableLiveData<String>()
    val memberId: LiveData<String> = _memberId

    // ログイン状態
    val memberStatus = accountRepository.observeLoginState()
    // 利用プラン
    val membershipState = accountRepository.observeMembershipPlan()

    init {
        // The source is added before initCheckNewInformation runs, so the first unread flag
        // reaches the mediator once it is observed.
        mediatorInitialCheck.addSource(_initialCheck) { state ->
            mediatorInitialCheck.value = state
        }
        // Both loads use setValue, so the ViewModel must be created on the main thread.
        loadAccountInfo()
        initCheckNewInformation()
    }

    /**
     * アカウント情報の取得.
     */
    fun loadAccountInfo() {
        _accountName.value = accountRepository.getAccessToken()
        _memberId.value = accountRepository.getEmail()
    }

    /**
     * 未読情報の取得.
     */
    private fun initCheckNewInformation() {
        // Pushes the repository's current answer; callers rerun this after changing the seen news
        // version.
        _initialCheck.setValue(initialCheckRepository.isInitialCheckRequired())
    }

    /**
     * 最新のお知らせを既読とする.
     */
    private fun saveLatestNewsVersion() {
        initialCheckRepository.setNewsVersionSeen(initialCheckRepository.getLatestNewsVersion())
    }

    /**
     * tab.text may be null; the event is then sent with a null label.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        eventLogRepository.sendEvent(R.string.td_category_my_page_top,
                R.string.td_action_tap_tab, tab.text?.toString())
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // not implemented
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // not implemented
    }

    /**
     * ユーザー名タップ時に呼ばれます.
     */
    fun onUserNameClicked() {
        _userName.value = Event2(Unit)
        eventLogRepository.sendEvent(R.string.td_category_my_page_top,
                R.string.td_action_my_page_top_tap_change_user_name)
    }

    /**
     * トラベルログタップ時に呼ばれます.
     */
    fun onTravelLogClicked() {
        _travelLog.value = Event2(Unit)
        eventLogRepository.sendEvent(R.string.td_category_my_page_top,
                R.string.td_action_my_page_top_tap_travel_log)
    }

    /**
     * お知らせボタンのタップ時に呼ばれます.
     */
    fun onNewsClicked() {
        _news.value = Event2(Unit)
        // The latest version is marked seen before the check is rerun; in the other order the
        // unread flag would still report the old news.
        saveLatestNewsVersion()
        initCheckNewInformation()
        eventLogRepository.sendEvent(R.string.td_category_my_page_top,
                R.string.td_action_my_page_top_tap_news)
    }

    /**
     * お気に入りボタンのタップ時に呼ばれます.
     */
    fun onFavoriteClicked() {
        _favorite.value = Event2(Unit)
    }

    /**
     * 設定ボタンのタップ時に呼ばれます.
     */
    fun onSettingsClicked() {
        _settings.value = Event2(Unit)
        eventLogRepository.sendEvent(R.string.td_category_my_page_top,
                R.string.td_action_my_page_top_tap_settings)
    }

    /**
     * マイページのトラベルトリガーを送信する.
     */
    fun sendDalroRel() {
        dalroRelUserActionLogDelegate.logUserAction(TravelTriggerType.MY_PAGE)
    }

    /**
     * トラベルトリガーのログをクリアする.
     */
    fun clearDalroRelLog() {
        dalroRelUserActionLogDelegate.clearLogs()
    }
}
