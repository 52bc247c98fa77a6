/*
 * One recommended article with all fields nullable; Gson reads category_name, image_url and
 * prefectures_name into camelCase fields, and other fields by name.
 */
package com.sysazo.travel.data.server.contents.dalrorel.recommend

import com.sysazo.travel.data.server.contents.dalrorel.DalroRelProvider
import com.google.gson.annotations.SerializedName as c_2
data class DalroRelRecommendArticle(
    @c_2("category_name")
    var categoryName: String? = null,
    var provider: DalroRelProvider? = null,
    @c_2("image_url")
    var imageUrl: String? = null,
    var id: String? = null,
    @c_2("prefectures_name")
    var prefecturesName: String? = null,
    var title: String? = null
)
