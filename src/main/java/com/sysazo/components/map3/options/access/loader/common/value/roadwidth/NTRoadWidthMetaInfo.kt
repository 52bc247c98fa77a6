/*
 * Holds road width meta data read from JSON and keeps the raw JSON text next to the serial and
 * identify fields. Equality and hashing use only the serial, and isValid requires all three values
 * to be non-empty.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadwidth

import android.text.TextUtils

import mb.f_2

import com.google.gson.annotations.SerializedName as c_2
/**
 * Road width meta value class.
 */
internal class NTRoadWidthMetaInfo private constructor(
        @c_2("serial")
        val serial: String? = null,

        @c_2("identify")
        val identifier: String? = null,

        var metaJson: String? = null) {

    override fun equals(other: Any?): Boolean {
        if (other !is NTRoadWidthMetaInfo) {
            return false
        }
        // Two metas with the same serial are equal even if their identifier or JSON differ, and
        // two null serials also compare equal.
        return TextUtils.equals(serial, other.serial)
    }

    override fun hashCode(): Int {
        return serial?.hashCode() ?: 0
    }

    fun isValid(): Boolean {
        return !TextUtils.isEmpty(serial) && !TextUtils.isEmpty(identifier) && !TextUtils.isEmpty(metaJson)
    }

    companion object {

        fun createFromJson(json: String?): NTRoadWidthMetaInfo? {
            if (TextUtils.isEmpty(json)) {
                return null
            }
            val encoder = f_2()
            return try {
                val meta = encoder.h(json, NTRoadWidthMetaInfo::class.java)
                // The raw input is kept so that isValid sees non-empty JSON.
                meta.metaJson = json
                meta
            } catch (e: Exception) {
                null
            }
        }
    }
}
