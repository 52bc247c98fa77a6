package app.repository;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.data.server.contents.AddressAreaInfo;
import com.sysazo.travel.data.server.contents.AddressAreaList;
import com.sysazo.travel.data.server.contents.AddressList;
import com.sysazo.travel.data.server.mocha.Coordinate;
import com.sysazo.travel.data.server.mocha.SpotData;

import java.util.List;

import zl.s_2;

/**
 * The fetch calls return s_2. fetchAddressCode and getCurrentLocation return plain values and can
 * be read without subscribing.
 */
public interface AddressApi {
    /**
     * 住所のリストを取得します。
     * @param areaCode エリアコード。
     * @param coord 座標。
     * @return 住所リストを含むSingle。
     */
    s_2<AddressList> fetchAddress(String areaCode, Coordinate coord);

    /**
     * 指定された住所コードに基づいて、住所のリストを取得します。
     * @param addressCode 住所コード。
     * @return 住所リストを含むSingle。
     */
    s_2<AddressList> fetchAddressList(String addressCode);

    /**
     * 利用可能な住所エリアの一覧を取得します。
     * @return 住所エリア情報を含むSingle。
     */
    s_2<AddressAreaList> fetchAreaList();

    /**
     * 指定された住所コードのエリア情報を取得します。
     * @param addressCode 住所コード。
     * @return 住所エリア情報を含むSingle。
     */
    s_2<AddressAreaInfo> fetchAddressAreaInfo(String addressCode);

    /**
     * 指定された住所コードに含まれるスポットのリストを取得します。
     * @param addressCode 住所コード。
     * @param categoryId カテゴリーID。
     * @param sortType ソートタイプ。
     * @return スポットリストを含むSingle。
     */
    s_2<List<SpotData>> fetchSpotsInArea(String addressCode, String categoryId, String sortType);

    String fetchAddressCode(String addressCode);
    NTGeoLocation getCurrentLocation();

    /**
     * Helpers that take a bit mask of arguments to leave out and forward to the matching interface
     * method.
     */
    final class AddressApiDefaults {

        // Stands in for Kotlin default arguments: each set bit in flags replaces that argument with null.
        public static s_2 fetchAddress(AddressApi instance, String areaCode, Coordinate coord, int flags, Object superCall) {
            // Only a null superCall is accepted. Any other value throws.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAddress");
            }
            // Bit 1 drops areaCode and bit 2 drops coord. Example: mask 3 calls fetchAddress(null,
            // null), and mask 2 keeps areaCode only.
            return instance.fetchAddress((flags & 1) != 0 ? null : areaCode, (flags & 2) != 0 ? null : coord);
        }

        public static s_2 fetchAddressList(AddressApi instance, String areaCode, int flags, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAddressList");
            }
            // The value named areaCode here feeds fetchAddressList's addressCode. Mask 1 sends
            // null.
            return instance.fetchAddressList((flags & 1) != 0 ? null : areaCode);
        }
    }

}
