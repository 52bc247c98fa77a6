package intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.intent.ExternalIntentFirstFragmentFactory
import com.sysazo.travel.ui.BottomNavigationActivity
import com.sysazo.travel.ui.BottomTabType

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
        // A shared collection's page opens the plan tab's list with the collection, which joins it.
        val collectionId = deepLink.getQueryParameter("collection_id")
        if (deepLink.lastPathSegment == "collection" && !collectionId.isNullOrEmpty()) {
            val args = Bundle().apply { putString("key_collection_id", collectionId) }
            context.startActivity(BottomNavigationActivity.createLaunchIntent(context, BottomTabType.PLAN,
                ExternalIntentFirstFragmentFactory.Destination.COLLECTION, args))
            return true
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
