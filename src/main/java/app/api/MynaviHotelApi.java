/*
 * Declares one Retrofit GET that searches hotels by area, coordinate string and cid, returning a
 * list-style response model; Retrofit leaves null arguments out of the query string.
 */
package app.api;

import com.sysazo.travel.data.server.contents.MynaviHotel;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MynaviHotelApi {

    @GET("hotel/mynavi")
    zl.s_2<ListItemResponseModel<MynaviHotel>> searchMynaviHotels(@Query("area") String area,
                                                                  @Query("coord") String coord,
                                                                  @Query("cid") String cid);

}
