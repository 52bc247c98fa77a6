package app.common

import androidx.annotation.StringRes

/**
 * 画面表示に必要なデータの準備状態を表す
 */
sealed class UiResult<out T> {
    /**
     * 準備できていないことを表す
     */
    object Idle : UiResult<Nothing>()

    /**
     * 取得に成功し、データが準備された
     */
    data class Success<out T>(val data: T) : UiResult<T>()

    /**
     * 取得に失敗して、エラー発生
     */
    data class Error(@StringRes val messageId: Int) : UiResult<Nothing>()
}
