/*
 * Wraps a single AddressAreaInfo under the key item, which is null until set.
 */
package com.sysazo.travel.data.server.contents

import java.io.Serializable

data class AddressAreaInfoResponse(
        var item: AddressAreaInfo? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = -3444992655963874033L
    }
}
