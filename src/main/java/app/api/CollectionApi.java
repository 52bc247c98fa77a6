/*
 * Declares the collection endpoints, each a form-encoded POST under my/collection that returns an
 * s_2 wrapper. A collection is addressed by collection_id and the acting user by trip_id. A spot
 * inside a collection is addressed by collection_id plus code. Create and duplicate return a
 * CreateCollectionResponse, the list calls return a ListItemResponseModel, and every other change
 * returns a CommonResponse.
 */
package app.api;

import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.data.server.contents.collection.CollectionMember;
import com.sysazo.travel.data.server.contents.collection.GallaNo;
import com.sysazo.travel.data.server.contents.collection.CreateCollectionResponse;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import zl.s_2;

public interface CollectionApi {

    @FormUrlEncoded
    @POST("my/collection/select")
    s_2<ListItemResponseModel<Collection>> selectCollection(@Field("trip_id") String tripId, @Field("collection_id") String collectionId);

    @FormUrlEncoded
    @POST("my/collection/member/join")
    s_2<CommonResponse> joinCollection(@Field("trip_id") String tripId, @Field("collection_id") String collectionId);

    @FormUrlEncoded
    @POST("my/collection/delete")
    s_2<CommonResponse> deleteCollection(@Field("collection_id") String collectionId);

    @FormUrlEncoded
    @POST("my/collection/duplicate")
    s_2<CreateCollectionResponse> duplicateCollection(@Field("trip_id") String tripId, @Field("collection_id") String collectionId);

    /**
     * Both coord and sort are sent as plain strings, so their format is set by the caller.
     */
    @FormUrlEncoded
    @POST("my/collection/spot/list")
    s_2<ListItemResponseModel<GallaNo>> listCollectionSpots(@Field("collection_id") String collectionId, @Field("coord") String coord, @Field("sort") String sort);

    /**
     * Works in the reverse direction from listCollectionSpots: it finds the collections that hold
     * a given spot_code for this trip_id.
     */
    @FormUrlEncoded
    @POST("my/collection/select/list")
    s_2<ListItemResponseModel<Collection>> listCollectionsForSpot(@Field("trip_id") String tripId, @Field("spot_code") String spotCode);

    /**
     * Sends the whole spot description as separate form fields: code, type, name, coordinate, the
     * two category fields, the two address fields and the image URL. The parameter called address
     * is sent under the key address_code, not address_name.
     */
    @FormUrlEncoded
    @POST("my/collection/spot/add")
    s_2<CommonResponse> addGallaNo(@Field("collection_id") String collectionId, @Field("code") String spotCode, @Field("type") String spotType, @Field("name") String spotName,
                                             @Field("coord") String coord, @Field("category_code") String categoryCode, @Field("category_name") String categoryName,
                                             @Field("address_code") String address, @Field("address_name") String addressName, @Field("image_url") String imageUrl);

    /**
     * Removes one spot, identified by the pair collection_id and code.
     */
    @FormUrlEncoded
    @POST("my/collection/spot/delete")
    s_2<CommonResponse> deleteGallaNo(@Field("collection_id") String collectionId, @Field("code") String spotCode);

    @FormUrlEncoded
    @POST("my/collection/create")
    s_2<CreateCollectionResponse> createCollection(@Field("trip_id") String tripId, @Field("title") String title, @Field("note") String note);

    /**
     * Takes the same spot fields as addGallaNo plus check and note. The check boolean is sent as
     * the text true or false, and the spot is matched by collection_id and code.
     */
    @FormUrlEncoded
    @POST("my/collection/spot/update")
    s_2<CommonResponse> updateGallaNo(@Field("check") boolean checked, @Field("collection_id") String collectionId, @Field("code") String spotCode,
                                                @Field("type") String spotType, @Field("name") String spotName, @Field("coord") String coord,
                                                @Field("category_code") String categoryCode, @Field("category_name") String categoryName, @Field("address_code") String address,
                                                @Field("address_name") String addressName, @Field("image_url") String imageUrl, @Field("note") String note);

    /**
     * Takes the same two fields as joinCollection, namely trip_id and collection_id.
     */
    @FormUrlEncoded
    @POST("my/collection/member/delete")
    s_2<CommonResponse> deleteCollectionMember(@Field("trip_id") String tripId, @Field("collection_id") String collectionId);

    @FormUrlEncoded
    @POST("my/collection/member/list")
    s_2<ListItemResponseModel<CollectionMember>> listCollectionMembers(@Field("collection_id") String collectionId);

    /**
     * share_status is a free string here. updateShareStatus below changes only that value, without
     * resending the title and note.
     */
    @FormUrlEncoded
    @POST("my/collection/update")
    s_2<CommonResponse> updateCollection(@Field("trip_id") String tripId, @Field("collection_id") String collectionId, @Field("title") String title, @Field("note") String note,
                                            @Field("share_status") String shareStatus);

    @FormUrlEncoded
    @POST("my/collection/update/share-status")
    s_2<CommonResponse> updateShareStatus(@Field("collection_id") String collectionId, @Field("share_status") String shareStatus);
}
