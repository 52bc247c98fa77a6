/*
 * Requests a single runtime permission and reports whether it was granted. createIntent reuses the
 * multiple-permission request intent with a one-element array, and a permission that is already
 * held is answered at once as true.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        return MultiplePermissionsContract.createRequestIntent(arrayOf(input))
    }

    // A permission that is already granted needs no request.
    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        if (ContextCompat.checkSelfPermission(
                context,
                input
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return SynchronousResult(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        val permissionResults =
            intent?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // A non-OK result, a missing intent or a missing grant array gives false. Otherwise any
        // granted entry gives true, which for the single permission requested means that
        // permission was granted.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return false
        }
        if (permissionResults == null) return false
        for (r in permissionResults) {
            if (r == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

}
