/*
 * Carries a single optional url string, which is null when absent.
 */
package com.sysazo.travel.data.server.contents

data class Maintenance(
    val url: String? = null
)
