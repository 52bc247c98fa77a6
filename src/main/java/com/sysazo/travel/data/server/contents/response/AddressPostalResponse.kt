package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.server.contents.AddressName

/**
 * 郵便番号／市区町村名Response。
 */
data class AddressPostalResponse(

    @JvmField
    var item: AddressName? = null

) : AbstractContentsResponse()
