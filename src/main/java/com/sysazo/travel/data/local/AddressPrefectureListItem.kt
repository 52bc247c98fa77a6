/*
 * A list row that viewType marks as either a region heading or a prefecture; the unused fields
 * default to null.
 */
package com.sysazo.travel.data.local

import com.sysazo.travel.data.server.contents.Address

data class AddressPrefectureListItem(
    val viewType: Type,
    val region: String? = null,
    val address: Address? = null
) {
    enum class Type {
        PREFECTURE,
        REGION
    }
}
