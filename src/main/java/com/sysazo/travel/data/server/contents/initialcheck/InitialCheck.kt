/*
 * Bundles the initial-check response: version, user, campaign and a DalroRelInitialCheck section,
 * each left null when absent.
 */
package com.sysazo.travel.data.server.contents.initialcheck

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelInitialCheck

import java.io.Serializable

import com.google.gson.annotations.SerializedName as c_2
data class InitialCheck(
    @JvmField var appVersion: AppVersion? = null,
    var userInfo: UserInfo? = null,
    @JvmField var campaign: Campaign? = null,
    @c_2("nissan_tt")
    var ttInitialCheck: DalroRelInitialCheck? = null
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 3461927546135549656L
    }
}
