package app.repository;

import com.sysazo.travel.data.server.contents.Address;
import com.sysazo.travel.data.server.contents.response.CommonResponse;

import zl.s_2;

/**
 * deleteAddress takes only the address ID, with no userTripId, unlike saveAddress.
 */
public interface AddressSaveApi {

    /**
     * 住所をユーザーのトリップに保存します。
     * @param address 保存する住所情報。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> saveAddress(String userTripId, Address address);

    /**
     * 住所をユーザーのトリップから削除します。
     * @param addressId 削除する住所のID。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> deleteAddress(String addressId);
}
