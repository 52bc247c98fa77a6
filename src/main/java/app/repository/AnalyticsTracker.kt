/*
 * Sends analytics events through TrackerWrapper and adds device and location details to each one.
 * Every public send method turns resource ids into strings and passes the work to a private
 * helper. Each helper waits for one address lookup, moves the callback to the io scheduler, builds
 * a parameter map and adds it as an event. sendEventLog and flushEvents share the fields from
 * buildBaseParams, while sendActionLog builds its own map from category, action and label.
 * flushEvents also wraps an "open" event in a start and end session pair and then uploads.
 */
package app.repository

import android.content.Context
import android.location.Address
import app.util.GeoLocationUtils
import app.util.Logger
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.PrefTreasureDataStorage
import com.sysazo.uuid.UuidHelper
import disposables.b_2 as CompositeDisposable
import java.io.IOException
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import tracking.TrackerWrapper

/**
 * [EventSender] 実装クラス.
 */
class AnalyticsTracker(
        private val context: Context,
        private val accountRepository: UserSessionApi,
        private val prefTreasureDataStorage: PrefTreasureDataStorage
) : EventLogRepository {

    /**
     * Used as the table for flushEvents, sendScreenEvent and the action logs, paired with
     * DATABASE_NAME or a fixed database string.
     */
    private val TABLE_NAME = "travel_event"
    private val DATABASE_NAME = "travel_app_event"

    override fun getString(resId: Int) = context.getString(resId)

    /**
     * Both ids are resource ids, so an unknown id makes context.getString throw before any address
     * lookup starts.
     */
    override fun sendEvent(categoryId: Int, actionId: Int, label: String?) {
        val category = context.getString(categoryId)
        val action = context.getString(actionId)
        sendActionLog(category, action, label)
    }

    override fun sendEventWithLabel(categoryId: Int, action: String, label: String?) {
        val category = context.getString(categoryId)
        sendActionLog(category, action, label)
    }

    /**
     * Goes to a fixed table and database with event type "external_activation", unlike
     * sendScreenEvent, which uses this class's own table and database.
     */
    override fun sendScreenView(eventId: String) {
        sendEventLog("tourism_promotion", "content_event", "external_activation", eventId)
    }

    override fun sendScreenEvent(eventType: String, eventId: String) {
        sendEventLog(TABLE_NAME, DATABASE_NAME, eventType, eventId)
    }

    /**
     * Uses the same fixed table and database as sendScreenView, but with event type "click".
     */
    override fun sendErrorEvent(eventId: String) {
        sendEventLog("tourism_promotion", "content_event", "click", eventId)
    }

    /**
     * The label is also a resource id, so it is always non-null here and is sent whenever the
     * resolved string is non-empty.
     */
    override fun sendProgressEvent(categoryId: Int, actionId: Int, labelId: Int) {
        val category = context.getString(categoryId)
        val action = context.getString(actionId)
        sendActionLog(category, action, context.getString(labelId))
    }

    /**
     * Each call makes its own bag, and doFinally hands it to bag.f() when the stream ends.
     */
    override fun flushEvents() {
        val bag = CompositeDisposable()
        bag.add(GeoLocationUtils.getAddressObservable(context)
                .observeOn(Schedulers.io())
                .doFinally { bag.f() }
                .subscribe({ address, _ ->
                    val params = buildBaseParams(address).toMutableMap()
                    // Set after the base params, so this is the only event type value in the map.
                    params["nt_event_type"] = "open"

                    try {
                        // getAdvertisingIdInfo blocks, and observeOn(Schedulers.io()) runs this
                        // callback off the caller's thread. If Play services fail, the error is
                        // ignored and the event is still sent, just without nt_advid.
                        val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                        // When the user has limited ad tracking, the nt_advid key is left out
                        // completely.
                        if (!advertisingInfo.isLimitAdTrackingEnabled) {
                            params["nt_advid"] = advertisingInfo.id
                        }
                    } catch (ignore: IOException) {
                    } catch (ignore: GooglePlayServicesNotAvailableException) {
                    }

                    // flushEvents is the only method here that wraps its event in a session and
                    // calls uploadEvents.
                    TrackerWrapper.getInstance().startSession(TABLE_NAME, DATABASE_NAME)
                    TrackerWrapper.getInstance().addEvent(TABLE_NAME, DATABASE_NAME, params)
                    TrackerWrapper.getInstance().endSession(TABLE_NAME, DATABASE_NAME)
                    TrackerWrapper.getInstance().uploadEvents()
                }))
    }

    /**
     * 基本的なパラメータを構築する.
     */
    private fun buildBaseParams(address: Address?): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            this["nt_uid"] = UuidHelper.loadUuid(context, R.string.project_keyword)

            // getTripId is read twice; null or "" leaves nt_trip_id out.
            if (!accountRepository.getTripId().isNullOrEmpty()) {
                this["nt_trip_id"] = accountRepository.getTripId()
            }

            this["nt_sid"] = "nt_app"
            // The language comes from the default locale while the country comes from stored
            // prefs, so the pair can mix, for example "en" with a stored "JP".
            this["nt_locale_lang"] = Locale.getDefault().language
            this["nt_locale_country"] = prefTreasureDataStorage.getCountryCode()

            // 位置情報は日本国内の場合のみ付与する
            if (address?.countryCode == Locale.JAPAN.country) {
                // Example: countryCode "JP" matches Locale.JAPAN.country and adds both
                // coordinates, while "US" or a null address leaves both keys out.
                this["nt_lat"] = address?.latitude
                this["nt_lon"] = address?.longitude
            }
        }
    }

    /**
     * Actionログ送信.
     *
     * @param category カテゴリー
     * @param action アクション
     * @param label ラベル
     */
    private fun sendActionLog(category: String, action: String, label: String?) {
        val bag = CompositeDisposable()
        bag.add(GeoLocationUtils.getAddressObservable(context)
                .observeOn(Schedulers.io())
                .doFinally { bag.f() }
                .subscribe({ address, _ ->
                    val params = mutableMapOf<String, Any?>().apply {
                        // 共通パラメータ
                        this["nt_category"] = category
                        this["nt_action"] = action
                        // A null or "" label adds no nt_label key.
                        if (!label.isNullOrEmpty()) {
                            // 任意パラメータ
                            this["nt_label"] = label
                        }

                        // Unlike buildBaseParams, this map has no trip id, sid or locale keys.
                        this["nt_uid"] = UuidHelper.loadUuid(context, R.string.project_keyword)

                        try {
                            val advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                            if (!advertisingInfo.isLimitAdTrackingEnabled) {
                                this["nt_advid"] = advertisingInfo.id
                            }
                        } catch (ignore: IOException) {
                        } catch (ignore: GooglePlayServicesNotAvailableException) {
                        }

                        // Uses the same Japan-only rule as buildBaseParams.
                        if (address?.countryCode == Locale.JAPAN.country) {
                            this["nt_lat"] = address?.latitude
                            this["nt_lon"] = address?.longitude
                        }
                    }

                    // Shares TABLE_NAME but writes to the fixed database
                    // "travel_app_action_event".
                    TrackerWrapper.getInstance().addEvent(TABLE_NAME, "travel_app_action_event", params)
                    Logger.debug(Logger.getTag(EventSender::class.java),
                            "sendActionEventLog(): $category : $action : $label")
                }))
    }

    /**
     * イベントログ送信.
     *
     * @param table テーブル名
     * @param database データベース名
     * @param type イベントタイプ
     * @param targetId イベントID
     */
    private fun sendEventLog(table: String, database: String, type: String, targetId: String) {
        val bag = CompositeDisposable()
        bag.add(GeoLocationUtils.getAddressObservable(context)
                .observeOn(Schedulers.io())
                .doFinally { bag.f() }
                .subscribe({ address, _ ->
                    val params = buildBaseParams(address).toMutableMap()
                    // buildBaseParams never sets these two keys, so nothing is overwritten.
                    params["nt_event_type"] = type
                    params["nt_event_id"] = targetId
                    TrackerWrapper.getInstance().addEvent(table, database, params)
                }))
    }
}
