package intent

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the deep link that a dynamic link carries, through the app's own link handling.
 */
object DynamicLinkHandler {

    /**
     * Returns true when the link was handed on (the caller finishes), false when there is none
     * (the caller opens home).
     */
    fun handle(context: Context, deepLink: Uri?): Boolean {
        if (deepLink == null) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, deepLink)
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        context.startActivity(intent)
        return true
    }
}
