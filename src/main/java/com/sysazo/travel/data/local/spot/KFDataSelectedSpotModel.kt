/*
 * A chosen-spot record for Gson; the aliased SerializedName maps camelCase fields to snake_case
 * keys, and service and os default to travel and android.
 */
package com.sysazo.travel.data.local.spot

import com.google.gson.annotations.SerializedName as c_2
data class KFDataSelectedSpotModel(
    val word:String,
    @c_2("word_cnt")
    val wordCnt:Int,
    val rank:Int,
    val tab:String,
    val poi:KFDataPoiModel,
    val service:String="travel",
    val os:String="android",
    @c_2("select_datetime")
    val selectDatetime:String,
    val coord:String?,
    val kind:String?,
    val uuid:String,
)
