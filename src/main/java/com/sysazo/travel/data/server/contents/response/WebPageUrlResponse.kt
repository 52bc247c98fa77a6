package com.sysazo.travel.data.server.contents.response

/**
 * WebページのURLのレスポンス。
 */
data class WebPageUrlResponse(
        /** URL。 */
        val url: String
) : AbstractContentsResponse()
