/*
 * Holds one cached pickup entry: an id that defaults to 0, a type string, and nullable Article and
 * Lp payloads.
 */
package com.sysazo.travel.data.entity.cache

import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.mocha.explore.Lp

data class CachedPickup(
    val id: Int = 0,

    val type: String?,

    val article: Article?,

    val lp: Lp?
)
