/*
 * Holds a screen's loading state as observable fields for data binding. Callers switch state
 * through showLoading, showEmpty, showError or setStatus, and each of these ends in status.set. A
 * callback registered in init then copies the new state's message, image, button title and
 * listener into the matching detail fields, so layouts can bind to each part on its own. retry
 * forwards to whatever listener the last Error state stored.
 */
package com.sysazo.travel.ui.widget

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.sysazo.travel.R
import app.util.UiText

/**
 * 画面データのロード状態を管理する [ObservableField] のコレクション。
 */
open class LoadingState(
    initialStatus: LoadingLayout.LoadingState = LoadingLayout.LoadingState.Hidden,
) {

    /**
     * Only changes made after construction reach the detail fields. The callback is added in init,
     * after this field already holds initialStatus, so an initial Loading, Empty or Error leaves
     * its details unset.
     */
    val status = ObservableField(initialStatus)

    val loadingMessage = ObservableField<UiText>()

    val emptyMessage = ObservableField<UiText>()

    val emptyImageRes = ObservableField<Int?>()

    val errorMessage = ObservableField<UiText?>()

    val errorImageRes = ObservableField<Int?>()

    val errorButtonTitle = ObservableField<UiText?>()

    val retryListener = ObservableField<RetryListener?>()

    init {
        status.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only the fields of the current kind are written, and the other kinds' fields
                // keep their last values. For example, retryListener still holds the previous
                // Error's listener after the state moves to Loading.
                when (val currentState = status.get()) {
                    is LoadingLayout.LoadingState.Loading -> {
                        loadingMessage.set(currentState.message)
                    }
                    is LoadingLayout.LoadingState.Empty -> {
                        emptyMessage.set(currentState.message)
                        emptyImageRes.set(currentState.imageRes)
                    }
                    is LoadingLayout.LoadingState.Error -> {
                        errorMessage.set(currentState.message)
                        errorImageRes.set(currentState.imageRes)
                        errorButtonTitle.set(currentState.buttonTitle)
                        retryListener.set(currentState.listener)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * 対象画面のロード状態を更新する。
     *
     * @param newStatus 更新するロード状態。
     */
    fun setStatus(newStatus: LoadingLayout.LoadingState) {
        this.status.set(newStatus)
    }

    /**
     * 対象画面に読み込み中の状態を表示する。
     *
     * @param messageId 表示するメッセージ文字列のID。
     */
    fun showLoading(@StringRes messageId: Int) {
        setStatus(LoadingLayout.LoadingState.Loading(message = UiText.fromRes(messageId)))
    }

    /**
     * 対象画面にデータが無い場合の状態を表示する。
     *
     * @param messageId 表示するメッセージ文字列のID。
     * @param imageId   表示する画像のID。null の場合は表示しない。
     */
    fun showEmpty(
        @StringRes messageId: Int,
        @DrawableRes imageId: Int? = null,
    ) {
        setStatus(
            LoadingLayout.LoadingState.Empty(
                message = UiText.fromRes(messageId),
                imageRes = imageId,
            ),
        )
    }

    /**
     * 対象画面にエラーが発生した状態を表示する。
     *
     * @param messageId         表示するエラーメッセージ文字列のID。
     * @param imageId           表示する画像のID。null の場合は表示しない。
     * @param buttonTitleId     再読み込みボタンを表示する場合に表示する文言のID。
     * @param retryListener     再読み込み処理を実装したリスナー。設定すると再読み込みボタンが表示される。
     */
    fun showError(
        @StringRes messageId: Int,
        @DrawableRes imageId: Int? = null,
        @StringRes buttonTitleId: Int = R.string.common_reload,
        retryListener: RetryListener? = null,
    ) {
        // The message id becomes a UiText here, while the button title id is passed on and
        // converted in setError, so a title is built even when no listener is given.
        setError(UiText.fromRes(messageId), imageId, buttonTitleId, retryListener)
    }

    private fun setError(
        message: UiText,
        @DrawableRes imageRes: Int?,
        @StringRes buttonTitleRes: Int,
        listener: RetryListener?,
    ) {
        setStatus(
            LoadingLayout.LoadingState.Error(
                message = message,
                imageRes = imageRes,
                buttonTitle = UiText.fromRes(buttonTitleRes),
                listener = listener,
            ),
        )
    }

    /**
     * 表示しているエラー画面を再読み込みする。
     */
    fun retry() {
        // Does nothing when no listener is stored. Since this field is only replaced by a new
        // Error, it can still call an earlier Error's listener while another state is shown.
        retryListener.get()?.onRetry()
    }

    /**
     * Viewからロード状態に関する動作を実装させるためのリスナー。
     */
    fun interface RetryListener {

        /**
         * 対象画面を再度取得し直す。
         */
        fun onRetry()
    }
}
