/*
 * Builds road width data for one mesh from Geobuf protobuf bytes. createFromProtoBufData parses
 * the bytes and walks every feature, reading its center point and properties. Each feature becomes
 * a point feature, plus a line feature when it has a line geometry, and both share one property
 * object. Every coordinate passes through getBaseDatumLocation, which picks how it is handled from
 * the caller's datum. Empty input, a null parse result and the caught parse or index errors all
 * yield the empty value from createDefaultValue.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadwidth

import com.google.protobuf.InvalidProtocolBufferException
import com.sysazo.components.common.location.NTDatum
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.common.location.NTLocationUtil
import com.sysazo.components.map3.options.access.loader.common.value.common.protobuf.Geobuf
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTGeoBufRoot
import com.sysazo.components.map3.options.access.loader.common.value.roadwidth.parse.NTRoadWidthMultiLineFeature
import com.sysazo.components.map3.options.access.loader.common.value.roadwidth.parse.NTRoadWidthMultiPointFeature
import com.sysazo.components.map3.options.access.loader.common.value.roadwidth.parse.NTRoadWidthProperty

/**
 * Road width mesh value class.
 */
class NTRoadWidthMainInfo private constructor(
        val lineFeatureList: List<NTRoadWidthMultiLineFeature>,
        val pointFeatureList: List<NTRoadWidthMultiPointFeature>) {

    companion object {
        private const val KEY_CENTER_POS_LAT = "center_pos_lat"
        private const val KEY_CENTER_POS_LON = "center_pos_lon"
        private const val KEY_LANE_WIDTH_CM = "lane_width_cm"
        private const val KEY_ROAD_TYPE = "road_type"
        private const val KEY_IS_ONEWAY = "is_oneway"
        private const val KEY_LINK_ID = "link_id"

        /**
         * Two empty lists stand for no data; this is returned for empty input and on every failure
         * path.
         */
        fun createDefaultValue(): NTRoadWidthMainInfo {
            return NTRoadWidthMainInfo(emptyList(), emptyList())
        }

        fun createFromProtoBufData(protoBufData: ByteArray, baseDatum: NTDatum): NTRoadWidthMainInfo {
            if (protoBufData.isEmpty()) {
                return createDefaultValue()
            }

            val lineFeatureList = ArrayList<NTRoadWidthMultiLineFeature>()
            val pointFeatureList = ArrayList<NTRoadWidthMultiPointFeature>()
            try {
                // A null parse result or a null root ends parsing early with the empty value.
                val bufData = Geobuf.Data.parseFrom(protoBufData) ?: return createDefaultValue()
                val dataOrigin = NTGeoBufRoot.parse(bufData, false) ?: return createDefaultValue()
                // Each feature adds exactly one point feature, but the line list can be shorter,
                // so the two lists need not line up by index.
                for (dataFeature in dataOrigin.features) {
                    // プロパティが存在するので、Pointは全て追加する
                    val latitude: Double = dataFeature.getPropertyAsDouble(KEY_CENTER_POS_LAT)
                    val longitude: Double = dataFeature.getPropertyAsDouble(KEY_CENTER_POS_LON)
                    val locationCenter = getBaseDatumLocation(NTGeoLocation(latitude, longitude), baseDatum)

                    // Lane width and road type are read as Long and narrowed with toInt, which
                    // keeps only the low 32 bits.
                    val property = NTRoadWidthProperty(
                            dataFeature.getPropertyAsLong(KEY_LANE_WIDTH_CM).toInt(),
                            dataFeature.getPropertyAsLong(KEY_ROAD_TYPE).toInt(),
                            locationCenter.latitude,
                            locationCenter.longitude,
                            dataFeature.getPropertyAsBool(KEY_IS_ONEWAY),
                            dataFeature.getPropertyAsString(KEY_LINK_ID)
                    )

                    pointFeatureList.add(NTRoadWidthMultiPointFeature(locationCenter, property))

                    // ジオメトリが存在するので、Lineは存在するときだけ追加する
                    val lineGeometry = dataFeature.geometry.asLineGeometry()
                    if (lineGeometry != null) {
                        // Every vertex of the line is handled the same way as the center point, so
                        // the line and point agree.
                        lineFeatureList.add(NTRoadWidthMultiLineFeature(lineGeometry.locationList.map {
                            getBaseDatumLocation(it, baseDatum)
                        }, property))
                    }
                }
            } catch (e: InvalidProtocolBufferException) {
                // An exception thrown mid-loop throws away any features gathered so far, so the
                // result is all or nothing.
                return createDefaultValue()
            } catch (e: IndexOutOfBoundsException) {
                return createDefaultValue()
            }

            return NTRoadWidthMainInfo(lineFeatureList, pointFeatureList)
        }

        private fun getBaseDatumLocation(location: NTGeoLocation, datum: NTDatum): NTGeoLocation {
            // For example, a TOKYO baseDatum returns the same location object unchanged, while any
            // other datum passes it to NTLocationUtil.changedLocationWGS.
            return if (datum == NTDatum.TOKYO) {
                location
            } else {
                NTLocationUtil.changedLocationWGS(location)
            }
        }
    }
}
