package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.server.contents.Account

/**
 * 認証チェックレスポンス。
 */
data class AuthCheckResponse(

    var account: Account? = null

) : AbstractContentsResponse()
