package app.repository;

import androidx.lifecycle.LiveData;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.constants.SpotDataType;
import com.sysazo.travel.data.entity.saved.SavedSpot;
import com.sysazo.travel.data.query.spot.ActivitySearchQuery;
import com.sysazo.travel.data.query.spot.HotelSearchQuery;
import com.sysazo.travel.data.query.spot.SpotSearchQuery;
import com.sysazo.travel.data.server.contents.PlanArea;
import com.sysazo.travel.data.server.contents.SpotCongestion;
import com.sysazo.travel.data.server.contents.autocomplete.AutoCompleteSpot;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.mocha.HotelLabel;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.SpotList;

import app.headers.Resource;

import java.util.List;

import kotlin.coroutines.Continuation;

import zl.s_2;

/**
 * Three result styles are used: s_2 for single fetches, LiveData<Resource<SpotList>> for the
 * observe searches, and suspending methods whose result comes through the continuation.
 * searchSpotsByLocation takes sort, offset, limit and similar values as strings, but the page
 * values as ints.
 */
public interface SpotApi {
    /**
     * スポットの詳細を取得します。
     * @return スポットデータを含むSingle。
     */
    s_2<SpotData> fetchSpotDetail(String planId, String spotId);

    /**
     * スポットデータを更新します。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> updateSpot(String userTripId, SpotData spot);

    /**
     * スポットデータをサーバーに送信します。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> submitSpot(String userTripId, SpotData spotId);

    /**
     * スポットの選択を保存します。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> saveSpotSelection(String addressCode, List<String> predicates, SpotDataType orderBy);

    /**
     * スポットを検索します。
     * @param query 検索条件。
     * @return 検索結果のスポットリストを含むSingle。
     */
    s_2<List<SpotData>> searchSpots(SpotSearchQuery query);

    /**
     * アクティビティのスポットを検索します。
     * @param query 検索条件。
     * @return スポットのリストを含むSingle。
     */
    s_2<List<SpotData>> fetchActivitySpots(ActivitySearchQuery query);

    /**
     * 指定された住所コードに対応するスポットのリストを取得します。
     *
     * @param addressCode 住所コード。
     * @param status ステータス。
     * @return スポットのリストを含むSingle。
     */
    s_2<List<SpotData>> fetchSpotsByArea(String addressCode, String status);

    /**
     * 保存したスポットのリストを取得します。
     *
     * @return 保存済みのスポットリストを含むSingle。
     */
    s_2<List<SavedSpot>> fetchSavedSpots(String userTripId);

    /**
     * 保存したスポットのリストを取得します。
     *
     * @return 保存済みのスポットリストを含むSingle。
     */
    s_2<List<SavedSpot>> fetchSavedSpotList(String userTripId, String addressCode, String status, String keyword);

    /**
     * コルーチン版: スポットのリストを取得します。
     */
    Object fetchSpotsForPlan(String translationTarget, Continuation<? super List<SpotData>> $completion);

    /**
     * Returns the same type as fetchPlanAreas.
     */
    s_2<List<PlanArea>> observePlanAreas();

    s_2<List<PlanArea>> fetchPlanAreas();

    /**
     * スポットをページ単位で取得します。
     */
    s_2<List<SpotData>> fetchSpotsByPage(String page, Integer planIds);

    /**
     * スポットの入力補完候補を取得します。
     * @param query 入力文字列。
     * @return 補完候補のリストを含むSingle。
     */
    s_2<List<AutoCompleteSpot>> autoCompleteSpots(String query, NTGeoLocation planId);

    /**
     * ホテルのスポットを検索します。
     * @param query 検索条件。
     * @return スポットのリストを含むSingle。
     */
    s_2<List<SpotData>> fetchHotelSpots(HotelSearchQuery query);

    /**
     * コルーチン版: 地理的位置に基づいてスポットを取得します。
     *
     * @param latitude 緯度
     * @param longitude 経度
     * @param continuation コルーチンのContinuation
     * @return スポットのリスト
     */
    Object searchSpotsByLocation(double latitude, double longitude, String sort, String offset, String language, String limit, String filter, String type, int currentPage, int pageSize, Continuation<? super List<SpotData>> continuation);

    /**
     * 保存済みのスポット情報をクリアします。
     */
    void clearSavedSpots();

    /**
     * スポットをクエリに基づいて検索し、LiveDataとしてレスポンスを返します。
     * @param query 検索条件。
     * @return スポットリストの状態を含むLiveData。
     */
    LiveData<Resource<SpotList>> observeSpotSearch(SpotSearchQuery query);

    /**
     * スポットの混雑度情報を取得します。
     */
    s_2<SpotCongestion> fetchSpotCongestion(String searchType);

    /**
     * Coordinates, limit and offset are boxed, so null is a legal value for each.
     */
    s_2<List<SpotData>> fetchSpotsByGeo(String areaCode, Double latitude, Double longitude, String keyword, Integer limit, Integer offset);

    /**
     * アクティビティを検索します。
     * @param query 検索条件。
     * @return スポットリストの状態を含むLiveData。
     */
    LiveData<Resource<SpotList>> observeActivitySearch(ActivitySearchQuery query);

    /**
     * ホテルを検索します。
     * @param query 検索条件。
     * @return スポットリストの状態を含むLiveData。
     */
    LiveData<Resource<SpotList>> observeHotelSearch(HotelSearchQuery query);

    /**
     * コルーチン版: ホテルのラベルを取得します。
     */
    Object fetchHotelLabels(Continuation<? super List<HotelLabel>> $completion);

    /**
     * スポットのリストを保存します。
     * @param spotList 保存するスポットリスト。
     */
    void saveSpots(List<SpotData> spotList);

    /**
     * 保存済みスポットのリストを保持します。
     * @param spotList 保存済みスポットのリスト。
     */
    void cacheSavedSpots(List<SavedSpot> spotList);

    void cacheSpot(SpotData spot);
    /**
     * Takes the whole SpotData rather than an ID and answers synchronously.
     */
    boolean isSpotSaved(SpotData spotData);
    boolean isSpotVisited(SpotData data);
    /**
     * Separate from clearSavedSpots, so clearing one does not imply the other.
     */
    void clearSpotCache();

    /**
     * Helper that takes a bit mask of arguments to leave out and forwards to fetchSavedSpotList.
     */
    final class SpotApiDefaults {

        // Stands in for Kotlin default arguments: each set bit in mask replaces that argument with null.
        public static s_2 fetchSavedSpotList(SpotApi instance, String userTripId, String addressCode, String status, String keyword, int mask, Object superCall) {
            // Only a null superCall is accepted. Any other value throws.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchSavedSpotList");
            }
            // Bits 2, 4 and 8 null addressCode, status and keyword. userTripId has no bit.
            // Example: mask 10 keeps status and nulls addressCode and keyword.
            return instance.fetchSavedSpotList(userTripId, (mask & 2) != 0 ? null : addressCode, (mask & 4) != 0 ? null : status, (mask & 8) != 0 ? null : keyword);
        }
    }
}
