/*
 * Holds the mutable filters for a ValroZo search, with limit defaulting to the string "50".
 */
package com.sysazo.travel.data.query.valrozo

data class ValroZoSearchQuery(
    var keyword: String? = null,
    var areaCode: String? = null,
    var spotCode: String? = null,
    var categoryCode: String? = null,
    var limit: String = DEFAULT_LIMIT,
    var offset: String? = null
) {
    companion object {
        private const val DEFAULT_LIMIT = "50"
    }
}
