package app.common

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.IOException
import java.net.URL
import java.net.URLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the image at a URL into the device's pictures, under the URL's file name. A failed
 * download throws and leaves no entry behind.
 */
class ImageDownloader @Inject constructor(private val context: Context) {

    suspend fun download(url: String) = withContext(Dispatchers.IO) {
        val name = url.substringAfterLast('/').substringBefore('?')
            .ifEmpty { "image_${System.currentTimeMillis()}.jpg" }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(name) ?: "image/jpeg")
            // Before API 29 the column does not exist and the store picks the pictures folder itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("No entry for $name")
        try {
            URL(url).openStream().use { input ->
                val output = resolver.openOutputStream(uri) ?: throw IOException("Cannot write $name")
                output.use { input.copyTo(it) }
            }
        } catch (e: IOException) {
            resolver.delete(uri, null, null)
            throw e
        }
    }
}
