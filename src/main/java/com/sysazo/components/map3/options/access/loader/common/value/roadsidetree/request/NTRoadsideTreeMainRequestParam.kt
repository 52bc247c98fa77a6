/*
 * Makes road side tree main requests for the same mesh name equal and give the same hash, so two
 * params built for one mesh act as one key.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams

/**
 * Request parameter of road side tree main.
 */
internal class NTRoadsideTreeMainRequestParam(val meshName: String) : NTBaseRequestParams() {

    override fun equals(other: Any?): Boolean {
        return if (other is NTRoadsideTreeMainRequestParam) {
            equals(other)
        } else {
            false
        }
    }

    /**
     * Reached only after the type check above; compares the mesh name alone.
     */
    private fun equals(param: NTRoadsideTreeMainRequestParam): Boolean {
        return meshName == param.meshName
    }

    override fun hashCode(): Int {
        return meshName.hashCode()
    }
}
