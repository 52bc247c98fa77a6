/*
 * Lists the server response codes the app recognises and pairs each with the string resource for
 * its user message. LIMIT_OVER and LIMIT_OVER_FOR_FREE_USER share one message.
 */
package com.sysazo.travel.data.server.contents

import androidx.annotation.StringRes
import com.sysazo.travel.R

// レスポンスコード種別
enum class ResponseCodeType(val code: String, @StringRes val messageResId: Int) {
    // 未定義
    NONE("", R.string.cmn_server_error_message),
    // ログインIDまたはパスワードが正しくない
    INCORRECT_ID_OR_PASSWORD("T5", R.string.account_form_login_error),
    // 他の端末からのログイン
    ANOTHER_MOBILE_LOGIN("T6", R.string.account_force_logout_another_device),
    // サーバーログアウト
    SERVER_LOGOUT("T14", R.string.account_force_logout_expired),
    // お気に入り登録数上限
    LIMIT_OVER("T19", R.string.favorite_limit_over),
    // フリーユーザーお気に入り登録数上限
    LIMIT_OVER_FOR_FREE_USER("T22", R.string.favorite_limit_over),
    // APIリクエスト失敗
    FAIL_TO_API_REQUEST("T21", R.string.cmn_server_error),
    // 経由地順番最適化リクエストの方式での経路探索でエラー
    OPTIMIZE_ROUTE_ERROR("T23", R.string.cmn_route_search_error);

    companion object {
        @JvmStatic
        operator fun get(code: String?) = ResponseCodeType.values().firstOrNull { it.code == code }
                ?: NONE
    }
}
