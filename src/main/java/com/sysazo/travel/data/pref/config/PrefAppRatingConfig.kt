/*
 * Persists flags and counters for user actions (plan PDF download, plan or collection share,
 * articles opened, favorites saved, spots saved in a collection) in the APP_RATINGS preference
 * group through PrefLoader. Each getter and setter pair reads or writes one key from Key, and
 * getters fall back to false or 0 when nothing is stored. No method here increments a counter, so
 * callers read the value and write back the new total.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.PrefLoader.PreferenceName

object PrefAppRatingConfig {

    /**
     * Public, while the other config objects in this package keep their group name private.
     */
    val NAME: PreferenceName = PreferenceName.APP_RATINGS

    /**
     * Each value is the key string actually stored; changing a string leaves data saved under the
     * old key unread, while renaming only the constant keeps it readable.
     */
    private enum class Key(var value: String) {
        DOWNLOADED_PLAN_PDF("DOWNLOADED_PLAN_PDF"),
        SHARED_PLAN("SHARED_PLAN"),
        SHARED_COLLECTION("SHARED_COLLECTION"),
        NUMBER_OF_ARTICLES_OPENED("NUMBER_OF_ARTICLES_OPENED"),
        NUMBER_OF_TIMES_FAVORITES_SAVED("NUMBER_OF_TIMES_FAVORITES_SAVED"),
        NUMBER_OF_TIMES_SPOTS_SAVED_IN_COLLECTION("NUMBER_OF_TIMES_SPOTS_SAVED_IN_COLLECTION")
    }

    /**
     * Returns false when the flag was never written.
     */
    fun getDownloadedPlanPdf(context: Context): Boolean {
        return PrefLoader.getSharedPreferences(context, NAME, Key.DOWNLOADED_PLAN_PDF.value, false)
    }

    fun setDownloadedPlanPdf(context: Context, downloadedPlanPdf: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, Key.DOWNLOADED_PLAN_PDF.value, downloadedPlanPdf)
    }

    fun getSharedPlan(context: Context): Boolean {
        return PrefLoader.getSharedPreferences(context, NAME, Key.SHARED_PLAN.value, false)
    }

    fun setSharedPlan(context: Context, sharedPlan: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, Key.SHARED_PLAN.value, sharedPlan)
    }

    fun getSharedCollection(context: Context): Boolean {
        return PrefLoader.getSharedPreferences(context, NAME, Key.SHARED_COLLECTION.value, false)
    }

    fun setSharedCollection(context: Context, sharedCollection: Boolean) {
        PrefLoader.setSharedPreferences(context, NAME, Key.SHARED_COLLECTION.value, sharedCollection)
    }

    /**
     * Returns 0 when no count has been stored yet; no bound is enforced, so a negative number
     * given to the setter is stored as is.
     */
    fun getNumberOfArticlesOpened(context: Context): Int {
        return PrefLoader.getSharedPreferences(context, NAME, Key.NUMBER_OF_ARTICLES_OPENED.value, 0)
    }

    /**
     * Overwrites the count, so a stored 4 becomes 5 only if the caller passes 5.
     */
    fun setNumberOfArticlesOpened(context: Context, numberOfArticlesOpened: Int) {
        PrefLoader.setSharedPreferences(context, NAME, Key.NUMBER_OF_ARTICLES_OPENED.value, numberOfArticlesOpened)
    }

    fun getNumberOfTimesFavoritesSaved(context: Context): Int {
        return PrefLoader.getSharedPreferences(context, NAME, Key.NUMBER_OF_TIMES_FAVORITES_SAVED.value, 0)
    }

    fun setNumberOfTimesFavoritesSaved(context: Context, numberOfTimesFavoritesSaved: Int) {
        PrefLoader.setSharedPreferences(context, NAME, Key.NUMBER_OF_TIMES_FAVORITES_SAVED.value, numberOfTimesFavoritesSaved)
    }

    fun getNumberOfTimesSpotsSavedInCollection(context: Context): Int {
        return PrefLoader.getSharedPreferences(context, NAME, Key.NUMBER_OF_TIMES_SPOTS_SAVED_IN_COLLECTION.value, 0)
    }

    fun setNumberOfTimesSpotsSavedInCollection(context: Context, numberOfTimesSpotsSavedInCollection: Int) {
        PrefLoader.setSharedPreferences(context, NAME, Key.NUMBER_OF_TIMES_SPOTS_SAVED_IN_COLLECTION.value, numberOfTimesSpotsSavedInCollection)
    }
}
