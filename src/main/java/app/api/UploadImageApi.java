/*
 * Declares a multipart POST that uploads up to three images for a trip. trip_id goes as a named
 * part built from a RequestBody, while each image part carries its own headers and body, and
 * Retrofit skips any image part passed as null.
 */
package app.api;

import com.sysazo.travel.constants.UploadImage;
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadImageApi {

    @Multipart
    @POST("upload/image")
    zl.s_2<ListItemResponseModel<UploadImage>> uploadImage(@Part("trip_id") RequestBody tripIdPart,
                                                           @Part MultipartBody.Part typeImagePart0,
                                                           @Part MultipartBody.Part typeImagePart1,
                                                           @Part MultipartBody.Part typeImagePart2);

}
