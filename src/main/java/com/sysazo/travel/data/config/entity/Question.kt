/*
 * Describes one survey question decoded from JSON. The answers list is null when absent, and both
 * choice flags default to false.
 */
package com.sysazo.travel.data.config.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Question(
    val title: String,
    val answers: List<String>? = null,
    @SerialName("is_multiple_choice") val isMultipleChoice: Boolean = false,
    @SerialName("has_others_with_text_box") val hasOthersWithTextBox: Boolean = false
)
