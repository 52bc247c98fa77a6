/*
 * Pairs an uploaded image url with a status that isOK compares against ResultCode.OK.
 */
package com.sysazo.travel.constants

import androidx.annotation.Keep

@Keep
data class UploadImage(

        val url: String,
        val status: String
) {

    fun isOK(): Boolean {
        return ResultCode.findByCode(status) == ResultCode.OK
    }
}
