/*
 * Builds Facebook Graph API POST requests to me/staging_resources that upload an image under the
 * parameter file. stageImageUri dispatches on the Uri scheme and hands file Uris to
 * stageImageFile, which opens the file read-only. Both functions only construct the GraphRequest
 * and leave sending it to the caller.
 */
package app.staging

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.internal.Utility
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.FacebookException
import java.io.File
import java.io.FileNotFoundException

/**
 * 画像をFacebookにアップロードするためのオブジェクト
 */
object ImageStagingHelper {

    /**
     * [imageUri]をステージングURIとして登録する。
     *
     * @param [accessToken] ユーザーアクセストークン
     * @param [imageUri] ステージングするURI
     * @param [callback] ステージング後に呼ばれるコールバック
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImageUri(accessToken: AccessToken?,
                      imageUri: Uri,
                      callback: GraphRequest.Callback?): GraphRequest? {

        var stagingRequest: GraphRequest? = null
        val path = imageUri.path
        // A file Uri whose path is null does not take this branch. It is not a content Uri either,
        // so it ends in the exception below.
        if (Utility.isFileUri(imageUri) && path != null) {
            stagingRequest = stageImageFile(accessToken, File(path), callback)
        } else if (Utility.isContentUri(imageUri)) {
            // The MIME type is always image/png here, whatever the image's real format.
            val imageFile = GraphRequest.ParcelableResourceWithMimeType(imageUri, "image/png")
            val parameters = Bundle(1).apply {
                putParcelable("file", imageFile)
            }
            stagingRequest = GraphRequest(accessToken,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback)
        } else {
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
        return stagingRequest
    }

    /**
     * [imageFile]をステージングURIとして登録する。
     *
     * @param [accessToken] ユーザーアクセストークン
     * @param [imageFile] ステージングする画像ファイル
     * @param [callback] ステージング後に呼ばれるコールバック
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImageFile(accessToken: AccessToken?,
                       imageFile: File?,
                       callback: GraphRequest.Callback?): GraphRequest? {

        // Opening throws FileNotFoundException when the file cannot be opened, and both functions
        // declare that exception.
        val descriptor = ParcelFileDescriptor.open(
            imageFile,
            ParcelFileDescriptor.MODE_READ_ONLY
        )
        // This local name shadows the imageFile parameter. From here on it refers to the
        // descriptor-backed resource, again typed image/png.
        val imageFile = GraphRequest.ParcelableResourceWithMimeType(descriptor, "image/png")
        val parameters = Bundle(1).apply {
            putParcelable("file", imageFile)
        }
        return GraphRequest(accessToken,
            "me/staging_resources",
            parameters,
            HttpMethod.POST,
            callback)
    }
}
