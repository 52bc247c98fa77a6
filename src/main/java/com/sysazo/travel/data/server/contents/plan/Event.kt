/*
 * Models one plan event, mapped by Gson and Parcelable, with start and end times as strings, a
 * type code, and a Poi or a Move. The secondary constructor turns a SpotData into a point event by
 * building its Poi, a time window and a recommend flag. The thumbnail members pick an image URL
 * from mainImage and the Poi images. deepCopy rebuilds the event with the Poi and Move copied
 * through their own deepCopy.
 */
package com.sysazo.travel.data.server.contents.plan

import android.os.Parcelable
import analytics.RecommendFlag
import com.google.gson.annotations.SerializedName
import com.sysazo.travel.constants.AffiliateReservationType
import com.sysazo.travel.constants.PlanItemType
import com.sysazo.travel.constants.SpotEditAction
import com.sysazo.travel.data.server.mocha.SpotData
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Parcelize
data class Event(
    @SerializedName("start_time") var startTime: String? = null,
    @SerializedName("end_time") var endTime: String? = null,
    // 種別
    @SerializedName("event_type") var eventType: String? = null,
    var poi: Poi? = null,
    var move: Move? = null,
    @SerializedName("operation_type") var operationType: String? = null,
    // 観光列車かどうか
    @SerializedName("sightseeing_train") val isSightseeingTrain: Boolean = false,
    // スポットに対するメイン画像
    @SerializedName("main_image") val mainImage: PlanImage? = null,
    // Travel Trigger の推薦種別、このイベントの Travel Trigger 推薦の有無・種別を示す
    @SerializedName("travel_trigger_recommend_type") var ttRecommendType: Int = RecommendFlag.NO_RECOMMEND.value,
) : Parcelable {

    /**
     * Delegates to the primary constructor so every field starts at its default, then overwrites
     * only the fields set below.
     */
    constructor(spotData: SpotData, time: LocalDateTime? = null) : this() {
        val poi = Poi().apply {
            coord = spotData.coord
            // A new spot stays a fixed 60 minutes, and this value also sets the end time below.
            stayTime = 60
            type = spotData.spotType.value
            code = spotData.spotTypeCode
            addressCode = spotData.addressCode
            // Images from every detail are flattened in order, and a spot with no detail images
            // gets null rather than an empty list.
            images = spotData.details.orEmpty()
                .flatMap { detail -> detail.images.orEmpty() }
                .mapTo(mutableListOf()) { image ->
                    PlanImage().apply {
                        url = image.path
                    }
                }
                .ifEmpty { null }
            name = Name(spotData.name)
            addressName = Name(spotData.addressName)
            memo = spotData.memo
            affiliate = Affiliate().apply {
                // The first non-null affiliate wins, checked as hotel, activity, gourmet, then car
                // rental; if none is set, type stays unset and takeIf drops the whole Affiliate to
                // null.
                when {
                    spotData.hotelAffiliate != null -> type =
                        AffiliateReservationType.HOTEL.code
                    spotData.ticketAffiliate != null -> type =
                        AffiliateReservationType.ACTIVITY.code
                    spotData.gourmetAffiliate != null -> type =
                        AffiliateReservationType.GOURMET.code
                    spotData.carRentalAffiliate != null -> type =
                        AffiliateReservationType.CAR_RENTAL.code
                }
            }.takeIf { it.type.orEmpty().isNotEmpty() }
        }
        if (time != null) {
            // Without a time, both times stay null; otherwise the local time gets a fixed +09:00
            // offset with no zone conversion, so 10:00 gives a start ending T10:00:00+09:00 and an
            // end ending T11:00:00+09:00.
            startTime = time.atOffset(ZoneOffset.ofHours(9))
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            endTime = time.plusMinutes(poi.stayTime.toLong())
                .atOffset(ZoneOffset.ofHours(9))
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
        eventType = PlanItemType.POINT.code
        operationType = SpotEditAction.POI_PUT.value
        this.poi = poi
        // isTtRecommend selects OTHER_THAN_NTJ, and otherwise the value is NO_RECOMMEND, the same
        // as the field default.
        ttRecommendType = if (spotData.isTtRecommend) {
            RecommendFlag.OTHER_THAN_NTJ
        } else {
            RecommendFlag.NO_RECOMMEND
        }.value
    }

    /**
     * When skipMainImage is true, only the first Poi image is used; otherwise this defers to
     * spotThumbnailImage.
     */
    fun spotThumbnailImage(skipMainImage: Boolean): String? {
        return if (skipMainImage) {
            poi?.images?.firstOrNull()?.url
        } else {
            spotThumbnailImage
        }
    }

    val spotThumbnailImage: String?
        get() {
            // mainImage takes priority over the first Poi image, and the result is null when both
            // are absent.
            return mainImage?.url ?: poi?.images?.firstOrNull()?.url
        }

    /**
     * Poi and Move are copied by default, mainImage is passed as the same instance, and named
     * arguments override single fields.
     */
    fun deepCopy(
        startTime: String? = this.startTime,
        endTime: String? = this.endTime,
        eventType: String? = this.eventType,
        poi: Poi? = this.poi?.deepCopy(),
        move: Move? = this.move?.deepCopy(),
        operationType: String? = this.operationType,
        isSightseeingTrain: Boolean = this.isSightseeingTrain,
        mainImage: PlanImage? = this.mainImage,
        ttRecommndType: Int = this.ttRecommendType,
    ) = Event(
        startTime,
        endTime,
        eventType,
        poi,
        move,
        operationType,
        isSightseeingTrain,
        mainImage,
        ttRecommndType,
    )
}
