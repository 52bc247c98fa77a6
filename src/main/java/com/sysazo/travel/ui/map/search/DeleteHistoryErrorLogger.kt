/*
 * Error callback for clearing view history that logs the throwable's message under the map search
 * view model's tag.
 */
package com.sysazo.travel.ui.map.search

import app.util.Logger

internal object DeleteHistoryErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.error(
            Logger.getTag(MapSearchSettingsViewModel::class.java),
            throwable.message
        )
    }
}
