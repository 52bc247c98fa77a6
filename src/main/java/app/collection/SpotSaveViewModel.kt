/*
 * Saves a spot to favorites and to any number of collections, or removes it, and reports the
 * outcome to the screen through five one-shot LiveData events. updateSpotCollections starts a
 * favorite request (or a favorite removal) and one request per added collection, and gathers them
 * into one combined request. It then reads the typed SaveSpotResponse list to choose between a
 * logout, a billing page, error messages and a success message. Removals from collections and from
 * favorites run as separate subscriptions that update the spot and post the done event on their
 * own. Each subscription is added to its own b_2, which a dispose helper receives.
 */
package app.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.Event2
import app.repository.CollectionApi
import app.repository.InAppReviewRepository
import app.repository.SpotRepository
import app.repository.DalroRelApi
import app.repository.UserSessionApi
import app.util.Logger
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.ResultStatusType
import com.sysazo.travel.data.server.contents.collection.Collection
import com.sysazo.travel.data.server.contents.collection.GallaNo
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.data.server.contents.response.SaveSpotResponse
import com.sysazo.travel.data.server.contents.response.SpotSaveType
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.billing.BillingPageType
import tracking.event.Analytics
import tracking.event.TrackingEvent
import zl.s_2

/**
 * Implements ObmeNixContract itself and PlanDetailContract by delegating to logoutDelegate; close
 * is overridden but still forwards to that same delegate.
 */
