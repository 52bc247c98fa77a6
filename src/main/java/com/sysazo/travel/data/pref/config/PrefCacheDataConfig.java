/*
 * Static accessors for cache state kept in the CACHE_DATA preference store through
 * PrefLoader.INSTANCE. Boolean flags mark whether saved model plans, my plans, reservations or
 * airports are loading, and a separate flag records an error for my plans; each flag reads back
 * false until it is set. Per-category timestamps of the last cache are stored as epoch
 * milliseconds, with Long.MIN_VALUE standing for no timestamp, so each setter/getter pair
 * round-trips null. Nothing here ties a loading flag to its timestamp, so callers set each one
 * separately.
 */
package com.sysazo.travel.data.pref.config;

import android.content.Context;

import com.sysazo.travel.data.pref.PrefLoader;

import java.util.Date;

public class PrefCacheDataConfig {

    private static final PrefLoader.PreferenceName NAME = PrefLoader.PreferenceName.CACHE_DATA;

    /**
     * Maps each setting to its stored key string; changing a string leaves values already saved
     * under the old key unread.
     */
    private enum KEY {
        IS_LOADING_SAVED_MODEL_PLANS("is_loading_saved_model_plans"),
        IS_LOADING_MY_PLANS("is_loading_my_plans"),
        IS_ERROR_MY_PLANS("is_error_my_plans"),
        IS_LOADING_MY_RESERVATION("is_loading_my_reservation"),
        IS_LOADING_AIRPORTS("is_loading_airports"),

        TIMESTAMP_SAVED_SPOTS_CACHE("timestamp_saved_spots_cache"),
        TIMESTAMP_SAVED_ARTICLES_CACHE("timestamp_saved_articles_cache"),
        TIMESTAMP_SAVED_MODEL_PLANS_CACHE("timestamp_saved_model_plans_cache"),
        TIMESTAMP_MY_PLANS_CACHE("timestamp_my_plans_cache"),
        TIMESTAMP_MY_RESERVATION_CACHE("timestamp_my_reservation_cache"),
        TIMESTAMP_AIRPORTS_CACHE("timestamp_airports_cache"),
        ;

        /**
         * Raw key string passed to every PrefLoader call below.
         */
        String mValue;

        KEY(String value) {
            mValue = value;
        }
    }

