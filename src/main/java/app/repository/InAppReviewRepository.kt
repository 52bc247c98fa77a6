package app.repository

/**
 * Records the user actions after which the app may ask for an in-app review. The record* names
 * are the ones the view models call for the same actions.
 */
interface InAppReviewRepository {

    fun markSharedPlan()

    fun incrementSpotsSavedInCollection()

    fun incrementArticlesOpened()

    fun markSharedCollection()

    fun incrementFavoritesSaved()

    fun markDownloadedPlanPdf()

    fun recordShare() = markSharedPlan()

    fun recordCollectionSave() = incrementSpotsSavedInCollection()

    fun recordFavoriteSave() = incrementFavoritesSaved()

    /** After a collection invitation was created, i.e. the collection was shared. */
    fun incrementActionCount() = markSharedCollection()

    /** After a model plan was saved as a favorite. */
    fun requestReview() = incrementFavoritesSaved()

    /** After an article was saved as a favorite. */
    fun tryRequestionInAppReview() = incrementFavoritesSaved()
}