internal class SpotSaveViewModel constructor(
        private val spotRepository: SpotRepository,
        private val collectionRepository: CollectionApi,
        private val accountRepository: UserSessionApi,
        private val inAppReviewRepository: InAppReviewRepository,
        private val logoutDelegate: PlanDetailContract,
        private val dalroRelRepository: DalroRelApi
) : ObmeNixContract, PlanDetailContract by logoutDelegate {
    /**
     * Receives the spot when requestSaveSpot finds a stored session, and is exposed as
     * getSpotCollectionsState.
     */
    private val mutableSpotResult = MutableLiveData<Event2<SpotData>>()
    override fun getSpotCollectionsState(): LiveData<Event2<SpotData>> = mutableSpotResult

    /**
     * Every user-facing message from saving and removing is posted here, including the
     * login-expired text, though the getter is named getSpotFavoriteState.
     */
    private val mutableMessageResult = MutableLiveData<Event2<MessageResource>>()
    override fun getSpotFavoriteState(): LiveData<Event2<MessageResource>> = mutableMessageResult

    /**
     * Posted after a change that succeeded, once spot.isSaved has been refreshed, so observers can
     * redraw.
     */
    private val mutableDoneResult = MutableLiveData<Event2<Unit>>()
    override fun getSpotPlanState(): LiveData<Event2<Unit>> = mutableDoneResult

    private val mutableSpotSavedResult = MutableLiveData<Event2<SpotData>>()
    override fun getSpotListState(): LiveData<Event2<SpotData>> = mutableSpotSavedResult

    /**
     * Posted only when the favorite save fails with LIMIT_OVER_FOR_FREE_USER, and then asks for
     * the FAVORITE billing page.
     */
    private val mutableBillingResult = MutableLiveData<Event2<BillingPageType>>()
    override fun getSpotBillingState(): LiveData<Event2<BillingPageType>> = mutableBillingResult

    override fun updateSpotCollections(
            spot: SpotData,
            addCollections: List<Collection>?,
            removeCollections: List<Collection>?,
            saveFavorite: Boolean
    ) {
        // Without a trip id nothing is sent and no event is posted.
        val userId = accountRepository.getTripId() ?: return
        val saves = mutableListOf<s_2<SaveSpotResponse>>()
        if (saveFavorite) {
            // When saveFavorite is set and isSpotVisited reports true, the spot is taken out of
            // favorites instead; that removal runs on its own and adds nothing to saves, so the
            // batch then holds only collection requests.
            if (spotRepository.isSpotVisited(spot)) {
                removeFavorite(spot)
            } else {
                // The lambda passed to n turns a Throwable into an NG FAVORITE response, which the
                // result handler later counts as a failed favorite.
                val save = s_2.of(spotRepository.submitSpot(userId, spot)).j {
                    buildSaveResponse(it, SpotSaveType.FAVORITE)
                }.n {
                    toFavoriteErrorResponse(it)
                }
                saves.add(save)
            }
        }
        addCollections?.forEach {
            // A new GallaNo is built from the spot for each collection, and the collection title
            // is carried into the response for the batch handler.
            val gallaNo = GallaNo(spot)
            val save = s_2.of(collectionRepository.addSpotToCollection(it.collectionId, gallaNo)).j { res ->
                buildSaveResponse(res, SpotSaveType.COLLECTION, it.title)
            }.n { t ->
                toCollectionErrorResponse(t)
            }
            saves.add(save)
        }
        // Removals are not part of the batch: each one posts its own done or error event.
        removeCollections?.forEach {
            removeSpotFromCollection(it, spot)
        }
        val disposables = b_2()
        // The zipped responses arrive as one array, wrapped as the single element of a list
        val subscription = s_2.v(saves) { listOf(it) }
                .t(vm.a_2.c())
                .m(bm.a_2.a())
                .d { disposeSaveSubscriptions(disposables) }
                .r({ result ->
                    val responses = result.first().map { it as SaveSpotResponse }
                    // The login check runs first, so an expired session takes precedence over
                    // every other outcome and no done event is posted.
                    val loginExpired = responses.any(SaveSpotResponse::isLoginExpired)
                    val success = responses.all(SaveSpotResponse::isSuccess)
                    // repeats counts the collection responses whether they succeeded or not, and
                    // favorite is true when a favorite save was in the batch.
                    val repeats = responses.count { it.saveType == SpotSaveType.COLLECTION }
                    val favorite = responses.any { it.saveType == SpotSaveType.FAVORITE }
                    if (loginExpired) {
                        close()
                        val response = responses.firstOrNull { it.isLoginExpired() }
                        // The message comes from the code of the first expired response.
                        val message = ResponseCodeType.get(response?.code).messageResId
                        mutableMessageResult.value = Event2(MessageResource(message))
                    } else if (!success) {
                        // Only the first failed favorite response is examined; its code picks a
                        // billing page, a limit message or a generic error.
                        val favoriteResponse = responses.firstOrNull { !it.isSuccess() && it.saveType == SpotSaveType.FAVORITE }
                        if (favoriteResponse != null) {
                            val message = ResponseCodeType.get(favoriteResponse.code)
                            when (message) {
                                ResponseCodeType.LIMIT_OVER_FOR_FREE_USER -> {
                                    mutableBillingResult.value = Event2(BillingPageType.FAVORITE)
                                }
                                ResponseCodeType.LIMIT_OVER -> {
                                    mutableMessageResult.value = Event2(MessageResource(R.string.favorite_no_more_registrable))
                                }
                                else -> {
                                    mutableMessageResult.value = Event2(MessageResource(R.string.favorite_register_error))
                                }
                            }
                        }
                        val errors = responses.count { !it.isSuccess() && it.saveType == SpotSaveType.COLLECTION }
                        if (errors > 0) {
                            mutableMessageResult.value = Event2(MessageResource(R.string.collection_add_spot_error, errors.toString()))
                        }
                        // Example: three collections are added, one fails and the favorite
                        // succeeds, so errors is 1, count is 2 and favoriteResponse is null; the
                        // error message names 1, and the spot state is still refreshed.
                        val count = repeats - errors
                        // The state is refreshed if anything was saved: a favorite with no failed
                        // favorite response, or at least one collection.
                        val updateState = (favorite && favoriteResponse == null) || count > 0
                        if (updateState) {
                            spot.isSaved.set(isSpotInPlan(spot))
                            mutableDoneResult.value = Event2(Unit)
                        }
                    } else {
                        // repeats fills the count placeholder in the collection messages.
                        if (favorite && repeats > 0) {
                            mutableMessageResult.value = Event2(MessageResource(R.string.collection_save_to_fav_and_collection, repeats.toString()))
                            // Both review counters are recorded when the favorite and collections
                            // were saved together.
                            inAppReviewRepository.recordFavoriteSave()
                            inAppReviewRepository.recordCollectionSave()
                            trackFavoriteAdded()
                        } else if (!favorite) {
                            mutableMessageResult.value = Event2(MessageResource(R.string.collection_save_to_collection, repeats.toString()))
                            inAppReviewRepository.recordCollectionSave()
                        } else {
                            mutableMessageResult.value = Event2(MessageResource(R.string.favorite_registered))
                            inAppReviewRepository.recordFavoriteSave()
                            trackFavoriteAdded()
                        }
                        // Every fully successful batch refreshes isSaved and posts done.
                        spot.isSaved.set(isSpotInPlan(spot))
                        mutableDoneResult.value = Event2(Unit)
                    }
                }, {
                    // An error reaching the second callback is only logged, so the screen gets
                    // neither a message nor a done event.
                    Logger.errorWithThrowable(Logger.getTag(ObmeNixContract::class.java), it.message, it)
                })
        disposables.b(subscription)
    }

    /**
     * Copies status, code and message from the server response into a SaveSpotResponse tagged with
     * the save type and, for collections, the title, then passes it to s_2.k.
     */
    private fun buildSaveResponse(response: CommonResponse, type: SpotSaveType, collectionTitle: String? = null) = SaveSpotResponse(type, collectionTitle).apply {
        resultStatus = response.resultStatus
        code = response.code
        message = response.message
    }.let {
        s_2.k(it)
    }

    /**
     * Unfavorites the spot through updateSpot; a failed response and a thrown error both show
     * favorite_deleted_error, and only success refreshes isSaved and posts done.
     */
    private fun removeFavorite(spot: SpotData) {
        val userId = accountRepository.getTripId() ?: return
        val disposables = b_2()
        val subscription = s_2.of(spotRepository.updateSpot(userId, spot))
                .m(bm.a_2.a())
                .d { disposeFavoriteSubscriptions(disposables) }
                .r({
                    if (it.isSuccess()) {
                        spot.isSaved.set(isSpotInPlan(spot))
                        mutableDoneResult.value = Event2(Unit)
                    } else {
                        mutableMessageResult.value = Event2(MessageResource(R.string.favorite_deleted_error))
                    }
                }, {
                    mutableMessageResult.value = Event2(MessageResource(R.string.favorite_deleted_error))
                    Logger.error(Logger.getTag(ObmeNixContract::class.java), it.message)
                })

        disposables.b(subscription)
    }

    /**
     * Each dispose helper calls f on the b_2 created for that one request.
     */
    private fun disposeFavoriteSubscriptions(disposables: b_2) {
        disposables.f()
    }

    private fun removeSpotFromCollection(collection: Collection, data: SpotData) {
        val spotTypeCode = data.spotTypeCode
        val disposables = b_2()
        // The member is identified by the spot's spotTypeCode within the collection, and the
        // success value itself is ignored.
        val subscription = collectionRepository.removeCollectionMember(collection.collectionId, spotTypeCode)
                .m(bm.a_2.a())
                .d { disposeRemoveSubscriptions(disposables) }
                .r({
                    data.isSaved.set(isSpotInPlan(data))
                    mutableDoneResult.value = Event2(Unit)
                }, {
                    // The error text names the collection that the spot stayed in.
                    mutableMessageResult.value = Event2(MessageResource(R.string.collection_remove_spot_error, collection.title))
                    Logger.error(Logger.getTag(ObmeNixContract::class.java), it.message)
                })

        disposables.b(subscription)
    }

    private fun disposeRemoveSubscriptions(disposables: b_2) {
        disposables.f()
    }

    /**
     * Reads the saved state from spotRepository.isSpotSaved; each success path writes the result
     * into spot.isSaved.
     */
    override fun isSpotInPlan(spot: SpotData) = spotRepository.isSpotSaved(spot)

    override fun requestSaveSpot(spot: SpotData) {
        // With a stored session the spot goes to spotCollectionsState, without one to spotListState.
        val result = if (accountRepository.hasSession()) {
            mutableSpotResult
        } else {
            mutableSpotSavedResult
        }
        result.value = Event2(spot)
    }

    /**
     * Also called when a save response reports an expired login.
     */
    override fun close() {
        logoutDelegate.close()
    }

    private fun disposeSaveSubscriptions(disposables: b_2) {
        disposables.f()
    }

    /**
     * Logs the cause and turns it into an NG FAVORITE response for the batch.
     */
    private fun toFavoriteErrorResponse(t: Throwable): SaveSpotResponse {
        Logger.errorWithThrowable(Logger.getTag(ObmeNixContract::class.java), t.message, t)
        return createErrorResponse(SpotSaveType.FAVORITE)
    }

    private fun toCollectionErrorResponse(t: Throwable): SaveSpotResponse {
        Logger.errorWithThrowable(Logger.getTag(ObmeNixContract::class.java), t.message, t)
        return createErrorResponse(SpotSaveType.COLLECTION)
    }

    /**
     * Only resultStatus is set, to the NG code; code and message keep whatever SaveSpotResponse
     * gives them.
     */
    private fun createErrorResponse(type: SpotSaveType) = SaveSpotResponse(type).apply {
        resultStatus = ResultStatusType.NG.code
    }

    private fun trackFavoriteAdded() {
        // The event is chosen by dalroRelRepository.isNotificationEnabled(), and this runs only
        // from the all-success branch when a favorite was saved.
        if (dalroRelRepository.isNotificationEnabled()) {
            Analytics.track(TrackingEvent.TT_ADD_FAVORITE_POC_USER)
        } else {
            Analytics.track(TrackingEvent.TT_ADD_FAVORITE_NON_POC_USER)
        }
    }
}
