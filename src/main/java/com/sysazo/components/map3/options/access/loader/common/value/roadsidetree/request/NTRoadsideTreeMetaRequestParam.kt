/*
 * Identifies a road side tree meta request by area name and year, and bases both equality and
 * hashing on the pair so equal params match as map or set keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams

/**
 * Request parameter of road side tree meta.
 */
internal class NTRoadsideTreeMetaRequestParam(val areaName: String, val year: Int) : NTBaseRequestParams() {

    override fun equals(other: Any?): Boolean {
        return if (other is NTRoadsideTreeMetaRequestParam) {
            equals(other)
        } else {
            false
        }
    }

    private fun equals(param: NTRoadsideTreeMetaRequestParam): Boolean {
        return areaName == param.areaName && year == param.year
    }

    override fun hashCode(): Int {
        // XOR mixes the two hashes, so params that are equal under the check above always get the
        // same value.
        return areaName.hashCode() xor year.hashCode()
    }
}
