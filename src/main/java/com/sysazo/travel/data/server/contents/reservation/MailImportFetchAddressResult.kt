/*
 * Groups three required strings, named local, alias and domain, into one immutable value.
 */
package com.sysazo.travel.data.server.contents.reservation

data class MailImportFetchAddressResult(
    val local: String,
    val alias: String,
    val domain: String
)
