/*
 * Holds AddressArea items and defaults to an empty list rather than null, unlike AddressList.
 */
package com.sysazo.travel.data.server.contents

import java.io.Serializable

data class AddressAreaList(
        var items: List<AddressArea> = ArrayList()
) : Serializable {

    companion object {
        private const val serialVersionUID = 2620925867565225802L
    }
}
