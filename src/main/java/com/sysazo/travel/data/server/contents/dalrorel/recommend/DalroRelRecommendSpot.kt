/*
 * Holds one recommended spot as Gson reads it from snake_case JSON keys, and converts it into the
 * app's SpotData model so it can be handled like any other spot. Each plain string becomes
 * Japanese-only MultiLangData, and addressCode is used both on the spot and on its prefecture.
 */
package com.sysazo.travel.data.server.contents.dalrorel.recommend

import androidx.databinding.ObservableBoolean
import com.google.gson.annotations.SerializedName
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Category
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.Prefecture
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.OpeningHours
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.SpotDetail
import com.sysazo.travel.data.server.mocha.TripAdvisor

data class DalroRelRecommendSpot(
    @SerializedName("trip_advisor")
    val tripAdvisor: TripAdvisor? = null,
    @SerializedName("address_code")
    val addressCode: String? = null,
    @SerializedName("is_ticket_affiliate")
    val isTicketAffiliate: Boolean? = null,
    val coord: Coordinate = Coordinate(),
    @SerializedName("category_name")
    val categoryName: String? = null,
    val code: String? = null,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("opening_hours")
    val openingHours: OpeningHours? = null,
    val name: String? = null,
    @SerializedName("prefectures_name")
    val prefecturesName: String? = null,
    @SerializedName("address_name")
    val addressName: String? = null,
    val introduction: String? = null
) {
    @Transient
    val isSaved = ObservableBoolean(false)

    /**
     * Builds a new SpotData on each access. details is null when imageUrl is null; otherwise it is
     * one SpotDetail holding one Image. isTtRecommend is always true.
     */
    val toSpotData: SpotData
        get() = SpotData(
            code,
            name = MultiLangData(ja = name),
            addressName = MultiLangData(ja = addressName),
            category = Category(name = categoryName),
            coord = coord,
            type = SpotDataType.SPOT.value,
            addressCode = addressCode,
            prefecture = Prefecture(addressCode = addressCode, name = prefecturesName),
            details = imageUrl?.let { listOf(SpotDetail(images = listOf(Image(path = imageUrl)))) },
            isTtRecommend = true
        )
}
