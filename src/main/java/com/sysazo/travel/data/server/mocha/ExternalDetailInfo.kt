package com.sysazo.travel.data.server.mocha

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
* {
*  "text": "HTML code",
*  "provider": "ZENRIN",
*  }
*/
@Parcelize
data class ExternalDetailInfo(
        val text: String,
        val provider: String? = null
) : Parcelable
