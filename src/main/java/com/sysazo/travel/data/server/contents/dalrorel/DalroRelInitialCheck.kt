/*
 * Holds three nullable initial-check values read from snake_case JSON keys.
 */
package com.sysazo.travel.data.server.contents.dalrorel

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the keys, so only the SerializedName values tie each one to the JSON.
 */
data class DalroRelInitialCheck(
    @SerializedName("is_join")
    var isJoinTt: Boolean? = null,
    @SerializedName("ab_test")
    var ttAbTestIdentifier: String? = null,
    @SerializedName("duration_of_poc")
    var isDurationOfTtPoc: Boolean? = null
)
