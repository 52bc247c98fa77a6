/*
 * Error callback for saving a search word to history, logging the message under the map search
 * view model's tag.
 */
package com.sysazo.travel.ui.map.search

import app.util.Logger

internal object SearchErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.error(
            Logger.getTag(MapSearchSettingsViewModel::class.java),
            throwable.message
        )
    }
}
