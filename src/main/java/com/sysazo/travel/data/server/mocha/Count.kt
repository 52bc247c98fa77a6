/*
 * Holds paging counters from a list response (total, page offset and page limit), all defaulting
 * to 0.
 */
package com.sysazo.travel.data.server.mocha

import java.io.Serializable

/**
* {
*  "total":21,
*  "offset":0,
*  "limit":20
* }
*/
data class Count(
    var total: Int = 0,
    var offset: Int = 0,
    var limit: Int = 0
) : Serializable {

    companion object {
        private val serialVersionUID = -6856888014679227509L
    }
}
