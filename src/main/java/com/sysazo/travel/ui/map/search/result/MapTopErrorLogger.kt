/*
 * Stateless error callback that only logs a throwable's message under MapTopViewModel's tag.
 */
package com.sysazo.travel.ui.map.search.result

import com.sysazo.travel.ui.map.MapTopViewModel
import app.util.Logger

object MapTopErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.error(Logger.getTag(MapTopViewModel::class.java), t.message)
    }
}
