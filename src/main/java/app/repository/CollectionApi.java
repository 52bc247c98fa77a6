package app.repository;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.constants.RouteSortOrder;
import com.sysazo.travel.data.local.CollectionUpdateInfo;
import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.data.server.contents.collection.CollectionMember;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import com.sysazo.travel.data.server.contents.collection.CreateCollectionResponse;
import com.sysazo.travel.data.server.contents.response.CommonResponse;

import java.util.List;

import zl.h_2;
import zl.s_2;

/**
 * Most calls pair the collection ID with userTripId. deleteCollection, updateCollectionNote,
 * fetchCollectionMembers, the spot calls, checkCollectionSaved and shareCollectionUrl take none.
 * In addCollectionMembers and removeCollectionMember, userTripId names the members being changed.
 * observeCollectionUpdate is the only stream; every other member returns s_2.
 */
public interface CollectionApi {
    /**
     * コレクションの詳細情報を取得します。
     * @param collectionId コレクションID
     * @param userTripId ユーザートリップID
     * @return Single<Collection>
     */
    s_2<Collection> fetchCollection(String collectionId, String userTripId);

    /**
     * ユーザーのコレクションリストを取得します。
     * @param userTripId ユーザートリップID
     * @param bookmarkQuery ブックマーククエリ
     * @return Single<List<Collection>>
     */
    s_2<List<Collection>> fetchCollectionList(String userTripId, String bookmarkQuery);

    /**
     * 新しいコレクションを作成します。
     *
     * @param title コレクションのタイトル
     * @param userTripId ユーザートリップID
     * @param note コレクションのメモ
     * @return Single<CreateCollectionResponse> 作成されたコレクション情報
     */
    s_2<CreateCollectionResponse> createCollectionWithTitle(String title, String userTripId, String note);

    /**
     * 新しいコレクションを作成します。
     *
     * @return Single<CreateCollectionResponse> 作成されたコレクション情報
     */
    s_2<CreateCollectionResponse> createCollection(String title, String userTripId);

    /**
     * コレクションを削除します。
     * @param collectionId 削除するコレクションのID。
     * @return 削除結果を含むSingle。
     */
    s_2<CommonResponse> deleteCollection(String collectionId);

    /**
     * コレクションのメモを更新します。
     *
     * @param collectionMemo 更新するメモ内容
     * @param collectionId コレクションID
     * @return Single<CommonResponse>
     */
    s_2<CommonResponse> updateCollectionNote(
            String collectionMemo,
            String collectionId);

    /**
     * コレクションを更新します。
     *
     * @param collectionId コレクションID
     * @param collection 更新するコレクション情報
     * @param userTripId ユーザートリップID
     * @param bookmarkQuery ブックマーククエリ
     * @return Single<CommonResponse>
     */
    s_2<CommonResponse> updateCollection(String collectionId,
                                         Collection collection,
                                         String userTripId,
                                         String bookmarkQuery);

    /**
     * コレクションをフォローします。
     * @param collectionId フォローするコレクションのID。
     * @return フォロー結果を含むSingle。
     */
    s_2<CommonResponse> followCollection(String collectionId, String userTripId);

    /**
     * コレクションのフォローを解除します。
     * @param collectionId フォロー解除するコレクションのID。
     * @return フォロー解除結果を含むSingle。
     */
    s_2<CommonResponse> unfollowCollection(String collectionId, String userTripId);

    /**
     * コレクションにメンバーを追加します。
     * @param collectionId メンバーを追加するコレクションのID。
     * @param userTripId 追加するユーザーのトリップIDのリスト。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> addCollectionMembers(String collectionId, List<String> userTripId);

    /**
     * コレクションのメンバーリストを取得します。
     * @param collectionId メンバーを取得するコレクションのID。
     * @return メンバーリストを含むSingle。
     */
    s_2<List<CollectionMember>> fetchCollectionMembers(String collectionId);

