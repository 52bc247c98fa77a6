/*
 * Stateless error callback that only logs the message under MapSearchResultViewModel's tag.
 */
package com.sysazo.travel.ui.map.search.result

import app.util.Logger

object MapSearchErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.error(Logger.getTag(MapSearchResultViewModel::class.java), t.message)
    }
}
