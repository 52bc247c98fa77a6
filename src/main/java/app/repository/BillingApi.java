/*
 * Declares purchase and login verification as Kotlin suspend functions, which Java sees as an
 * extra Continuation argument and an Object return.
 */
package app.repository;

import com.android.billingclient.api.Purchase;
import com.sysazo.travel.data.server.contents.billing.BillingResponse;
import com.sysazo.travel.data.server.contents.response.LoginResponse;

import java.util.List;

import billing.purchase.PurchaseType;
import kotlin.coroutines.Continuation;

public interface BillingApi {
    Object verifyPurchase(List<? extends Purchase> purchaseList, PurchaseType type, Continuation<? super BillingResponse> $completion);

    Object verifyLogin(Continuation<? super LoginResponse> $completion);
}
