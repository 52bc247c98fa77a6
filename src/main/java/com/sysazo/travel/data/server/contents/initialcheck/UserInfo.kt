/*
 * Holds user status: current time and period end as raw strings, payment type, and a membership
 * flag that defaults to false.
 */
package com.sysazo.travel.data.server.contents.initialcheck

import java.io.Serializable

data class UserInfo(
    var currentTime: String? = null,
    var paymentType: String? = null,
    var isMember: Boolean = false,
    var periodETime: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 6762529839475665115L
    }
}
