/*
 * Declares Retrofit GETs for transport nodes near a coordinate, text searches over nodes and links
 * with paging, and a lookup of one node by id. The lookup is a Kotlin suspend function whose
 * result is wrapped in retrofit2.Response. That gives the caller the status code and headers, and
 * the caller must check for success itself, since an HTTP error does not throw.
 */
package app.api;

import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;
import com.sysazo.travel.data.server.contents.response.TransportLinkResponse;
import com.sysazo.travel.data.server.contents.response.TransportNodeResponse;
import com.sysazo.travel.data.server.mocha.TransportNodeItem;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TransportApi {

    /**
     * The Java name coordinate is sent as coord, and type and limit are dropped from the URL when
     * null.
     */
    @GET("transport/node/around")
    zl.s_2<ListItemResponseModel<TransportNodeItem>> listTransportNodesAround(@Query("coord") String coordinate,
                                                                              @Query("type") String type,
                                                                              @Query("limit") String limit);

    @GET("transport/node/list")
    zl.s_2<TransportNodeResponse> searchTransportNodes(@Query("word") String word,
                                                       @Query("type") String type,
                                                       @Query("lang") String lang,
                                                       @Query("limit") String limit,
                                                       @Query("offset") String offset);

    /**
     * It takes the same word, type, lang, limit and offset parameters as the node search, but
     * queries the link list.
     */
    @GET("transport/link/list")
    zl.s_2<TransportLinkResponse> searchTransportLinks(@Query("word") String word,
                                                       @Query("type") String type,
                                                       @Query("lang") String lang,
                                                       @Query("limit") String limit,
                                                       @Query("offset") String offset);

    @GET("transport/node")
    Object loadTransportNode(@Query("id") String id,
                             Continuation<? super retrofit2.Response<TransportNodeResponse>> continuation);

}
