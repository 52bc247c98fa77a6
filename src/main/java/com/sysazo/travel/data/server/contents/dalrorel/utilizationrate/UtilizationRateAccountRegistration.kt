package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

import com.google.gson.annotations.SerializedName

/**
 * ユーザー登録
 *
 * @property userNameRegistered ユーザー名入力完了
 * @property mailAddressRegistered メールアドレス入力完了
 * @property locationLogAllowed ロケーション取得許可済み
 */
data class UtilizationRateAccountRegistration(
    @SerializedName("user_name_registered")
    val userNameRegistered: Boolean = false,
    @SerializedName("mail_address_registered")
    val mailAddressRegistered: Boolean = false,
    @SerializedName("location_log_allowed")
    val locationLogAllowed: Boolean = false
)
