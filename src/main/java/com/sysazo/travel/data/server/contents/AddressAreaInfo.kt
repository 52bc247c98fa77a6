/*
 * Bundles an area's video, its season banners (JSON key seasonbanners) and its child AddressArea
 * list into one Serializable value.
 */
package com.sysazo.travel.data.server.contents

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

data class AddressAreaInfo(
        var video: AreaMovie? = null,
        /** 季節情報 */
        @c_2("seasonbanners") var seasonBanners: List<SeasonBanner>? = null,
        var children: List<AddressArea>? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 4548702008635137685L
    }
}
