/*
 * Declares address and area lookups as Retrofit GET calls, each returning an s_2 wrapper around
 * the parsed body. Any @Query values are appended after the path's own fixed query.
 */
package app.api;

import com.sysazo.travel.data.server.contents.AddressAreaInfoResponse;
import com.sysazo.travel.data.server.contents.AddressAreaList;
import com.sysazo.travel.data.server.contents.AddressList;

import retrofit2.http.GET;
import retrofit2.http.Query;
import zl.s_2;

public interface AddressApi {

    @GET("address/?add=area")
    s_2<AddressList> searchAddressArea(@Query("code")String code, @Query("coord")String coord);

    @GET("address/list?add=area")
    s_2<AddressList> searchAddressList(@Query("address")String address);

    @GET("address/area/alllist")
    s_2<AddressAreaList> fetchAreaList();

    @GET("address/area/")
    s_2<AddressAreaInfoResponse> fetchAreaInfo(@Query("area")String area);

    /**
     * Shares its path and fixed add=area with searchAddressList. Only the query keys differ, so
     * this request carries word, limit and offset instead of address.
     */
    @GET("address/list?add=area")
    s_2<AddressList> searchAddressWord(@Query("word")String word, @Query("limit")String limit, @Query("offset")String offset);
}
