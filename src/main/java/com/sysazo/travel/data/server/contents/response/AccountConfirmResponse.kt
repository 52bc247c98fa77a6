package com.sysazo.travel.data.server.contents.response

/**
 * アカウント確認のステータスResponse。
 */
data class AccountConfirmResponse(
    val status: String,
) : AbstractContentsResponse()
