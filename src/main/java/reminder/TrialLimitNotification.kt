package reminder

import java.util.concurrent.TimeUnit

/**
 * The reminder that the free trial is about to end: posted once, two days before a seven-day trial ends.
 */
object TrialLimitNotification {
    const val notificationId = 2001
    const val workName = "trial_limit_reminder"
    private const val DELAY_DAYS = 5L

    /** The delay from the start of the trial to the reminder, as WorkManager takes it. */
    fun interval(): Pair<Long, TimeUnit> = DELAY_DAYS to TimeUnit.DAYS
}
