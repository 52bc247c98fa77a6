/*
 * Pairs a nullable type string with an optional Article and an optional Lp.
 */
package com.sysazo.travel.data.server.mocha.explore

import com.sysazo.travel.data.server.contents.Article

data class Pickup(val type: String?, val article: Article?, val lp: Lp?)
