/*
 * Fetches the pickup list with one parameterless GET, returned as a ListItemResponseModel of
 * Pickup inside an s_2 wrapper.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;
import com.sysazo.travel.data.server.mocha.explore.Pickup;

import retrofit2.http.GET;
import zl.s_2;

public interface PickupApi {

    @GET("pickup/list")
    s_2<ListItemResponseModel<Pickup>> fetchPickups();
}