    /**
     * Flag for the saved model plan load. Its cache timestamp is handled by the SavedValroZo pair
     * further down, which uses the model plans timestamp key.
     */
    public static void setIsLoadingSavedModelPlans(Context context, boolean isLoading) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.IS_LOADING_SAVED_MODEL_PLANS.mValue, isLoading);
    }

    public static boolean isLoadingSavedModelPlans(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.IS_LOADING_SAVED_MODEL_PLANS.mValue, false);
    }

    public static void setIsLoadingMyPlans(Context context, boolean isLoading) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.IS_LOADING_MY_PLANS.mValue, isLoading);
    }

    public static boolean isLoadingMyPlans(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.IS_LOADING_MY_PLANS.mValue, false);
    }

    /**
     * The error flag is independent of the loading flag: setting one does not clear the other.
     */
    public static void setIsErrorMyPlans(Context context, boolean isError) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.IS_ERROR_MY_PLANS.mValue, isError);
    }

    public static boolean isErrorMyPlans(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.IS_ERROR_MY_PLANS.mValue, false);
    }

    public static void setIsLoadingMyReservations(Context context, boolean isLoading) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.IS_LOADING_MY_RESERVATION.mValue, isLoading);
    }

    public static boolean isLoadingMyReservations(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.IS_LOADING_MY_RESERVATION.mValue, false);
    }

    /**
     * null is written as Long.MIN_VALUE rather than removing the key, so the getter returns null
     * both for a cleared value and for one never written. Example: new Date(1500) stores 1500 and
     * reads back as a Date of 1500 ms.
     */
    public static void setTimeStampOfMyPlanCache(Context context, Date timeStamp) {
        if (timeStamp == null) {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_MY_PLANS_CACHE.mValue, Long.MIN_VALUE);
        } else {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_MY_PLANS_CACHE.mValue, timeStamp.getTime());
        }
    }

    public static Date getTimeStampOfMyPlanCache(Context context) {
        // Long.MIN_VALUE is also the default for an absent key, so a missing entry and an explicit
        // null both map to null. A Date whose getTime is exactly Long.MIN_VALUE would also read
        // back as null.
        long timeStamp = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.TIMESTAMP_MY_PLANS_CACHE.mValue, Long.MIN_VALUE);
        return timeStamp != Long.MIN_VALUE ? new Date(timeStamp) : null;
    }

    public static void setTimeStampOfMyReservationCache(Context context, Date timeStamp) {
        if (timeStamp == null) {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_MY_RESERVATION_CACHE.mValue, Long.MIN_VALUE);
        } else {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_MY_RESERVATION_CACHE.mValue, timeStamp.getTime());
        }
    }

    public static Date getTimeStampOfMyReservationCache(Context context) {
        long timeStamp = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.TIMESTAMP_MY_RESERVATION_CACHE.mValue, Long.MIN_VALUE);
        return timeStamp != Long.MIN_VALUE ? new Date(timeStamp) : null;
    }

    /**
     * Named for ValroZo, but writes the TIMESTAMP_SAVED_MODEL_PLANS_CACHE key, so it pairs with
     * the IS_LOADING_SAVED_MODEL_PLANS flag.
     */
    public static void setTimeStampOfSavedValroZoCache(Context context, Date timeStamp) {
        if (timeStamp == null) {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_MODEL_PLANS_CACHE.mValue, Long.MIN_VALUE);
        } else {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_MODEL_PLANS_CACHE.mValue, timeStamp.getTime());
        }
    }

    public static Date getTimeStampOfSavedValroZoCache(Context context) {
        long timeStamp = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_MODEL_PLANS_CACHE.mValue, Long.MIN_VALUE);
        return timeStamp != Long.MIN_VALUE ? new Date(timeStamp) : null;
    }

    /**
     * Uses the same null-to-Long.MIN_VALUE encoding as the my plans timestamp, under the saved
     * spots key.
     */
    public static void setTimeStampOfSavedSpotCache(Context context, Date timeStamp) {
        if (timeStamp == null) {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_SPOTS_CACHE.mValue, Long.MIN_VALUE);
        } else {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_SPOTS_CACHE.mValue, timeStamp.getTime());
        }
    }

    public static Date getTimeStampOfSavedSpotCache(Context context) {
        long timeStamp = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_SPOTS_CACHE.mValue, Long.MIN_VALUE);
        return timeStamp != Long.MIN_VALUE ? new Date(timeStamp) : null;
    }

    /**
     * Uses the same encoding under the saved articles key; there is no loading flag for articles
     * or spots.
     */
    public static void setTimeStampOfSavedArticleCache(Context context, Date timeStamp) {
        if (timeStamp == null) {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_ARTICLES_CACHE.mValue, Long.MIN_VALUE);
        } else {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_ARTICLES_CACHE.mValue, timeStamp.getTime());
        }
    }

    public static Date getTimeStampOfSavedArticleCache(Context context) {
        long timeStamp = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.TIMESTAMP_SAVED_ARTICLES_CACHE.mValue, Long.MIN_VALUE);
        return timeStamp != Long.MIN_VALUE ? new Date(timeStamp) : null;
    }

    /**
     * Timestamp for the airports cache; its loading flag accessors are the last two methods in the
     * class.
     */
    public static void setTimeStampOfAirportsCache(Context context, Date timeStamp) {
        if (timeStamp == null) {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_AIRPORTS_CACHE.mValue, Long.MIN_VALUE);
        } else {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.TIMESTAMP_AIRPORTS_CACHE.mValue, timeStamp.getTime());
        }
    }

    public static Date getTimeStampOfAirportsCache(Context context) {
        long timeStamp = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.TIMESTAMP_AIRPORTS_CACHE.mValue, Long.MIN_VALUE);
        return timeStamp != Long.MIN_VALUE ? new Date(timeStamp) : null;
    }

    /**
     * Reads back false when never written, like every flag in this class.
     */
    public static void setIsLoadingAirports(Context context, boolean isLoading) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.IS_LOADING_AIRPORTS.mValue, isLoading);
    }

    public static boolean isLoadingAirports(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.IS_LOADING_AIRPORTS.mValue, false);
    }
}
