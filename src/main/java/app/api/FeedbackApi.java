/*
 * Declares two suspending GET calls whose bodies are returned as raw Strings rather than parsed
 * models. Each call sends the token in the x_up_notification_fcm_token header and asks caches not
 * to store or reuse the response.
 */
package app.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface FeedbackApi {

    @GET("feedback/opinion")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    Object fetchOpinion(@Header("x_up_notification_fcm_token") String fcmToken, @Query("type") String type, Continuation<? super String> continuation);

    @GET("feedback/opinion/detail")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    Object fetchOpinionDetail(@Header("x_up_notification_fcm_token")String fcmToken, @Query("id") String id, Continuation<? super String> continuation);
}
