/*
 * Gson-mapped special pass data: per-item details plus an entire_section flag that stays false
 * when absent; serializable but not parcelable.
 */
package com.sysazo.travel.data.server.mocha

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SpecialPass(
    @JvmField var details: List<SpecialPassItem>? = null,
    @SerializedName("entire_section") var entireSection: Boolean = false
) : Serializable {

    companion object {
        private const val serialVersionUID = 6069170679722825912L
    }

}
