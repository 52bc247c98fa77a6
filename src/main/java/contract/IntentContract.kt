/*
 * Passes a caller-built Intent through unchanged and wraps the raw result code and returned Intent
 * in an ActivityResult, with no further parsing.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class IntentContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}
