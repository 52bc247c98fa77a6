package com.sysazo.travel.data.server.contents

/**
 * 旬のバナー。
 */
data class SeasonBanner(
        @JvmField
        var image: String? = null,
        @JvmField
        var season: String? = null
)
