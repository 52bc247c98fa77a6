/*
 * Holds an immutable result whose every field has a default, so it can be built with no arguments.
 */
package com.sysazo.travel.data.server.contents.reservation

import com.google.gson.annotations.SerializedName as c_2
/**
 * The c_2 annotation maps the JSON key request_id to requestId; items defaults to an empty list
 * rather than null.
 */
data class MailImportResult(
    val status: String? = null,
    @c_2("request_id") val requestId: String? = null,
    val message: String? = null,
    val items: List<MailImportResultItem> = emptyList()
)
