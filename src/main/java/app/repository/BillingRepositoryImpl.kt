/*
 * Sends purchase verification and account fetches to the account API on the given dispatcher,
 * returning each response body or throwing Error when it is null.
 */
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
    override suspend fun verifyPurchase(
        purchases: List<Purchase>,
        purchaseType: PurchaseType
    ) = withContext(dispatcher) {
        api.purchaseAndroid(
            purchases.map { it.purchaseToken }.toString(),
            purchases.map { "\"${it.products.joinToString(",")}\"" }.toString(),
            purchaseType.value
        ).body() ?: throw Error()
    }

    override suspend fun verifyLogin(
    ) = withContext(dispatcher) {
        api.fetchAccount()
            .body() ?: throw Error()
    }
}
