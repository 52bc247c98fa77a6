package reminder

import java.util.concurrent.TimeUnit

/**
 * The account limit reminder: its notification, the request code of its tap and its unique work.
 */
object AccountLimitNotification {
    const val notificationId = 2001
    const val requestCode = 2001
    const val workName = "account_limit_reminder"

    /** Delay from the last start of a logged-in app until the reminder is posted. */
    fun interval(): Pair<Long, TimeUnit> = 30L to TimeUnit.DAYS
}
