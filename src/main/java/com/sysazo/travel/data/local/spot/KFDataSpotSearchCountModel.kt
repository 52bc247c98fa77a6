/*
 * A search-count record for a query word; the aliased SerializedName gives Gson snake_case keys,
 * and service and os default to travel and android.
 */
package com.sysazo.travel.data.local.spot

import com.google.gson.annotations.SerializedName as c_2
data class KFDataSpotSearchCountModel(
    val word:String,
    @c_2("count_all")
    val countAll:Int,
    @c_2("count_spot")
    val countSpot:Int,
    val service:String="travel",
    val os:String="android",
    @c_2("search_datetime")
    val searchDatetime:String,
    @c_2("is_around_search")
    val isAroundSearch:Boolean,
    val uuid:String,
)
