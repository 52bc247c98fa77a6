package com.sysazo.travel.data.server.contents.plan

import com.sysazo.travel.constants.Visibility
import com.sysazo.travel.data.server.contents.AddressArea
import com.google.gson.annotations.SerializedName
/**
 * プランの詳細情報。
 *
 * @param planId プランのID。
 * @param version プランのバージョン。
 * @param title プランのタイトル。
 * @param fromDate プランの開始日。
 * @param toDate プランの終了日。
 * @param planMove 移動手段。
 * @param planImage プランの画像。
 * @param userImage ユーザーの画像。
 * @param planMemo プランに対するメモ。
 * @param area プランの対象エリア。
 * @param areas プランの対象エリア一覧。
 * @param shareStatus プランの公開設定。
 * @param isCoediting 共同編集中か。
 * @param isOwner 現アカウントがプランの持ち主か。
 * @param members プランのメンバー情報。
 * @param schedules プランに登録する予定。
 * @param registerTime プランの登録時間。
 * @param updateTime プランの変更時間。
 */
data class Plan(
    @SerializedName("plan_id")
    var planId: String? = null,
    var version: Int = 0,
    var title: String? = null,
    @SerializedName("from_date")
    var fromDate: String? = null,
    @SerializedName("to_date")
    var toDate: String? = null,
    @SerializedName("plan_move")
    var planMove: String? = null,
    @SerializedName("plan_image")
    var planImage: String? = null,
    @SerializedName("user_image")
    var userImage: String? = null,
    @SerializedName("plan_memo")
    var planMemo: String? = null,
    var area: String? = null,
    var areas: List<AddressArea>? = null,
    @SerializedName("share_status")
    var shareStatus: String = Visibility.PRIVATE.value,
    @SerializedName("is_coediting")
    var isCoediting: Boolean = false,
    @SerializedName("is_owner")
    var isOwner: Boolean = true,
    var members: List<PlanMember>? = null,
    var schedules: List<Schedule>? = null,
    @SerializedName("register_time")
    var registerTime: String? = null,
    @SerializedName("update_time")
    var updateTime: String? = null
) {

    /** プランの閲覧のみを表したFlag。 */
    var isViewOnly: Boolean = false

    /**
     * True only when Visibility.fromValue maps shareStatus to PUBLIC, so the default PRIVATE value
     * gives false. It is recomputed on every read and follows later changes to the mutable
     * shareStatus. Like isViewOnly, it is declared outside the constructor, so equals, hashCode,
     * copy and toString ignore it.
     */
    val isPublic: Boolean
        get() = Visibility.fromValue(shareStatus) == Visibility.PUBLIC

}
