/*
 * Stores a saved spot as flat, nullable fields and converts it to and from the server's SpotData.
 * setUp(SpotData) copies identifiers, names, address, image, first plan price and coordinates into
 * the fields, while setUp(SavedSpotCode) sets only the type and the one identifier that type
 * selects. The spotData getter rebuilds a SpotData from the fields and flags it as saved. The type
 * string drives spotType, getSpotTypeCode and which identifier setUp(SavedSpotCode) fills.
 */
package com.sysazo.travel.data.entity.saved

import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.contents.Category
import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.Prefecture
import com.sysazo.travel.data.server.contents.saved.SavedSpotCode
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.ProviderMultiLang
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.SpotDetail
import app.util.DistanceFormatter
import java.io.Serializable
import java.util.Date

data class SavedSpot(
    @JvmField
    var id: Long = 0L,
    @JvmField
    var type: String,
    @JvmField
    var code: String? = null,
    @JvmField
    var nodeId: String? = null,
    @JvmField
    var addressCode: String? = null,
    @JvmField
    var areaCode: String? = null,
    @JvmField
    var areaName: String? = null,
    @JvmField
    var providerId: String? = null,
    @JvmField
    var nameJa: String? = null,
    @JvmField
    var nameGet: String? = null,
    @JvmField
    var nameAnalytics: String? = null,
    @JvmField
    var categoryCode: String? = null,
    @JvmField
    var category: String? = null,
    @JvmField
    var addressJa: String? = null,
    @JvmField
    var addressGet: String? = null,
    @JvmField
    var imagePath: String? = null,
    @JvmField
    var rating: String? = null,
    @JvmField
    var price: String? = null,
    @JvmField
    var associatedPlanIds: List<String> = mutableListOf(),
    @JvmField
    var lat: Double = 0.0,
    @JvmField
    var lon: Double = 0.0,
    @JvmField
    var favoriteRegisterTime: Long = Long.MAX_VALUE
) : Serializable {

    /**
     * Declared in the class body, so this and isLoading are left out of the data class equals,
     * hashCode, toString and copy.
     */
    @JvmField
    var isAdded: Boolean = false

    @JvmField
    var isLoading: Boolean = false

    /**
     * Builds a new SpotData on each read with only the Japanese name and address; nameGet,
     * nameAnalytics, addressGet and price are not passed back.
     */
    val spotData: SpotData
        get() {
            val prefecture = Prefecture(areaCode, areaName)

            val category = Category(categoryCode, this.category)

            val provider = ProviderMultiLang(providerId)

            val name = MultiLangData(ja = nameJa)

            val addressName = MultiLangData(ja = addressJa)

            // If favoriteRegisterTime was never set, the Date below is built from the
            // Long.MAX_VALUE default.
            val spot = SpotData(
                code = code,
                nodeId = nodeId,
                name = name,
                category = category,
                addressCode = addressCode,
                addressName = addressName,
                prefecture = prefecture,
                coord = Coordinate(lat, lon),
                provider = provider,
                grade = rating,
                favoriteRegisterTime = Date(favoriteRegisterTime),
                type = type,
                details = if (imagePath.isNullOrEmpty()) {
                    // A null or empty imagePath gives no details; otherwise there is one detail
                    // holding one image with that path.
                    null
                } else {
                    listOf(
                        SpotDetail(
                            images = listOf(Image(path = imagePath))
                        )
                    )
                }
            )

            spot.isSaved.set(true)
            return spot
        }

    val spotType: SpotDataType
        get() = SpotDataType.fromValue(type)

    /**
     * Returns the field matching spotType, or an empty string when that field is null or the type
     * is none of the three.
     */
    fun getSpotTypeCode(): String {
        return when (spotType) {
            SpotDataType.SPOT -> code ?: ""
            SpotDataType.ADDRESS -> addressCode ?: ""
            SpotDataType.NODE -> nodeId ?: ""
            else -> ""
        }
    }

    fun setUp(savedSpotCode: SavedSpotCode) {
        // Skips only when both are empty; an empty type with a non-empty code still overwrites
        // type.
        if (savedSpotCode.type.isEmpty() && savedSpotCode.code.isEmpty()) {
            return
        }
        type = savedSpotCode.type
        // Only the field matching the new type keeps the code and the other two are cleared; e.g.
        // an address type with code 'X' sets addressCode 'X' and leaves code and nodeId null.
        code = if (spotType == SpotDataType.SPOT) savedSpotCode.code else null
        addressCode = if (spotType == SpotDataType.ADDRESS) savedSpotCode.code else null
        nodeId = if (spotType == SpotDataType.NODE) savedSpotCode.code else null
    }

    fun setUp(spot: SpotData) {
        // Type priority is code, nodeId, addressCode, then spot.type, so a spot with both code and
        // nodeId becomes SPOT; all three identifiers are still copied below.
        type = when {
            !spot.code.isNullOrEmpty() -> SpotDataType.SPOT.value
            !spot.nodeId.isNullOrEmpty() -> SpotDataType.NODE.value
            !spot.addressCode.isNullOrEmpty() -> SpotDataType.ADDRESS.value
            !spot.type.isNullOrEmpty() -> spot.type ?: ""
            else -> ""
        }
        code = spot.code
        nodeId = spot.nodeId
        addressCode = spot.addressCode
        // A missing prefecture stores empty strings, not null.
        areaCode = spot.prefecture?.addressCode.orEmpty()
        areaName = spot.prefecture?.name.orEmpty()
        providerId = spot.provider.id
        nameJa = spot.name.ja
        nameGet = spot.name.get()
        nameAnalytics = spot.name.analyticsString
        categoryCode = spot.category.code
        category = spot.category.name
        addressJa = spot.addressName?.ja
        addressGet = spot.addressName?.get()
        // Falls back to the first ticket image when the spot has no detail image
        imagePath = spot.details?.firstOrNull()?.images?.firstOrNull()?.path
                ?: spot.ticketSales?.firstOrNull()?.tickets?.firstOrNull()?.image
        rating = spot.grade
        // Null or empty plans give a null price; otherwise the first plan's price is formatted
        // after a yen sign.
        price = spot.plans?.takeIf { it.isNotEmpty() }?.let { "¥${DistanceFormatter.formatNumber(it.first().price)}" }
        lat = spot.coord.lat
        lon = spot.coord.lon
        // A spot without a registration time is stamped with the current time.
        favoriteRegisterTime = spot.favoriteRegisterTime?.time ?: System.currentTimeMillis()
    }

    companion object {
        /**
         * Java serialization checks this value on reading, so changing it makes previously
         * serialized SavedSpot objects unreadable.
         */
        private const val serialVersionUID: Long = 2727834907102983114L
    }
}
