/*
 * Backs a map screen for editing a home address. A long tap records the coordinate and looks up
 * the address at that point. Saving or removing sends the address to, or deletes it from, the
 * store keyed by the session's trip id. Each result is posted as an Event2 to a private
 * MutableLiveData and exposed as read-only LiveData, with UiResult carrying Idle, Success or an
 * error message id. The address property is never assigned inside this class, so callers must set
 * it before saveAddress or saveToTravelPlan.
 */
package com.sysazo.travel.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import disposables.b_2
import com.sysazo.travel.constants.AddEventMenuItem
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.Address
import com.sysazo.travel.data.server.contents.MyArea
import com.sysazo.travel.data.server.contents.StoredAt
import com.sysazo.travel.data.server.mocha.Coordinate
import app.common.Event2
import com.sysazo.travel.ui.util.OneShotLocationPermissionUtils
import app.common.UiResult
import app.repository.AddressApi
import app.repository.AddressSaveApi
import app.repository.EventSender
import app.repository.UserSessionApi

class HomeEditMapViewModel(
    private val homeRepository: AddressSaveApi,
    private val addressRepository: AddressApi,
    private val accountRepository: UserSessionApi,
    private val eventLogRepository: EventSender
) : ViewModel() {

    var mapTarget: AddEventMenuItem? = null

    /**
     * Must be assigned before startOneShotLocation runs. Reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var oneShotLocationPermissionUtils: OneShotLocationPermissionUtils

    /**
     * Cached copy of the session's home area. It goes stale until refreshMyArea runs, which
     * resetAccount and saveToTravelPlan do after changing the session.
     */
    var myArea: MyArea? = null
        private set
    var address: Address? = null
    private val disposables: b_2 = b_2()

    private val mutableVoidState: MutableLiveData<Event2<Unit>> = MutableLiveData()
    val voidState: LiveData<Event2<Unit>> = mutableVoidState

    private val mutableAddressState: MutableLiveData<Event2<UiResult<Address?>>> = MutableLiveData()
    val addressState: LiveData<Event2<UiResult<Address?>>> =
        mutableAddressState

    private val mutableSetHomeResult = MutableLiveData<Event2<UiResult<Unit>>>()
    val setHomeResult: LiveData<Event2<UiResult<Unit>>> = mutableSetHomeResult

    private val mutableRemoveHomeResult = MutableLiveData<Event2<UiResult<Unit>>>()
    val removeHomeResult: LiveData<Event2<UiResult<Unit>>> = mutableRemoveHomeResult

    private val mutableResetState: MutableLiveData<Event2<Unit>> = MutableLiveData()
    val resetState: LiveData<Event2<Unit>> = mutableResetState

    private val mutableSaveTravelPlanResult: MutableLiveData<Event2<Unit>> = MutableLiveData()
    val saveTravelPlanResult: LiveData<Event2<Unit>> = mutableSaveTravelPlanResult

    private val mutableCloseState: MutableLiveData<Event2<Unit>> = MutableLiveData()
    val closeState: LiveData<Event2<Unit>> = mutableCloseState

    /**
     * Set before the lookup starts, so it keeps the last tapped point even if that lookup fails.
     */
    var coordinate: Coordinate? = null
        private set

    fun resetAccount() {
        accountRepository.removeHomeArea()
        // Re-read after removing the home area so myArea matches what the repository now holds.
        refreshMyArea()
        // Emitted only after myArea has been re-read, so observers that read myArea see the
        // updated value.
        mutableResetState.value = Event2(Unit)
    }

    fun saveToTravelPlan() {
        // The address passed here may be null. It is stored under the TRAVEL_PLAN value of
        // StoredAt.
        accountRepository.setHomeArea(MyArea(address, StoredAt.TRAVEL_PLAN.value))
        refreshMyArea()
        mutableSaveTravelPlanResult.value = Event2(Unit)
    }

    fun removeHome() {
        // Without a trip id, nothing is deleted and removeHomeResult never emits.
        val tripId = accountRepository.getTripId() ?: return
        // On success, removeHomeResult gets Success(Unit). On failure, the throwable is wrapped in
        // ApiError and only its message id is emitted.
        homeRepository.deleteAddress(tripId)
            .m(bm.a_2.a())
            .f { mutableRemoveHomeResult.value = Event2(UiResult.Idle) }
            .r(
                { mutableRemoveHomeResult.value = Event2(UiResult.Success(Unit)) },
                { mutableRemoveHomeResult.value = Event2(UiResult.Error(ApiError(it).errorType.messageId)) }
            )
            .let { disposables.b(it) }
    }

    /**
     * 地図ロングタップ時のイベント
     */
    fun onMapLongTap(latitude: Double, longitude: Double) {
        val coordinate = Coordinate(latitude, longitude)
        this.coordinate = coordinate
        // The first argument is passed as null. Only the first item of the response is used, so an
        // empty or null item list yields Success(null), not an error.
        addressRepository.fetchAddress(null, coordinate)
            .m(bm.a_2.a())
            .f { mutableAddressState.value = Event2(UiResult.Idle) }
            .r(
                { mutableAddressState.value = Event2(UiResult.Success(it.items?.firstOrNull())) },
                { mutableAddressState.value = Event2(UiResult.Error(ApiError(it).errorType.messageId)) }
            )
            .let { disposables.b(it) }

        // Sent as soon as the lookup has started, whatever its outcome. The label joins latitude
        // and longitude with a comma, so a tap at 35.5, 139.7 gives "35.5,139.7".
        eventLogRepository.sendEvent(
            com.sysazo.travel.R.string.td_category_map_common,
            com.sysazo.travel.R.string.td_action_map_long_tap,
            "${latitude},${longitude}"
        )
    }

    private fun saveHomeAddress(address: Address?) {
        // A missing trip id or a null address returns early, so setHomeResult never emits.
        val tripId = accountRepository.getTripId() ?: return
        if (address == null) return
        // saveAddress can return null. In that case the safe-call chain is skipped and
        // setHomeResult does not emit.
        homeRepository.saveAddress(tripId, address)
            ?.m(bm.a_2.a())
            ?.f { mutableSetHomeResult.value = Event2(UiResult.Idle) }
            ?.r(
                { mutableSetHomeResult.value = Event2(UiResult.Success(Unit)) },
                { mutableSetHomeResult.value = Event2(UiResult.Error(ApiError(it).errorType.messageId)) }
            )
            ?.let { disposables.b(it) }
    }

    fun startOneShotLocation() {
        oneShotLocationPermissionUtils.requestPermission()
    }

    fun postVoidState() {
        mutableVoidState.value = Event2(Unit)
    }

    fun saveAddress() {
        saveHomeAddress(address)
    }

    fun dismiss() {
        mutableCloseState.value = Event2(Unit)
    }

    fun refreshMyArea() {
        // Reads the session synchronously, replacing the cached value with whatever getHomeArea
        // returns, including null.
        myArea = accountRepository.getHomeArea()
    }
}
