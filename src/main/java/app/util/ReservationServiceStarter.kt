/*
 * Starts six data-loading services in one call. They cover saved spots, articles and model plans,
 * then plans and reservations, then collections. Each startService call returns without waiting
 * for its service to work, so the order here does not mean one load finishes before the next
 * begins.
 */
package app.util

import android.content.Context
import android.content.Intent
import com.sysazo.travel.intent.service.LoadCollectionsService
import com.sysazo.travel.intent.service.LoadMyPlansService
import com.sysazo.travel.intent.service.LoadMyReservationService
import com.sysazo.travel.intent.service.LoadSavedArticleIdListService
import com.sysazo.travel.intent.service.LoadSavedModelPlansService
import com.sysazo.travel.intent.service.LoadSavedSpotCodeListService

/**
 * データ読み込み系のサービス起動をまとめて行う
 */
object ReservationServiceStarter {

    /**
     * Sends every start request each time it is called. A service that is already running receives
     * another start request rather than a second instance.
     */
    fun startLoadingServices(context: Context) {
        // 保存データの取得
        context.startService(Intent(context, LoadSavedSpotCodeListService::class.java))
        context.startService(Intent(context, LoadSavedArticleIdListService::class.java))
        context.startService(Intent(context, LoadSavedModelPlansService::class.java))

        // プランと予約の取得
        context.startService(Intent(context, LoadMyPlansService::class.java))
        context.startService(Intent(context, LoadMyReservationService::class.java))

        // コレクションの取得
        context.startService(Intent(context, LoadCollectionsService::class.java))
    }

}
