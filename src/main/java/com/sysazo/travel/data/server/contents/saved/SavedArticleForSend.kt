/*
 * Holds a bookmarked article's fields for sending; Gson maps each annotated property to its
 * snake_case JSON key, and lang has no annotation, so its key stays "lang".
 */
package com.sysazo.travel.data.server.contents.saved

import com.sysazo.travel.data.server.contents.Article
import com.google.gson.annotations.SerializedName as c_2
/**
 * ブックマーク記事送信用データ
 */
data class SavedArticleForSend(@c_2("trip_id") val tripId: String,
                               @c_2("article_id") val articleId: String?,
                               @c_2("article_title") val articleTitle: String?,
                               @c_2("article_image_url") val articleImageUrl: String? = null,
                               @c_2("provider_name") val providerName: String? = null,
                               @c_2("delivery_time") val deliveryTime: String?,
                               val lang: String) {
    /**
     * Builds the payload from an Article: a missing image or provider leaves the image URL or
     * provider name null rather than failing.
     */
    constructor(article: Article, tripId: String, langCode: String) : this(tripId, article.id, article.title, article.image?.path,
            article.provider?.name, article.deliveryStartTime, langCode)
}
