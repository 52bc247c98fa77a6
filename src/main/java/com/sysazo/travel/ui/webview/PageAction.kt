/*
 * Names the closing behaviours the web screen checks, keyed by string value.
 */
package com.sysazo.travel.ui.webview

enum class PageAction(private val value: String) {
    /**
     * アクションなし
     */
    NONE("none"),

    /**
     * ページ表示後閉じる
     */
    CLOSE("close"),

    /**
     * 再表示後閉じる
     */
    RESUME_CLOSE("resumeClose"),

    /**
     * Backボタンで動作させる
     */
    BACK_CLOSE("backClose"),

    /**
     * 戻す動作させない
     */
    DO_NOT_CLOSE("doNotClose");

    companion object {
        fun fromValue(value: String): PageAction {
            // Matches each constant's stored value, not its name, so unknown strings, including
            // "RESUME_CLOSE", give NONE.
            return values().firstOrNull { it.value == value } ?: NONE
        }
    }
}
