/*
 * Queries MediaStore's external images on the IO dispatcher, sorted by date added with the newest
 * first, and groups their content URIs by local calendar day. Since rows arrive newest first and
 * LinkedHashMap keeps insertion order, days come out newest first, and each day's URIs keep that
 * order too. A null cursor gives an empty map.
 */
package common

import android.content.ContentUris
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Loads the device's pictures, newest first, grouped by the day they were added: each key is the
 * day (yyyy/MM/dd), its value the content URIs of that day's pictures.
 */
object ImageLoader {

    private val dayFormat = DateTimeFormatter.ofPattern("yyyy/MM/dd")

    suspend fun load(request: ImageRequest): Map<String, List<String>> = withContext(Dispatchers.IO) {
        val images = LinkedHashMap<String, MutableList<String>>()
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED)
        request.activity.contentResolver.query(
            uri, projection, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            while (cursor.moveToNext()) {
                // DATE_ADDED is in seconds since the epoch and becomes a day in the device's time
                // zone; two pictures added just before and just after local midnight land under
                // different keys.
                val day = Instant.ofEpochSecond(cursor.getLong(dateColumn))
                    .atZone(ZoneId.systemDefault()).format(dayFormat)
                val imageUri = ContentUris.withAppendedId(uri, cursor.getLong(idColumn))
                images.getOrPut(day) { mutableListOf() }.add(imageUri.toString())
            }
        }
        images
    }
}
