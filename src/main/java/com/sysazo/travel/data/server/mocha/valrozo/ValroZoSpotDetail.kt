/*
 * Holds the optional images, detail texts, copies, URLs and provider of a spot detail.
 */
package com.sysazo.travel.data.server.mocha.valrozo

import android.os.Parcelable
import com.sysazo.travel.data.server.mocha.DetailText
import com.sysazo.travel.data.server.mocha.Image
import com.sysazo.travel.data.server.mocha.Provider
import kotlinx.parcelize.Parcelize

/**
 * The Parcelable code is generated from these constructor properties, so each property type must
 * itself be parcelable.
 */
@Parcelize
data class ValroZoSpotDetail(
    /** 画像 */
    var images: List<Image>? = null,
    /** 詳細テキスト */
    var texts: List<DetailText>? = null,
    /** 詳細コピー */
    var copies: List<DetailText>? = null,
    /** URL */
    var urls: List<DetailText>? = null,
    /** プロバイダ */
    var provider: Provider? = null
) : Parcelable
