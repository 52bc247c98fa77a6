/*
 * Declares transport lookups: a station detail fetch written as a Kotlin suspend function, plus
 * link, node and nearby node queries returned in s_2. The suspend detail fetch and
 * fetchTransportNodes both yield TransportNodeResponse.
 */
package app.repository;

import com.sysazo.travel.constants.StopType;
import com.sysazo.travel.data.server.contents.response.TransportLinkResponse;
import com.sysazo.travel.data.server.contents.response.TransportNodeResponse;
import com.sysazo.travel.data.server.mocha.Coordinate;
import com.sysazo.travel.data.server.mocha.TransportNodeItem;

import kotlin.coroutines.Continuation;

import zl.s_2;

/**
 * Filters such as radius, isDetailInfo, mode and the id lists are plain Strings, so callers format
 * these values before calling.
 */
public interface TransportApi {

    /**
     * 指定されたIDに基づいて、交通機関の駅を取得します。
     *
     * @param fromTransportId 駅のID
     * @param continuation コルーチンのContinuation
     * @return TransportNodeResponse
     */
    Object fetchTransportNodeDetail(String fromTransportId,
                                     Continuation<? super TransportNodeResponse> continuation);

    /**
     * 交通機関のリンク情報を取得します。
     * @return リンク情報を含むSingle。
     */
    s_2<TransportLinkResponse> fetchTransportLinks(String buildOptionsJson, String mode, String predicates, String viaIds);

    /**
     * 交通機関駅の情報を取得します。
     * @return 交通機関駅情報を含むSingle。
     */
    s_2<TransportNodeResponse> fetchTransportNodes(String isDetailInfo, String nodeIds, String predicates, String linksPredicates);

    /**
     * 指定された座標周辺の交通機関駅を取得します。
     * @param coord 座標。
     * @return 交通機関駅情報を含むSingle。
     */
    s_2<TransportNodeItem> fetchNearbyTransportNodes(Coordinate coord, StopType stopType, String radius);
}
