/*
 * Runs Google Play Billing purchases and restores for subscriptions, verifies them on the server
 * and reports one final result through LiveData. Each operation builds a fresh BillingClient and
 * connects. A restore queries owned subscriptions and verifies them. A new purchase first checks
 * for a free-trial offer, then runs the same verification and launches the Play purchase flow only
 * if that did not produce a restore. Purchases from the flow come back through onPurchasesUpdated,
 * which acknowledges them, verifies them and may mark the plan as a favorite. Every finishing path
 * goes through postFinalResult, which hides loading, ends the connection and publishes the result.
 */
package com.sysazo.travel.ui.billing

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.repository.BillingApi
import app.repository.EventSender
import app.repository.PlanRepository
import app.repository.UserSessionApi
import billing.purchase.PurchaseResult
import billing.purchase.PurchaseType
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sysazo.travel.R
import com.sysazo.travel.data.local.billing.BillingFinalResult
import com.sysazo.travel.data.local.billing.BillingStatus
import com.sysazo.travel.data.server.contents.billing.BillingResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Google Play Billingで購入・復元を行い、その結果をサーバーで検証して最終結果を通知するViewModel。
 */
class PlayBillingViewModel(
    private val accountRepository: UserSessionApi,
    private val billingRepository: BillingApi,
    private val planRepository: PlanRepository,
    private val eventLogRepository: EventSender,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel(), PurchasesUpdatedListener {

    /**
     * 接続のたびに新しく生成するBillingClient。
     */
    private var billingClient: BillingClient? = null

    /**
     * Set true when a connection starts and when server verification of a new purchase begins. Set
     * false just before the Play purchase UI opens and in postFinalResult. It uses postValue
     * because it is updated from billing callbacks and ioDispatcher coroutines.
     */
    private val loadingLiveData: MutableLiveData<Event2<Boolean>> = MutableLiveData()
    val loading: LiveData<Event2<Boolean>> = loadingLiveData

    /**
     * Holds the last final result without an Event2 wrapper, so an observer that subscribes again
     * receives the same result again.
     */
    private val resultLiveData: MutableLiveData<BillingFinalResult> = MutableLiveData()
    val result: LiveData<BillingFinalResult> = resultLiveData

    /**
     * 現在のBillingFlowが終了した時にそれを受け取るためのコールバック
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        // Only OK with a non-null list goes on to acknowledgement. OK with a null list falls into
        // the else branch, and toErrorMessageId maps OK to the generic other-error message.
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            viewModelScope.launch {
                // Acknowledgement runs before server verification, and any failed acknowledgement
                // ends the flow with its error message without calling the server.
                when (val ackPurchase = acknowledgePurchasesList(list)) {
                    is BillingStatus.Error -> {
                        postFinalResult(BillingFinalResult.Error(ackPurchase.messageId))
                    }
                    is BillingStatus.Success -> {
                        // Loading is shown again because launchBillingFlow turned it off before
                        // the Play UI appeared.
                        loadingLiveData.postValue(Event2(true))

                        // Any exception from verification becomes the generic error, and execution
                        // still continues to the favorite step below.
                        val billingFinalResult = try {
                            billingRepository.verifyPurchase(list, PurchaseType.PURCHASE).toBillingFinalResult()
                        } catch (e: Throwable) {
                            BillingFinalResult.Error(R.string.billing_result_other_error)
                        }

                        // 識別子が取得できた場合のみプランのお気に入り登録を行う（失敗は無視する）
                        val identifier = accountRepository.getTripId()
                        // A null or empty trip id skips the favorite call and posts the
                        // verification result directly.
                        if (identifier.isNullOrEmpty()) {
                            postFinalResult(billingFinalResult)
                            return@launch
                        }

                        // The Rx favorite call is awaited, and any failure is swallowed. The final
                        // result is always posted after it completes, whatever its outcome.
                        runCatching { planRepository.setPlanFavorite(identifier, true).await() }
                        postFinalResult(billingFinalResult)
                    }
                }
            }
        } else {
            // Cancellation and errors clear isPurchasing here. The OK path above leaves it
            // unchanged.
            isPurchasing = false
            // USER_CANCELED becomes Cancel. Any other code, for example SERVICE_UNAVAILABLE,
            // becomes an Error carrying the matching message id.
            postFinalResult(
                if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    BillingFinalResult.Cancel
                } else {
                    BillingFinalResult.Error(toErrorMessageId(billingResult))
                }
            )
        }
    }

    /**
     * After this, postFinalResult's endConnection does nothing until startBillingOperation builds
     * a new client.
     */
    fun endConnection() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * Set to the result of checkSetTrialLimit, so it is true only when the product has an offer
     * tagged freetrial. It is reset to false on the failure paths.
     */
    var isPurchasing = false

    /**
     * BillingWebviewFragmentのロジック側のdialogFlow状態。
     */
    var dialogState: BillingPageType? = null

    /**
     * Forwards directly to eventLogRepository.
     */
    fun logEvent(action: Int, screen: Int, label: String? = null) {
        eventLogRepository.sendEvent(action, screen, label)
    }

    /**
     * Public entry point for both purchase and restore. Every call creates and connects a new
     * client.
     */
    fun startBillingOperation(activity: Activity, operation: PurchaseResult) {
        startConnection(activity, operation)
    }

    /**
     * 購入or復元直前のチェック処理。終わったら次の操作を開始する。
     */
    private fun startConnection(activity: Activity, operation: PurchaseResult) {
        // Loading is shown before the asynchronous connection so the UI is busy while setup runs.
        loadingLiveData.postValue(Event2(true))
        // Registering this ViewModel as the listener routes results of launchBillingFlow to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this)
            .enablePendingPurchases()
            .build()

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    when (operation) {
                        is PurchaseResult.Completed -> restore(operation)
                        is PurchaseResult.NewPurchase -> {
                            // checkSetTrialLimit blocks this setup callback until the product
                            // details query answers. Only after that does purchase begin.
                            isPurchasing = checkSetTrialLimit(operation)
                            purchase(activity, operation)
                        }
                    }
                } else {
                    // A failed setup is logged to Crashlytics and reported with a message chosen
                    // from its response code.
                    logBillingError(billingResult.responseCode)
                    postFinalResult(toErrorResult(billingResult.responseCode))
                }
            }
            override fun onBillingServiceDisconnected() {
                // A disconnect is logged and reported with code -1, which is passed through
                // toErrorResult.
                logBillingError(-1)
                postFinalResult(toErrorResult(-1))
            }
        })
    }

    /**
     * 購入対象の商品にフリートライアルのオファーがあるかを確認する。
     */
    private fun checkSetTrialLimit(operation: PurchaseResult.NewPurchase): Boolean = runBlocking {
        // The callback query is turned into a Boolean by suspending inside runBlocking. The
        // billing result code is not inspected; only the returned details are scanned across every
        // product and every offer. Example: offers tagged [intro] and [freetrial] give true, and
        // no tagged offer gives false.
        suspendCoroutine { continuation ->
            try {
                billingClient?.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(
                        ImmutableList.of(
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(operation.productId)
                                .setProductType("subs")
                                .build()
                        )
                    )
                        .build()
                ) { _, productDetails ->
                    for (productDetail in productDetails) {
                        productDetail.subscriptionOfferDetails?.let { offerDetails ->
                            for (offerDetail in offerDetails) {
                                if (offerDetail.offerTags.contains("freetrial")) {
                                    continuation.resume(true)
                                    // Returning here keeps the continuation from being resumed a
                                    // second time by the false resume below. A second resume would
                                    // throw IllegalStateException.
                                    return@queryProductDetailsAsync
                                }
                            }
                        }
                    }
                    continuation.resume(false)
                }
            } catch (e: Exception) {
                // An exception thrown while building or issuing the query counts as no trial.
                continuation.resume(false)
            }
        }
    }

    /**
     * For a new purchase, owned subscriptions are verified first as RESTORE_FOR_PURCHASE. Only a
     * SuccessRestore stops the flow, so an owned subscription is restored instead of bought again.
     * An Error or SuccessPurchase continues to the Play flow. For example, with no owned purchases
     * queryPurchasesAsync returns Error, so the flow is launched.
     */
    private fun purchase(activity: Activity, operation: PurchaseResult) {
        viewModelScope.launch {
            val restoreCommonProcessing = restoreCommonProcessing(operation)
            // The NewPurchase check also smart-casts operation for launchBillingFlow.
            if (operation !is PurchaseResult.NewPurchase || restoreCommonProcessing is BillingFinalResult.SuccessRestore) {
                postFinalResult(restoreCommonProcessing)
                return@launch
            }
            launchBillingFlow(activity, operation)
        }
    }

    /**
     * A restore publishes whatever the shared verification returns, including its error.
     */
    private fun restore(operation: PurchaseResult) {
        viewModelScope.launch { postFinalResult(restoreCommonProcessing(operation)) }
    }

    /**
     * 商品情報を取得して購入フローを開始する。
     */
    private fun launchBillingFlow(activity: Activity, operation: PurchaseResult.NewPurchase) {
        // The client is captured before switching dispatchers. requireNotNull throws
        // IllegalArgumentException if endConnection already cleared it.
        val client = requireNotNull(billingClient)
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(operation.productId)
            .setProductType("subs")
            .build()
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        viewModelScope.launch(ioDispatcher) {
            when (val productDetailsResult = queryProductDetailsAsync(client, queryProductDetailsParams)) {
                is BillingStatus.Success -> {
                    val productDetails = productDetailsResult.data
                    // Uses the token of the first subscription offer, or an empty string when the
                    // product has no offer details.
                    val offerToken = productDetails.subscriptionOfferDetails?.first()?.offerToken ?: ""
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams))
                        .build()
                    // Loading ends before the Play UI opens. The purchase outcome arrives later in
                    // onPurchasesUpdated, not in this coroutine.
                    loadingLiveData.postValue(Event2(false))
                    client.launchBillingFlow(activity, billingFlowParams)
                }
                is BillingStatus.Error -> {
                    // Failing to get product details ends the purchase attempt before any UI is
                    // shown.
                    isPurchasing = false
                    postFinalResult(BillingFinalResult.Error(productDetailsResult.messageId))
                }
            }
        }
    }

    /**
     * 購入履歴を取得してサーバーで検証し、最終結果を返す。
     */
    private suspend fun restoreCommonProcessing(operation: PurchaseResult): BillingFinalResult {
        // Only subs purchases are queried. An empty owned list comes back as Error, and its OK
        // code maps to the generic error message.
        when (val purchasesResult = queryPurchasesAsync(requireNotNull(billingClient), "subs")) {
            is BillingStatus.Error -> return BillingFinalResult.Error(purchasesResult.messageId)
            is BillingStatus.Success -> {
                val queryPurchases = purchasesResult.data
                // Restore-only calls are sent as RESTORE, and the check that runs before a
                // purchase is sent as RESTORE_FOR_PURCHASE.
                val restoreType: PurchaseType = if (operation is PurchaseResult.Completed) PurchaseType.RESTORE else PurchaseType.RESTORE_FOR_PURCHASE
                // runCatching with billingRepository as receiver covers both verification and
                // updateAccountInfo. A failure in either one turns into an error whose message
                // depends on the operation.
                return billingRepository.runCatching {
                    val response = verifyPurchase(queryPurchases, restoreType)
                    if (operation is PurchaseResult.Completed) {
                        // Account data is refreshed only for a restore, and before the response is
                        // converted.
                        updateAccountInfo()
                        response.toBillingFinalResult(R.string.billing_restore_success)
                    } else {
                        response.toBillingFinalResult(R.string.billing_restore_for_purchase_success)
                    }
                }
                    .getOrElse {
                        val messageId = if (operation is PurchaseResult.Completed) R.string.billing_restore_error else R.string.billing_result_other_error
                        BillingFinalResult.Error(messageId)
                    }
            }
        }
    }

    companion object {
        /**
         * Each helper turns a callback API into a suspend call with suspendCoroutine, and each
         * listener resumes exactly once.
         */
        private suspend fun acknowledgePurchaseAsync(billingClient: BillingClient, purchase: Purchase): BillingStatus<Unit> =
            suspendCoroutine { continuation ->
                val ackPurchaseResult = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                val listener = AcknowledgePurchaseResponseListener { acknowledgeResult ->
                    if (acknowledgeResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        continuation.resume(BillingStatus.Success(Unit))
                    } else {
                        val errorMessageId = toErrorMessageId(acknowledgeResult)
                        continuation.resume(BillingStatus.Error(errorMessageId))
                    }
                }
                billingClient.acknowledgePurchase(ackPurchaseResult, listener)
            }
        /**
         * Success carries only the first ProductDetails. An OK code with an empty list becomes
         * Error with the generic message.
         */
        private suspend fun queryProductDetailsAsync(billingClient: BillingClient, queryProductDetailsParams: QueryProductDetailsParams): BillingStatus<ProductDetails> =
            suspendCoroutine { continuation ->
                val listener = ProductDetailsResponseListener { billingResult, productDetailsList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                        continuation.resume(BillingStatus.Success(productDetailsList.first()))
                    } else {
                        val errorMessageId = toErrorMessageId(billingResult)
                        continuation.resume(BillingStatus.Error(errorMessageId))
                    }
                }
                billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener)
            }

        /**
         * An empty purchase list with an OK code is treated as an Error, not as an empty Success.
         */
        private suspend fun queryPurchasesAsync(billingClient: BillingClient, productType: String): BillingStatus<List<Purchase>> =
            suspendCoroutine { continuation ->
                val queryPurchasesResult = QueryPurchasesParams.newBuilder().setProductType(productType).build()
                val listener = PurchasesResponseListener { billingResult, purchaseList ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchaseList.isNotEmpty()) {
                        continuation.resume(BillingStatus.Success(purchaseList))
                    } else {
                        val errorMessageId = toErrorMessageId(billingResult)
                        continuation.resume(BillingStatus.Error(errorMessageId))
                    }
                }
                billingClient.queryPurchasesAsync(queryPurchasesResult, listener)
            }
        /**
         * Only two codes get their own message. Every other code, OK included, maps to the generic
         * other-error string.
         */
        private fun toErrorMessageId(billingResult: BillingResult): Int {
            return when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> R.string.billing_result_service_disconnected
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> R.string.billing_result_service_unavailable
                else -> R.string.billing_result_other_error
            }
        }
    }

    /**
     * ローディングを終了して接続を閉じ、最終結果を通知する。
     */
    private fun postFinalResult(result: BillingFinalResult) {
        // The order is: hide loading, end the connection, then publish the result. The client
        // reference is kept, so endConnection can run again later.
        loadingLiveData.postValue(Event2(false))
        billingClient?.endConnection()
        resultLiveData.postValue(result)
    }

    /**
     * Same mapping as toErrorMessageId, but it takes a raw code. Null or an unknown code maps to
     * the generic error.
     */
    private fun toErrorResult(responseCode: Int?) =
        BillingFinalResult.Error(
            when(responseCode) {
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> R.string.billing_result_service_unavailable
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> R.string.billing_result_service_disconnected
                else -> R.string.billing_result_other_error
            }
        )

    /**
     * A PURCHASE status becomes SuccessPurchase even during restore verification, so purchase()
     * still launches the flow in that case. A RESTORE status uses the given message id, or the
     * restore success message by default. Any other status maps to the server error message.
     */
    private fun BillingResponse.toBillingFinalResult(SuccessRestoreResId: Int? = null): BillingFinalResult {
        // providerTypeがメールの場合は、購入・復元の成功レスポンスでもエラーとして扱う
        if (isPurchaseSuccess() && accountRepository.providerType.isEmail()) {
            return BillingFinalResult.Error(R.string.billing_result_other_error)
        }
        return when (status) {
            BillingResponse.Status.PURCHASE -> BillingFinalResult.SuccessPurchase
            BillingResponse.Status.RESTORE -> BillingFinalResult.SuccessRestore(SuccessRestoreResId ?: R.string.billing_restore_success)
            else -> BillingFinalResult.Error(R.string.cmn_server_error_message)
        }
    }
    /**
     * 購入または復元に成功したレスポンスかどうか。
     */
    private fun BillingResponse.isPurchaseSuccess(): Boolean {
        // Checks only the status. Account type is handled by the caller.
        return status == BillingResponse.Status.PURCHASE || status == BillingResponse.Status.RESTORE
    }

    /**
     * Session fields are updated only when the login response reports success. Otherwise they stay
     * as they were, and exceptions from verifyLogin reach the caller's runCatching.
     */
    private suspend fun updateAccountInfo() {
        val loginResponse = billingRepository.verifyLogin()
        if (loginResponse.isSuccess()) {
            accountRepository.setTripId(loginResponse.tripId)
            accountRepository.setEmail(loginResponse.loginMailAddress)
            accountRepository.setHomeArea(loginResponse.myArea)
            accountRepository.setUserName(loginResponse.userName)
        }
    }


    /**
     * The code goes to the Crashlytics log, and a non-fatal InternalError is recorded so the
     * logged code shows up alongside it.
     */
    private fun logBillingError(responseCode: Int) {
        FirebaseCrashlytics.getInstance().let { firebaseCrashlytics ->
            firebaseCrashlytics.log("billing response code: $responseCode")
            firebaseCrashlytics.recordException(
                InternalError("billing connection failed. please confirm response code in logs.")
            )
        }
    }

    /**
     * Only purchases that are PURCHASED and not yet acknowledged are acknowledged; pending or
     * already acknowledged ones are skipped. The acknowledgements run concurrently and all are
     * awaited, and the first Error in list order is returned. Example: three purchases, one
     * already acknowledged and one pending, lead to a single acknowledgement. An empty target list
     * gives Success.
     */
    private suspend fun acknowledgePurchasesList(purchaseList: List<Purchase>): BillingStatus<Unit>{
        return withContext(ioDispatcher) {
            val targetPurchases = purchaseList.filter { !it.isAcknowledged && it.purchaseState == Purchase.PurchaseState.PURCHASED }
            val ackDeferred = targetPurchases.map { requirePurchase ->
                async { acknowledgePurchaseAsync(billingClient = requireNotNull(billingClient), purchase = requirePurchase) }
            }
            ackDeferred.map { it.await() }.firstOrNull {
                it is BillingStatus.Error
            } ?: BillingStatus.Success<Unit>(Unit)
        }
    }
}
