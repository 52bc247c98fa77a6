/*
 * Uploads up to three JPEG images for the current trip in one multipart request. The trip id comes
 * from the user session and is sent as a text part, while each image Uri is read into bytes and
 * wrapped as a form-data part. The first image is required; the other two may be null.
 */
package app.repository

import android.content.Context
import android.net.Uri
import app.api.UploadImageApi
import com.sysazo.travel.constants.UploadImage
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import util.ImageFileReader
import vm.a_2
import zl.s_2

class UploadRepositoryImpl(
    private val context: Context,
    private val uploadApi: UploadImageApi,
    private val accountRepository: UserSessionApi
) : ImageUploadApi {

    /**
     * Returns null for a null Uri or when the bytes cannot be read; index names the part, e.g.
     * index 2 gives field image_file2 and file name image2.jpeg.
     */
    private fun buildImagePart(uri: Uri?, index: Int, context: Context): MultipartBody.Part? {

        if (uri == null) return null

        "image/jpeg".toMediaTypeOrNull()?.let { mediaType ->
            ImageFileReader.readBytes(context.contentResolver, uri)?.let { byte ->
                val requestBody = RequestBody.create(mediaType, byte)
                return MultipartBody.Part.createFormData("image_file$index", "image${index}.jpeg", requestBody)
            }
        }

        return null
    }

    override fun uploadImages(imageUri1: Uri, uri: Uri?, uri1: Uri?): s_2<ListItemResponseModel<UploadImage>>? {

        // A null or empty trip id returns null with no request; otherwise it is sent as a
        // plain-text part.
        val session = accountRepository.tripId?.takeIf { it.isNotEmpty() }

        session?.let {
            val tripId = it.toRequestBody("text/plain".toMediaTypeOrNull())
            tripId?.let {
                // If the first image part cannot be built, the whole upload is skipped; a missing
                // second or third image is passed as a null part.
                val image1Part = buildImagePart(imageUri1, 1, context) ?: return null
                val image2Part = buildImagePart(uri, 2, context)
                val image3Part = buildImagePart(uri1, 3, context)

                return uploadApi.uploadImage(it, image1Part, image2Part, image3Part)
                    .t(a_2.c()).j {
                        s_2.k(it)
                    }
            }
        }

        return null
    }
}
