/*
 * Combines a prefix the user enters with a stored confirmation number and sale type to request a
 * web page URL, and reports the result through LiveData. setInquiryParams must run first, because
 * the request reads both stored values. submitInquiry then reads the prefix from cfmNoLiveData and
 * starts the fetch. The response becomes either a base URL plus query string on webPageUrl or a
 * string resource id on errorMessageId, and loading is set to true and to false around the
 * request.
 */
package com.sysazo.travel.ui.reservation.inquiry

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bm.a_2
import disposables.b_2
import com.sysazo.travel.R
import com.sysazo.travel.data.server.ApiError
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.response.WebPageUrlResponse
import app.common.Event2 as Event
import app.repository.EventSender
import app.repository.ReservationRepository
import app.collection.PlanDetailContract as LogoutDelegate
import kotlin.properties.Delegates
import app.util.Logger
import app.util.LoginStateUtils

class ReservationInquiryViewModel(
    private val reservationRepository: ReservationRepository,
    private val eventLogRepository: EventSender,
    private val logoutDelegate: LogoutDelegate
) : ViewModel() {

    private val disposables: b_2 = b_2()

    /**
     * Emits a pair of the base URL (scheme, authority and path) and the raw query string.
     */
    private val _webPageUrl: MutableLiveData<Event<Pair<String, String>>> = MutableLiveData()
    val webPageUrl: LiveData<Event<Pair<String, String>>> = _webPageUrl

    private val _errorMessageId = MutableLiveData<Event<Int>>()
    val errorMessageId: LiveData<Event<Int>> = _errorMessageId

    private val _loading = MutableLiveData<Event<Boolean>>()
    val loading: LiveData<Event<Boolean>> = _loading

    val cfmNoLiveData = MutableLiveData<String>()
    /**
     * Delegates.notNull throws IllegalStateException if this is read before setInquiryParams
     * assigns it, and fetchWebPageUrl reads it.
     */
    private var cfmNo: String by Delegates.notNull()
    private var saleType: String by Delegates.notNull()

    fun setInquiryParams(cfmNo: String, saleType: String) {
        this.cfmNo = cfmNo
        this.saleType = saleType
    }

    fun submitInquiry() {
        val prefixCfnNo = cfmNoLiveData.value
        // A null or empty prefix sends neither the request nor the tap event.
        if (prefixCfnNo.isNullOrEmpty()) return
        fetchWebPageUrl(prefixCfnNo)
        eventLogRepository.sendEvent(
            R.string.td_category_reservation_detail_confirm_tell,
            R.string.td_action_reservation_detail_confirm_tell_tap_authenticate
        )
    }

    private fun fetchWebPageUrl(prefixCfmNo: String) {
        disposables.b(reservationRepository.fetchWebPageUrl(saleType, prefixCfmNo, cfmNo)
            .m(a_2.a())
            .f { _loading.value = Event(true) }
            .d { _loading.value = Event(false) }
            .r(
                { response: WebPageUrlResponse ->
                    if (LoginStateUtils.isSessionExpired(response)) {
                        // On an expired session the user is logged out and the message for the
                        // response code is reported, and URL handling is skipped.
                        logoutDelegate.logout()
                        _errorMessageId.value =
                            Event(ResponseCodeType.get(response.code).messageResId)
                        return@r
                    }

                    // Split the returned URL into its base part and its query string
                    val uri = Uri.parse(response.url)
                    val params = uri.query
                    val url = Uri.Builder()
                        .scheme(uri.scheme)
                        .authority(uri.authority)
                        .path(uri.path)
                        .build()
                        .toString()

                    if (null != params) {
                        _webPageUrl.value = Event(url to params)
                    } else {
                        // A URL with no query string is reported as a generic server error instead
                        // of being emitted.
                        _errorMessageId.value = Event(R.string.cmn_server_error_message)
                    }
                },
                { error: Throwable ->
                    val messageId = ApiError(error).errorType.messageId
                    // ApiError maps the throwable to a message id for the user, and the error
                    // message is also logged.
                    _errorMessageId.value = Event(messageId)
                    Logger.error(Logger.makeTag(ReservationInquiryViewModel::class.java), error.message)
                }
            ))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }
}
