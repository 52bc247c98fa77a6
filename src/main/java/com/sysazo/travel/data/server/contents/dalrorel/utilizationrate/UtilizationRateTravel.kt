/*
 * Gson target for one response section: four nullable parts, each null when its key is absent; the
 * "spot_collection" key fills obmeNix.
 */
package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

import com.google.gson.annotations.SerializedName
data class UtilizationRateTravel(
    @SerializedName("account_registration")
    val accountRegistration: UtilizationRateAccountRegistration?,
    val plan: UtilizationRatePlan?,
    @SerializedName("spot_collection")
    val obmeNix: UtilizationRateObmeNix?,
    val favorite: UtilizationRateFavorite?,
)
