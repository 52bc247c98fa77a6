/*
 * Models the version check result: an update flag, its type, and title, message and button text
 * for presenting it.
 */
package com.sysazo.travel.data.server.contents.initialcheck

import java.io.Serializable

data class AppVersion(
    @JvmField var updateStatus: Boolean = false,
    @JvmField var updateType: String? = null,
    @JvmField var title: String? = null,
    @JvmField var message: String? = null,
    @JvmField var button: String? = null
) : Serializable {
    companion object {
        /**
         * Known updateType values; nothing here enforces them.
         */
        const val UPDATE_TYPE_FORCED = "forced"
        const val UPDATE_TYPE_CANCELABLE = "cancelable"
        private const val serialVersionUID = -5100624579387165554L
    }
}
