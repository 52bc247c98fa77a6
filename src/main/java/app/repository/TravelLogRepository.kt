package app.repository

import app.api.DalroRelApi
import app.util3.ItemBase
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
        // The request runs on the IO scheduler. Numeric fields become strings through safe calls,
        // so an absent rank, count, score or position is sent as null.
        return dalroRelApi.sendUseLog(
                genre = logType.genre.value,
                rank = logType.rank?.toString(),
                detail = logType.detail?.value.toString(),
                name = logType.title,
                subName = logType.name,
                price = logType.count?.toString(),
                note = logType.note,
                memo = logType.label,
                code = logType.code,
                point = logType.score?.toString(),
                poiCode = logType.image?.label,
                infoName = logType.place?.label,
                event = logType.event?.value.toString(),
                infoPop = logType.description,
                rowNumber = logType.position?.toString(),
                sendUrl = logType.url,
                cId = logType.category.label,
                aCode = logType.subCategory?.value,
                push = logType.status?.value
        ).t(Schedulers.io())
    }
}