    /**
     * コレクションからメンバーを削除します。
     * @param collectionId メンバーを削除するコレクションのID。
     * @param userTripId 削除するユーザーのトリップID。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> removeCollectionMember(String collectionId, String userTripId);

    /**
     * コレクションにスポットを追加します。
     * @param collectionId スポットを追加するコレクションのID。
     * @param gallaNo 追加するスポットの情報。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> addSpotToCollection(String collectionId, GallaNo gallaNo);

    /**
     * コレクションからスポットを削除します。
     * @param collectionId スポットを削除するコレクションのID。
     * @param gallaNo 削除するスポットの情報。
     * @return サーバーからの共通レスポンスを含むSingle。
     */
    s_2<CommonResponse> removeSpotFromCollection(String collectionId, GallaNo gallaNo);

    /**
     * コレクションに含まれるスポットのリストを取得します。
     * @param collectionId スポットリストを取得するコレクションのID。
     * @param nowLocation 現在地の情報。
     * @param sortType スポットの並び順。
     * @return スポットリストを含むSingle。
     */
    /**
     * コレクションから複数のスポットを削除します。
     */
    s_2<CommonResponse> deleteCollectionSpots(String collectionId, List<String> codeList);

    s_2<List<GallaNo>> fetchCollectionSpots(String collectionId,
                                                   NTGeoLocation nowLocation,
                                                   RouteSortOrder sortType);

    /**
     * 複数のコレクションを削除します。
     * <p>単一の削除は {@link #deleteCollection(String)} を使用してください。
     * @param collectionIdList 削除するコレクションIDリスト。
     * @param userTripId ユーザートリップID。
     * @return 削除結果を含むSingle。
     */
    s_2<CommonResponse> deleteCollections(List<String> collectionIdList, String userTripId);

    /**
     * コレクションの更新を監視します。
     * @param collectionId 監視するコレクションのID。
     * @return コレクションの更新イベントのストリーム。
     */
    h_2<CollectionUpdateInfo> observeCollectionUpdate(String collectionId);

    /**
     * コレクションのブックマーク状態を確認します。
     * @param collectionId 確認するコレクションのID。
     * @return ブックマーク済みかどうかを含むSingle。
     */
    s_2<Boolean> checkCollectionSaved(String collectionId);

    /**
     * コレクションを共有するための文字列を生成します。
     * @param collection 共有対象のコレクション。
     * @return 共有用の文字列を含むSingle。
     */
    s_2<String> shareCollectionUrl(Collection collection);

    /**
     * Helpers that take a bit mask of arguments to leave out and forward to the matching interface
     * method.
     */
    final class CollectionApiDefaults {

        // Stands in for Kotlin default arguments: each set bit in flags replaces that argument with null.
        public static s_2 fetchCollectionList(CollectionApi instance, String userTripId, String bookmarkQuery, int flags, Object superCall) {
            // Only a null superCall is accepted. Any other value throws before the instance is
            // touched.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchCollectionList");
            }
            // Only bit 2 is tested, so userTripId is always passed as given. Example: flags 2 or 3
            // both call fetchCollectionList(userTripId, null); flags 1 changes nothing.
            return instance.fetchCollectionList(userTripId, (flags & 2) != 0 ? null : bookmarkQuery);
        }

        /**
         * Named fetchGallaNoList, but it forwards to fetchCollectionSpots.
         */
        public static s_2 fetchGallaNoList(CollectionApi instance, String collectionId, NTGeoLocation nowLocation, RouteSortOrder sortType, int flags, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchGallaNoList");
            }
            // Bit 2 drops nowLocation and bit 4 drops sortType. collectionId has no bit. Example:
            // flags 6 sends (collectionId, null, null), and flags 4 keeps nowLocation but nulls
            // sortType.
            return instance.fetchCollectionSpots(collectionId, (flags & 2) != 0 ? null : nowLocation, (flags & 4) != 0 ? null : sortType);
        }
    }
}
