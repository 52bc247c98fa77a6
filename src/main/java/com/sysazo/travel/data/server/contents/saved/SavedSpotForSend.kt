/*
 * Builds the payload that sends a saved spot for a trip, from either a stored SavedSpot or a
 * SpotData. Both secondary constructors pick one identifier by the same priority and tag it with
 * the matching SpotDataType, so code and type describe the same source field. The @c_2 annotations
 * set snake_case JSON keys for the multi-word fields.
 */
package com.sysazo.travel.data.server.contents.saved

import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.entity.saved.SavedSpot
import com.sysazo.travel.data.server.contents.FavoriteAssociatedInfo
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.SpotData
import com.google.gson.annotations.SerializedName as c_2
data class SavedSpotForSend(
    @c_2("trip_id")var tripId: String,
    var code: String? = null,
    var type: String? = null,
    var name: String? = null,
    var coord: Coordinate? = Coordinate(),
    var lang: String,
    @c_2("address_code")var addressCode: String?,
    @c_2("address_name")var addressName: String?,
    @c_2("associated_info") var associatedInfo: FavoriteAssociatedInfo?
) {
    companion object {
        /**
         * Priority is spot code, then node id, then address code, and empty strings count as
         * missing. For example, code "" with node id "N1" yields "N1". pickType must keep this
         * order.
         */
        private fun pickCode(code: String?, nodeId: String?, addressCode: String?) = when {
            code.isNullOrEmpty().not() -> code
            nodeId.isNullOrEmpty().not() -> nodeId
            addressCode.isNullOrEmpty().not() -> addressCode
            else -> null
        }

        private fun pickType(code: String?, nodeId: String?, addressCode: String?) = when {
            code.isNullOrEmpty().not() -> SpotDataType.SPOT.value
            nodeId.isNullOrEmpty().not() -> SpotDataType.NODE.value
            addressCode.isNullOrEmpty().not() -> SpotDataType.ADDRESS.value
            else -> null
        }

        /**
         * Falls back to nameGet whenever nameJa is null or empty, even if nameGet is itself null.
         */
        private fun pickName(nameJa: String?, nameGet: String?) = when {
            nameJa.isNullOrEmpty().not() -> nameJa
            else -> nameGet
        }
    }

    constructor(savedSpot: SavedSpot, tripId: String, langCode: String) : this(
        tripId = tripId,
        code = pickCode(savedSpot.code, savedSpot.nodeId, savedSpot.addressCode),
        type = pickType(savedSpot.code, savedSpot.nodeId, savedSpot.addressCode),
        name = pickName(savedSpot.nameJa, savedSpot.nameGet),
        coord = Coordinate(savedSpot.lat, savedSpot.lon),
        lang = langCode,
        addressCode = savedSpot.addressCode,
        addressName = savedSpot.addressGet,
        associatedInfo = FavoriteAssociatedInfo(savedSpot.associatedPlanIds)
    )
    /**
     * Unlike the SavedSpot constructor, this one passes the spot's coordinate through unchanged
     * and sends no associated info.
     */
    constructor(spot: SpotData, tripId: String, langCode: String) : this(
        tripId,
        pickCode(spot.code, spot.nodeId, spot.addressCode),
        pickType(spot.code, spot.nodeId, spot.addressCode),
        spot.name.get(),
        spot.coord,
        langCode,
        spot.addressCode,
        spot.addressName?.get(),
        null
    )
}
