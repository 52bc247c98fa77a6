/*
 * Sends user-action logs through the trip-summary request, but only once the repository's trigger
 * is initialized, and keeps view logs from being sent twice. logUserAction checks the trigger,
 * checks and records entries in pendingLogs, writes a debug line of the log's fields, then
 * subscribes to the request and reports failures to the error log. clearInterestedLogs and
 * clearLogs shrink pendingLogs so that matching view logs can be sent again.
 */
package app.collection

import android.annotation.SuppressLint
import disposables.d_2
import app.location.permission.FragmentHost
import analytics.EventType
import analytics.TargetType
import app.repository.ShortcutApi
import app.repository.DalroRelApi
import app.repository.UserSessionApi
import app.util.ItemBase
import app.util.Logger

class DalroRelLogStore(
    private val dalroRelRepository: DalroRelApi,
    private val dalroRelLogRepository: ShortcutApi,
    private val accountRepository: UserSessionApi,
    private val accumulateMoveInfoHelper: FragmentHost
) : PlanMapContract {

    /**
     * View logs already sent. Repeats are suppressed until clearInterestedLogs or clearLogs removes them.
     */
    private val pendingLogs: MutableList<ItemBase> = mutableListOf()

    @SuppressLint("CheckResult")
    override fun logUserAction(logType: ItemBase) {
        // Before the trigger is initialized, nothing is recorded or sent, so a view dropped here
        // is not marked as sent and can go out on a later call.
        if (!dalroRelRepository.isTriggerInitialized()) {
            return
        }
        // 重複ログを送らない
        if (pendingLogs.contains(logType)) {
            return
        }
        // Only EVENT_VIEW logs are remembered, so logs of any other genre pass the duplicate check
        // on every call; the check uses ItemBase equality.
        if (logType.genre == EventType.EVENT_VIEW) {
            pendingLogs.add(logType)
        }
        Logger.debug(
            "TTUserActionLog",
            logType.toString() +
                "index:${logType.rank}" +
                ",filter:${logType.detail?.value}" +
                ",word:${logType.title}" +
                ",tab:${logType.name}" +
                ",size:${logType.count}" +
                ",setting:${logType.url}" +
                ",recommend:${logType.score}" +
                ",id:${logType.note}" +
                ",code:${logType.code}" +
                ",codes:${logType.label}" +
                ",from:${logType.image?.label}" +
                ",section:${logType.place?.label}" +
                ",favorite:${logType.event?.value}" +
                ",category:${logType.description}" +
                ",eval:${logType.position}"
        )

        // Holds the subscription so it is disposed when the request finishes
        var disposable = d_2.a()

        // The view log was added to pendingLogs before this request, so a failed request still
        // suppresses later repeats of the same log.
        dalroRelLogRepository
            .fetchTripSummary(logType)
            .f { disposable = it }
            .d { disposable.dispose() }
            .r(
                {},
                {
                    // An error without a message logs the repository's triggerKey in its place.
                    Logger.error(
                        Logger.getTag(PlanMapContract::class.java),
                        it.message ?: dalroRelRepository.triggerKey
                    )
                }
            )
    }

    override fun clearInterestedLogs() {
        // Only interested spot and interested article entries are removed; every other remembered
        // view log stays suppressed until clearLogs.
        pendingLogs.removeAll {
            it.status == TargetType.TARGET_INTERESTED_SPOT || it.status == TargetType.TARGET_INTERESTED_ARTICLE
        }
    }

    override fun clearLogs() {
        pendingLogs.clear()
    }
}
