/*
 * Wraps the MailImportResult items returned by a mail list request.
 */
package com.sysazo.travel.data.server.contents.reservation

data class MailListRequestResult(
    val items: List<MailImportResult> = emptyList()
)
