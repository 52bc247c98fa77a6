/*
 * Decides whether to ask the user for a review, and shows the review dialog. shouldPromptReview
 * reads the launch count and the last prompt date from PrefElsaNexConfig on every call and writes
 * nothing back.
 */
package app.util

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.elsanex.ElsaNexDialog
import com.sysazo.travel.data.pref.config.PrefElsaNexConfig
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * アプリ評価の促進のため、ユーザーにレビューを促すタイミングを評価するクラスです。
 */
class ElsaNexChecker(private val context: Context) {

    companion object {
        private const val LAUNCH_COUNT_THRESHOLD = 3
        private const val LAST_PROMPT_INTERVAL_DAYS = 120
    }

    private val launchCountCondition: Boolean
        get() = PrefElsaNexConfig.getUseAppCount(context) >= LAUNCH_COUNT_THRESHOLD

    private val lastPromptConditionMet: Boolean
        get() {
            val lastPromptDate = PrefElsaNexConfig.getLastElsaNexDate(context)
            val today = LocalDate.now()
            // True when no prompt has been recorded, or when at least 120 whole days have passed
            // since the last one.
            return lastPromptDate == null || (ChronoUnit.DAYS.between(lastPromptDate, today) >= LAST_PROMPT_INTERVAL_DAYS)
        }

    /**
     * 評価時のプロンプトを表示する条件を満たすかどうかを確認します。
     *
     * @return 評価時のプロンプトを表示する場合は true。それ以外は false。
     */
    fun shouldPromptReview(): Boolean {
        return launchCountCondition && lastPromptConditionMet
    }

    /**
     * レビュー促進のためのダイアログを表示するための共通メソッド
     */
    fun showReviewDialog(fragmentManager: FragmentManager) {
        ElsaNexDialog.create().show(fragmentManager, "review_promotion_dialog")
    }
}
