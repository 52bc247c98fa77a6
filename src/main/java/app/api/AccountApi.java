/*
 * Declares the account endpoints as suspending Retrofit calls. Each takes a trailing Continuation,
 * and the caller receives a full Response around the parsed body, so it sees the status and
 * headers as well as the body.
 */
package app.api;

import com.sysazo.travel.data.server.contents.billing.BillingResponse;
import com.sysazo.travel.data.server.contents.response.LoginResponse;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AccountApi {

    @GET("user/account/fetch")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    Object fetchAccount(Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Sends three form fields. The purchase data and signatures each travel as one caller-built
     * string.
     */
    @FormUrlEncoded
    @POST("user/account/purchase/android")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    Object purchaseAndroid(
            @Field("purchaseDataList") String purchaseDataList,
            @Field("signatures") String signatures,
            @Field("operationType") String operationType,
            Continuation<? super Response<BillingResponse>> continuation
    );
}
