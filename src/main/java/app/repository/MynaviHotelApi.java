package app.repository;

import com.sysazo.travel.constants.NativeContentType;
import com.sysazo.travel.data.server.contents.MynaviHotel;
import com.sysazo.travel.data.server.mocha.Coordinate;

import java.util.List;

import zl.s_2;

/**
 * マイナビのホテル情報の取得を担当するAPIインターフェース。
 */
public interface MynaviHotelApi {

    /**
     * 指定された条件のホテルリストを取得します。
     *
     * @param status クエリ条件
     * @param predicateParams 座標
     * @param shortcutName コンテンツ種別
     * @return ホテル一覧を含むSingle
     */
    s_2<List<MynaviHotel>> fetchMynaviHotelList(String status, Coordinate predicateParams, NativeContentType shortcutName);

    /**
     * 指定されたホテルのURLを生成します。
     *
     * @param functionName ホテルID
     * @param predicateParams コンテンツ種別
     * @return 遷移用URL
     */
    String fetchHotelUrl(String functionName, NativeContentType predicateParams);

    /**
     * Helper that takes a bit mask of arguments to leave out and forwards to fetchMynaviHotelList.
     */
    final class MynaviHotelApiDefaults {

        // Stands in for Kotlin default arguments: each set bit in mask replaces that argument with null.
        public static s_2 fetchMynaviHotelList(MynaviHotelApi instance, String status, Coordinate predicateParams, NativeContentType shortcutName, int mask, Object superCall) {
            // Only a null superCall is accepted. Any other value throws.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchMynaviHotelList");
            }
            // Bit 1 drops status and bit 2 drops predicateParams. shortcutName has no bit and is
            // always passed. Example: mask 3 gives (null, null, shortcutName).
            return instance.fetchMynaviHotelList((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? null : predicateParams, shortcutName);
        }
    }
}
