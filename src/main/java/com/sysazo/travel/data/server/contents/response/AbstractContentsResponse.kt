/*
 * Base class for API responses. It holds the shared code, result_status, message and maintenance
 * fields, which a deserializer fills in. From those fields it answers whether a call succeeded,
 * hit maintenance or found the login expired.
 */
package com.sysazo.travel.data.server.contents.response

import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.contents.Maintenance
import com.sysazo.travel.data.server.contents.ResponseCodeType
import com.sysazo.travel.data.server.contents.ResultStatusType
import java.io.Serializable

/**
 * 旅ナカApiのレスポンスの抽象クラス。
 */
abstract class AbstractContentsResponse : Serializable {

    @JvmField
    var code: String? = null

    @JvmField
    @SerializedName("result_status")
    var resultStatus: String? = null

    @JvmField
    var message: String? = null

    /**
     * This is read-only and set to null, so it is non-null only when reflective deserialization
     * sets it. isUnderMaintenance depends on that.
     */
    val maintenance: Maintenance? = null

    companion object {
        private const val serialVersionUID = 728871096252208784L
    }

    /**
     * リクエストが成功をしたか。
     * @return `true`:成功
     */
    fun isSuccess(): Boolean = ResultStatusType.OK.code == resultStatus

    /**
     * APIがメンテナンス中か。
     * @return `true`:メンテナンス中
     */
    fun isUnderMaintenance(): Boolean = maintenance != null

    /**
     * ログイン切れか。
     * @return `true`:ログイン切れ
     */
    fun isLoginExpired(): Boolean {
        val responseCode = ResponseCodeType.get(code)
        // Only ANOTHER_MOBILE_LOGIN and SERVER_LOGOUT count as expired. Any other code, including
        // one that ResponseCodeType.get does not match, returns false.
        return when (responseCode) {
            ResponseCodeType.ANOTHER_MOBILE_LOGIN -> true
            ResponseCodeType.SERVER_LOGOUT -> true
            else -> false
        }
    }
}
