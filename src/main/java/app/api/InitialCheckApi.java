/*
 * Declares one startup check: a GET to initialcheck. Its four boolean flags are sent as true or
 * false query values beside the notification area code, and its cache headers ask that the
 * response not be stored or reused.
 */
package app.api;

import com.sysazo.travel.data.server.contents.initialcheck.InitialCheck;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import zl.s_2;

public interface InitialCheckApi {

    @GET("initialcheck")
    @Headers("Cache-Control: no-cache, no-store, must-revalidate")
    s_2<InitialCheck> checkInitial(@Query("first_open") boolean isFirstOpen, @Query("device_notification") boolean isDeviceNotification,
                                                @Query("recommend_notification") boolean isRecommendNotification, @Query("tt_notification") boolean isTTNotification,
                                                @Query("notification_area_code") String notificationAreaCode);
}
