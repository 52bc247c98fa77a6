/*
 * Sends one ItemBase as a log event by spreading its fields into the positional parameters of
 * DalroRelApi.logEvent, then returns the result of calling t with Schedulers.io().
 */
package app.repository

import app.api.DalroRelApi
import app.util.ItemBase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * ログを送信するリポジトリ.
 *
 * @param dalroRelApi [DalroRelApi]
 */
class TravelLogRepository constructor(
        private val dalroRelApi: DalroRelApi
) : ShortcutApi {

    /**
     * ログを送信する.
     *
     * @param logType 送信するログ
     */
    override fun fetchTripSummary(logType: ItemBase): zl.s_2<Unit> {
        // The argument order must match logEvent's parameters. Absent optional fields pass null,
        // and numbers go through toString, so rank 3 becomes "3" and a null rank becomes null.
        // genre and category are read without null checks.
        return dalroRelApi.logEvent(
                logType.genre.value,
                logType.rank?.toString(),
                logType.detail?.value?.toString(),
                logType.title,
                logType.name,
                logType.count?.toString(),
                logType.note,
                logType.label,
                logType.code,
                logType.score?.toString(),
                logType.image?.label,
                logType.place?.label,
                logType.event?.value?.toString(),
                logType.description,
                logType.position?.toString(),
                logType.url,
                logType.category.value,
                logType.subCategory?.value,
                logType.status?.value
        ).t(Schedulers.io())
    }
}
