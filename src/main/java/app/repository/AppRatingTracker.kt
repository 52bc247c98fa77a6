/*
 * Records user actions in PrefAppRatingConfig for InAppReviewRepository: three share or download
 * events are stored as flags set to true, and three actions are stored as counters. Every method
 * goes through the held appContext, so the class keeps no state of its own and calls may come in
 * any order.
 */
package app.repository

import android.content.Context

import com.sysazo.travel.data.pref.config.PrefAppRatingConfig

class AppRatingTracker(
    private val appContext: Context
) : InAppReviewRepository {
    /**
     * plan を共有したことを記録する。
     */
    override fun markSharedPlan() {
        // Setting the flag again leaves it true, so repeated shares are not counted.
        PrefAppRatingConfig.setSharedPlan(appContext, true)
    }

    /**
     * コレクションにスポットを保存した回数を増やす。
     */
    override fun incrementSpotsSavedInCollection() {
        // Reads the stored count, adds one and writes it back, so a count of 2 becomes 3; the
        // other counters work the same way.
        PrefAppRatingConfig.setNumberOfTimesSpotsSavedInCollection(
            appContext,
            PrefAppRatingConfig.getNumberOfTimesSpotsSavedInCollection(appContext) + 1
        )
    }

    /**
     * 記事を開いた回数を増やす。
     */
    override fun incrementArticlesOpened() {
        PrefAppRatingConfig.setNumberOfArticlesOpened(
            appContext,
            PrefAppRatingConfig.getNumberOfArticlesOpened(appContext) + 1
        )
    }

    /**
     * コレクションを共有したことを記録する。
     */
    override fun markSharedCollection() {
        PrefAppRatingConfig.setSharedCollection(appContext, true)
    }

    /**
     * おきにいりを保存した回数を増やす。
     */
    override fun incrementFavoritesSaved() {
        PrefAppRatingConfig.setNumberOfTimesFavoritesSaved(
            appContext,
            PrefAppRatingConfig.getNumberOfTimesFavoritesSaved(appContext) + 1
        )
    }

    /**
     * plan の pdf をダウンロードしたことを記録する。
     */
    override fun markDownloadedPlanPdf() {
        PrefAppRatingConfig.setDownloadedPlanPdf(appContext, true)
    }

    companion object
}
