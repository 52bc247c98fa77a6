package app.repository

import app.api.AccountApi
import billing.purchase.PurchaseType
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BillingRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val api: AccountApi
) : BillingApi {
    /**
     * Both lists are sent as bracketed, comma-separated text from List.toString. Product ids are
     * quoted first, so two of them give ["p1", "p2"].
     */
    override suspend fun verifyPayment(
        purchases: List<Purchase>,
        purchaseType: PurchaseType
    ) = withContext(dispatcher) {
        api.purchaseAndroid(
            purchaseToken = purchases.map { it.purchaseToken }.toString(),
            productId = purchases.map { "\"${it.products.joinToString(",")}\"" }.toString(),
            quick = purchaseType.value
        ).body() ?: throw Error()
    }

    override suspend fun fetch(
    ) = withContext(dispatcher) {
        // A response without a body throws Error instead of returning null.
        api.fetchAccount()
            .body() ?: throw Error()
    }
}
