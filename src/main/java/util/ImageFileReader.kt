package util

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException

object ImageFileReader {

    /**
     * Returns null when the uri cannot be opened or read.
     */
    fun readBytes(contentResolver: ContentResolver, uri: Uri): ByteArray? =
        try {
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: IOException) {
            null
        }
}
