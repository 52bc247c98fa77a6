/*
 * Holds the state of the explore trigger screen. At construction it reads saved filter choices and
 * the enabled flag from the repository, then derives the noFilter flag from them and exposes
 * LiveData for the UI. Most DalroRelView callbacks just emit Event2 values on private LiveData.
 * Selecting an interested tag clears logged user actions, starts two Rx requests for that tag and
 * records the selected id. All subscriptions sit in one CompositeDisposable, each new spots
 * request replaces the previous one, and everything is cleared in onCleared.
 */
package com.sysazo.travel.ui.explore.dalrorel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.SectionType
import app.common.Event2
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelFilterLabel
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendItems
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelRecommendPickup
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedSpotsAndArticles
import com.sysazo.travel.data.server.contents.dalrorel.interested.DalroRelInterestedTag
import com.sysazo.travel.ui.widget.LoadingState
import app.collection.PlanMapContract as TravelTriggerUserActionLogDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import dalrorel.DalroRelView
import app.repository.DalroRelApi as TravelTriggerRepository
import app.collection.PlanNavigationContract as FirebaseUtils
import app.util.ItemBase as LogType
import app.util.Logger
import app.util.NetworkInfo as NetworkUtils

class ExploreDalroRelViewModel(
        private val dalroRelRepository: TravelTriggerRepository,
        private val dalroRelUserActionLogDelegate: TravelTriggerUserActionLogDelegate,
        private val networkUtils: NetworkUtils,
        private val firebaseUtils: FirebaseUtils
) : ViewModel(), DalroRelView {

    /**
     * Seeded from the repository's stored flag; updateEnabled keeps this value and the stored
     * setting in step.
     */
    private val enabledState: MutableLiveData<Boolean> = MutableLiveData(dalroRelRepository.isFilterEnabled())

    /**
     * Hands out the same MutableLiveData, so a caller that sets it directly skips the
     * setShowTrigger write that updateEnabled performs.
     */
    val enabledLiveData: MutableLiveData<Boolean>
        get() = enabledState

    /**
     * Gate checked by showError; while it is false, no user action is passed to the log delegate.
     */
    private var loggingEnabled: Boolean = false

    /**
     * Id last given to setSelectedTagId; showInterestedTag compares against it to skip
     * re-selecting the same tag.
     */
    private var selectedTagId: String? = null
    private var currentLocation = NTGeoLocation(-1, -1)
    /**
     * These four filter values are read once at construction and are only consulted by
     * updateNoFilter.
     */
    private var filterLabels: List<DalroRelFilterLabel>? = dalroRelRepository.getAvailableFilterLabels()
    private var regionLabels: List<DalroRelFilterLabel>? = dalroRelRepository.getFilterLabelOptions()
    private var selectedLabel: DalroRelFilterLabel? = dalroRelRepository.getSelectedFilterLabel()
    private var defaultLabels: List<DalroRelFilterLabel>? = dalroRelRepository.getSavedFilterLabels()

    // True when any filter differs from its default.
    private fun updateNoFilter() {
        // Example: with filterLabels empty, regionLabels null, defaultLabels empty and
        // selectedLabel carrying the default passenger label, the inner test is true and the value
        // becomes false; a single entry in regionLabels makes it true.
        mutableNoFilter.value = (filterLabels.isNullOrEmpty() &&
                regionLabels.isNullOrEmpty() &&
                (selectedLabel?.label == DalroRelPrefConfig.DEFAULT_UNSPECIFIED_PASSENGER.label && defaultLabels.isNullOrEmpty())).not()
    }

    private val mutableSearchEnabled = MutableLiveData<Boolean>()
    val searchEnabled: LiveData<Boolean> = mutableSearchEnabled

    private val mutableSelectedIndex = MutableLiveData<Int>(0)
    val selectedIndex: LiveData<Int> = mutableSelectedIndex

    private val mutableKeyword = MutableLiveData("")
    val keyword: LiveData<String> = mutableKeyword

    private val disposables: CompositeDisposable = CompositeDisposable()

    private var spotsDisposable: Disposable? = null

    private val mutableRecommendItems = MutableLiveData<DalroRelRecommendItems>()
    val recommendItems: LiveData<DalroRelRecommendItems> = mutableRecommendItems

    private val mutableInterestedTags = MutableLiveData<List<DalroRelInterestedTag>>(listOf())
    val interestedTags: LiveData<List<DalroRelInterestedTag>> = mutableInterestedTags
    private val mutableSpotsAndArticles = MutableLiveData<DalroRelInterestedSpotsAndArticles?>()
    val spotsAndArticles: LiveData<DalroRelInterestedSpotsAndArticles?> = mutableSpotsAndArticles
    private val mutableSectionOpened = MutableLiveData<Event2<Pair<String?, SectionType>>>()
    private val sectionOpened: LiveData<Event2<Pair<String?, SectionType>>> = mutableSectionOpened
    private val mutableSectionTapped = MutableLiveData<Event2<Pair<String?, SectionType>>>()
    private val sectionTapped: LiveData<Event2<Pair<String?, SectionType>>> = mutableSectionTapped
    private val mutablePickup = MutableLiveData<Event2<DalroRelRecommendPickup?>>()
    private val pickup: LiveData<Event2<DalroRelRecommendPickup?>> = mutablePickup
    private val mutableRetry = MutableLiveData<Event2<Unit>>()
    private val retry: LiveData<Event2<Unit>> = mutableRetry
    private val mutableRefresh = MutableLiveData<Event2<Unit>>()
    private val refresh: LiveData<Event2<Unit>> = mutableRefresh
    private val mutableReset = MutableLiveData<Event2<Unit>>()
    private val reset: LiveData<Event2<Unit>> = mutableReset
    private val mutableClose = MutableLiveData<Event2<Unit>>()
    private val close: LiveData<Event2<Unit>> = mutableClose
    private val mutableProgress = MutableLiveData<Boolean>(true)
    private val progress: LiveData<Boolean> = mutableProgress
    private val mutableSelectedTagId = MutableLiveData<Event2<String?>>()
    private val selectedTagIds: LiveData<Event2<String?>> = mutableSelectedTagId

    val toastHelper: LoadingState = LoadingState()

    private val mutableNoFilter = MutableLiveData<Boolean>()
    val noFilter: LiveData<Boolean> = mutableNoFilter

    /**
     * Must stay below the mutableNoFilter declaration, because property initializers and init
     * blocks run in source order and updateNoFilter would otherwise reach that field before it is
     * assigned.
     */
    init {
        updateNoFilter()
    }

    /**
     * Runs in showInterestedTag before any request for a newly chosen tag is started.
     */
    private fun clearUserActions() = dalroRelUserActionLogDelegate.clearInterestedLogs()

    private fun updateEnabled(enabled: Boolean) {
        enabledState.value = enabled
        // The flag goes both to the LiveData and to the repository, so the two are changed
        // together.
        dalroRelRepository.setShowTrigger(enabled)
    }

    private fun loadTagInfo(tagId: String) {
        // The fetched result is discarded; only a failure is handled, by logging its message or,
        // when the message is null, the repository's trigger key.
        disposables.add(dalroRelRepository.fetchTriggerNotices(tagId)
                .subscribe({ }, { e ->
                    Logger.error(
                            Logger.getTag(ExploreDalroRelViewModel::class.java),
                            e.message ?: dalroRelRepository.getTriggerKey())
                }))
    }

    private fun loadInterestedSpotsAndArticles(tagId: String) {
        // Removing a Disposable from a CompositeDisposable also disposes it, so a slow response
        // for an earlier tag cannot overwrite the current tag's spots.
        spotsDisposable?.let { disposables.remove(it) }
        // Results are switched to the main thread before they are set on LiveData, and
        // doOnSubscribe resets the value to null so observers see null while the request runs.
        disposables.add(dalroRelRepository.fetchInterestedSpots(currentLocation, tagId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mutableSpotsAndArticles.value = null }
                .subscribe(
                        { mutableSpotsAndArticles.value = it },
                        { e ->
                            mutableSpotsAndArticles.value = DalroRelInterestedSpotsAndArticles.createEmpty()
                            // On failure the value becomes an empty result rather than staying
                            // null, which ends the null state set at subscription.
                            Logger.error(
                                    Logger.getTag(ExploreDalroRelViewModel::class.java),
                                    e.message ?: dalroRelRepository.getTriggerKey())
                        }
                ).also { spotsDisposable = it }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes every pending request, including the one tracked by spotsDisposable.
        disposables.clear()
    }

    /**
     * Only emits the search word and section as a tap event; no data is fetched here.
     */
    override fun loadRecommendList(searchWord: String?, section: SectionType) {
        mutableSectionTapped.value = Event2(Pair(searchWord, section))
    }

    override fun loadPickupList(searchWord: String?, section: SectionType) {
        mutableSectionOpened.value = Event2(Pair(searchWord, section))
    }

    override fun setRefreshing(progress: Boolean) {
        mutableProgress.value = progress
    }

    /**
     * Forwards to updateEnabled, so the passed flag updates enabledLiveData and the repository's
     * show-trigger setting.
     */
    override fun setLoading(loading: Boolean) = updateEnabled(loading)

    override fun onRetry() {
        mutableRetry.value = Event2(Unit)
    }

    override fun hideContent() {
        mutableRefresh.value = Event2(Unit)
    }

    fun resetTagSelection() {
        mutableReset.value = Event2(Unit)
    }

    override fun refresh() {
        mutableClose.value = Event2(Unit)
    }

    override fun showPickup(item: DalroRelRecommendPickup?) {
        mutablePickup.value = Event2(item)
    }

    override fun showError(logType: LogType) {
        if (!loggingEnabled) {
            return
        }
        dalroRelUserActionLogDelegate.logUserAction(logType)
    }

    override fun showInterestedTag(tag: DalroRelInterestedTag) {
        // Re-selecting the current tag does nothing: no log clearing, no request and no event; two
        // null ids also count as equal here.
        if (tag.id == selectedTagId) {
            return
        }
        clearUserActions()
        // A tag without an id skips both requests but still clears the logs and sets the selection
        // to null.
        tag.id?.run {
            loadTagInfo(this)
            loadInterestedSpotsAndArticles(this)
        }
        setSelectedTagId(tag.id)
    }

    /**
     * Stores the id for the duplicate check in showInterestedTag and emits it; calling this
     * directly changes the selection without starting any request.
     */
    fun setSelectedTagId(selected: String?) {
        selectedTagId = selected
        mutableSelectedTagId.value = Event2(selected)
    }

}
