package reminder

import java.util.concurrent.TimeUnit

/**
 * The reminder that a guest's use is limited until an account is made: posted once, a week after it is scheduled.
 */
object AccountLimitNotification {
    const val notificationId = 2002
    const val requestCode = 2002
    const val workName = "account_limit_reminder"
    private const val DELAY_DAYS = 7L

    /** The delay before the reminder, as WorkManager takes it. */
    fun interval(): Pair<Long, TimeUnit> = DELAY_DAYS to TimeUnit.DAYS
}
