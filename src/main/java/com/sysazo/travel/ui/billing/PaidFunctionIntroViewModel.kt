/*
 * Holds the state of the paid function intro screen and turns links tapped in its WebView into
 * one-shot screen events. webViewClient moves loadingState with the page callbacks and intercepts
 * any URL that UrlAction.parse recognizes. A product link goes to handleProductSelected, which
 * emits productEvent when a session exists, or else keeps the product in selectedProduct and emits
 * loginRequiredEvent. A finish link emits finishEvent. The activity observes these events and
 * reads selectedProduct after a successful login, while confirmAccount and logEvent hand work to
 * the repositories.
 */
package com.sysazo.travel.ui.billing

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.Event2 as Event
import app.repository.EventLogRepository
import app.repository.UserSessionApi
import app.util.Logger

import billing.purchase.PurchaseResult

import com.sysazo.travel.R
import com.sysazo.travel.ui.widget.LoadingLayout
import com.sysazo.travel.ui.widget.LoadingState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

import deeplink.UrlAction

@HiltViewModel
class PaidFunctionIntroViewModel @Inject constructor(
        private val accountRepository: UserSessionApi,
        private val eventLogRepository: EventLogRepository
) :
        ViewModel() {

    /**
     * Written only on the path without a session and never cleared here, so it holds the last
     * product chosen before a login.
     */
    var selectedProduct: PurchaseResult? = null
        private set

    val loadingState = LoadingState()

    /**
     * The activity assigns this before it loads the page; webViewClient does not read it.
     */
    var pageType: BillingPageType = BillingPageType.GENERAL

    private val _productEvent = MutableLiveData<Event<PurchaseResult>>()
    val productEvent: LiveData<Event<PurchaseResult>> = _productEvent

    private val _loginRequiredEvent = MutableLiveData<Event<Unit>>()
    val loginRequiredEvent: LiveData<Event<Unit>> = _loginRequiredEvent

    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> = _finishEvent

    /**
     * 有料機能の案内ページの WebViewClient
     */
    val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            loadingState.setStatus(LoadingLayout.LoadingState.Hidden)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingState.showLoading(R.string.cmn_loading)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            loadingState.showError(R.string.cmn_no_connection_error_message)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Without a request, false lets the WebView load the navigation itself.
            val url = request?.url ?: return false
            // A recognized URL is handled here, and returning true cancels the WebView's own
            // navigation to it.
            UrlAction.parse(url)?.run {
                handleUrlAction(this)
                return true
            }
            // An unrecognized URL shows loading and then gets the default result, which lets the
            // WebView load it.
            loadingState.showLoading(R.string.cmn_loading)
            //未対応の URL は通常通りの遷移
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun handleUrlAction(action: UrlAction) {
        // Other UrlAction types reach else and are ignored, yet the URL was still consumed by
        // shouldOverrideUrlLoading.
        when (action) {
            is UrlAction.ProductUrlAction -> {
                handleProductSelected(action.product)
            }
            is UrlAction.FinishUrlAction -> {
                _finishEvent.value = Event(Unit)
            }
            else -> {}
        }
    }

    /**
     * 商品を選択したときの処理
     */
    private fun handleProductSelected(product: PurchaseResult) {
        // When hasSession() is true, billing starts at once. Otherwise the product is kept in
        // selectedProduct and a login is requested.
        return when (accountRepository.hasSession()) {
            true -> {
                // そのまま決済へ進む
                _productEvent.value = Event(product)
            }
            false -> {
                // 選択した商品を保持してログインを求める
                selectedProduct = product
                _loginRequiredEvent.value = Event(Unit)
            }
        }
    }

    fun confirmAccount() {
        // Runs in viewModelScope, so clearing the view model cancels the check; a failure is only
        // logged and does not change the screen.
        viewModelScope.launch {
            try {
                // アカウント情報確認
                accountRepository.fetchAccountConfirm().await()
            } catch (e: Throwable) {
                Logger.error(Logger.getTag(PaidFunctionIntroViewModel::class.java), e.message)
            }
        }
    }

    fun logEvent(@StringRes category: Int, @StringRes action: Int, value: Int) {
        // Forwards the string resource ids and value unchanged to the repository.
        eventLogRepository.sendProgressEvent(category, action, value)
    }
}
