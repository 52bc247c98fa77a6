/*
 * Carries a single optional voscode string, null by default.
 */
package com.sysazo.travel.data.server.mocha

data class Hotpepper(
        var voscode: String? = null
)
