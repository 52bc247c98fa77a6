/*
 * Java-serializable response with a nullable Article list and a unit value, both reassignable
 * after construction.
 */
package com.sysazo.travel.data.server.mocha

import com.sysazo.travel.data.server.contents.Article
import java.io.Serializable

data class ArticleResponse(
    var items: List<Article>? = null,
    var unit: Unit? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 5372440106473291337L
    }
}
