package com.sysazo.travel.data.server.contents.dalrorel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param oneWordComment 一言コメント
 */
@Serializable
data class DalroRelMessageItem(
    @SerialName("one_word_comment")
    val oneWordComment: String? = null
)
