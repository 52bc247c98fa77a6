/*
 * Lookup key built from a road class and a congestion level. Two keys are equal only when both
 * values match under ===.
 */
package com.sysazo.components.map3.render.manager.trafficinfo

import callout.TrafficTypes.CongestionLevel
import callout.TrafficTypes.RoadClass

class NTTrafficCongestionDataKey(private val detailRoadType: RoadClass, private val jamType: CongestionLevel) {

    constructor(data: NTTrafficCongestionData) : this(data.getDetailRoadType(), data.getJamType()) {
    }

    private fun equals(key: NTTrafficCongestionDataKey): Boolean {
        return detailRoadType === key.detailRoadType && jamType === key.jamType
    }

    override fun equals(o: Any?): Boolean {
        if (o == null) {
            return false
        }
        return if (o is NTTrafficCongestionDataKey) {
            equals(o)
        } else false
    }

    override fun hashCode(): Int {
        // The road class hash is multiplied by 10 and XORed with the level hash. For example,
        // hashes 3 and 5 give 30 xor 5 = 27.
        return detailRoadType.hashCode() * 10 xor jamType.hashCode()
    }
}
