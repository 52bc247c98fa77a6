/*
 * Describes a survey decoded from serialized data, with snake_case keys for the id and dates; both
 * dates go through LocalDateSerializer and may be null, while title, message and questions have no
 * defaults.
 */
package com.sysazo.travel.data.config.entity

import com.sysazo.travel.data.config.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Survey(
    @SerialName("survey_id")
    val surveyId: Int,
    @SerialName("start_date")
    @Serializable(with = LocalDateSerializer::class)
    val startDate: LocalDate?,
    @SerialName("end_date")
    @Serializable(with = LocalDateSerializer::class)
    val endDate: LocalDate?,
    val title: String,
    val message: String,
    val questions: List<Question>,
)
