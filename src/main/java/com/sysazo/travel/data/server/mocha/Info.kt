/*
 * Wraps an optional Hotpepper value, null when absent.
 */
package com.sysazo.travel.data.server.mocha

data class Info(
        var hotpepper: Hotpepper? = null
)
