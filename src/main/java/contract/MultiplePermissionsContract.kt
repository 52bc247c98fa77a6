package contract

import android.content.Intent

object MultiplePermissionsContract {

    /**
     * The permission request intent that the activity result registry turns into a request.
     */
    fun createRequestIntent(permissions: Array<String>): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
}
