package com.sysazo.travel.data.server.contents.response

import com.google.gson.annotations.SerializedName

/**
 * ナビトークンの有効性チェックレスポンス。
 *
 * @param isValid 有効性
 * @param sysId 新しく払い出されたnavitime_access_token
 */
data class IsValidSysazoTokenResponse(
    @SerializedName("is_valid")
    val isValid: Boolean = false,
    @SerializedName("sys_id")
    val sysId: String? = null
)
