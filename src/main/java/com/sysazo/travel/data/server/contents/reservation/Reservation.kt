/*
 * Holds one reservation as JSON fields mapped by Gson's serialized names from snake_case keys, and
 * is Java-serializable. Constructor properties carry the payload. The body fields startDate,
 * endDate and isOwn are mutable, are set only after construction, and are left out of the
 * generated equals, hashCode, toString and copy.
 */
package com.sysazo.travel.data.server.contents.reservation

import com.sysazo.travel.data.server.mocha.Coordinate
import java.io.Serializable
import java.time.LocalDate
import com.google.gson.annotations.SerializedName as JsonFieldName
/**
 * 予約情報
 */
data class Reservation(
    /** ID */
    val id: Int = 0,
    /** 予約ID */
    @JsonFieldName("rsv_id")
    val rsvId: String? = null,
    /** 予約タイプ */
    val type: String,
    /** ユーザID */
    @JsonFieldName("user_id")
    val userId: String,
    /** ユーザタイプ */
    @JsonFieldName("user_type")
    val userType: String? = null,
    /** 言語 */
    val lang: String? = null,
    /** 開始日時 */
    @JsonFieldName("start_time")
    val startTime: String,
    /** 開始地点名 */
    @JsonFieldName("start_name")
    val startName: String,
    /** 開始地点の座標 */
    @JsonFieldName("start_coord")
    val startCoord: Coordinate? = null,
    /** 終了日時 */
    @JsonFieldName("end_time")
    val endTime: String,
    /** 終了地点名 */
    @JsonFieldName("end_name")
    val endName: String? = null,
    /** 終了地点の座標 */
    @JsonFieldName("end_coord")
    val endCoord: Coordinate? = null,
    /** 確認番号 */
    @JsonFieldName("cfm_no")
    val cfmNo: String? = null,
    /** 金額 */
    val cost: Int = 0,
    @JsonFieldName("cost_code")
    val costCode: String? = null,
    val note: String? = null,
    /** プロバイダID */
    @JsonFieldName("prov_id")
    val provId: String? = null,
    /** ナビタイムから予約したか否か */
    @JsonFieldName("is_sysazo_reserve")
    val isSysazoReserve: Boolean = false,
    /** 予約詳細 */
    val detail: ReservationDetail? = null,
    /** 登録日時 */
    @JsonFieldName("register_time")
    val registerTime: String? = null,
    /** 更新日時 */
    @JsonFieldName("update_time")
    val updateTime: String? = null
) : Serializable {
    /**
     * Both coordinates must be present: if either one is null, the result is false.
     */
    fun hasCoord(): Boolean = (startCoord != null && endCoord != null)

    /** 開始日 */
    @JvmField
    var startDate: LocalDate? = null

    /** 終了日 */
    @JvmField
    var endDate: LocalDate? = null

    /**
     * Defaults to false. Because it is a body property, copy() resets it to false instead of
     * carrying it over.
     */
    @JvmField
    var isOwn: Boolean = false

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances readable across builds as long as
         * the field layout stays compatible.
         */
        private const val serialVersionUID: Long = 7606999852936661922L
    }
}
