/*
 * Pairs link and image URLs read from JSON keys link_url and image_url.
 */
package com.sysazo.travel.data.server.contents

import com.google.gson.annotations.SerializedName as c_2
data class BookingCampaign(@c_2("link_url") val url: String?, @c_2("image_url") val image: String?)
