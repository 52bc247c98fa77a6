/*
 * One hour's nullable predicted and real rate strings plus an integer congestion level.
 */
package com.sysazo.travel.data.server.contents

import com.google.gson.annotations.SerializedName as c_2
data class Congestion(
    val hour: String,
    @c_2("prediction_rate") val predictionRate: String? = null,
    @c_2("real_rate") val realRate: String? = null,
    @c_2("congestion_level") val congestionLevel: Int
)
