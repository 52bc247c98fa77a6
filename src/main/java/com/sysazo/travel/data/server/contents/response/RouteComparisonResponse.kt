/*
 * Holds the route comparison API's response: every transport's schedule, plus the selected type
 * and index as raw strings. Gson fills these under their snake_case JSON keys.
 */
package com.sysazo.travel.data.server.contents.response

import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.contents.route.RouteComparison

/**
 * # ============================================================================
 * # Name : RouteComparisonResponse
 * # Data : 指定した2点での各移動手段のスケジュールを比較するAPIレスポンス格納用クラス
 *
 * @property schedule          全移動手段のスケジュール
 * @property selectedType       選択されている移動手段
 * @property selectedIndex    どの検索結果が選択されているか
 */
data class RouteComparisonResponse(
        var schedule: RouteComparison? = null,

        @SerializedName("selected_type")
        var selectedType: String? = null,

        @SerializedName("selected_index")
        var selectedIndex: String? = null) : AbstractContentsResponse() {

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized forms readable after compatible field changes.
         */
        private const val serialVersionUID = -726426500467767316L
    }
}
