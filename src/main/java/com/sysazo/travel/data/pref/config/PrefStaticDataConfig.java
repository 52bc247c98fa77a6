/*
 * Persists server-supplied static data through PrefLoader.INSTANCE, with one static getter or
 * setter per item: forced-update dialog settings, news version markers, the current campaign and
 * the FCM token. Two pairs act as seen-markers. NEWS_VERSION against LAST_NEWS_VERSION drives
 * hasUnconfirmedNews, and CAMPAIGN_ID against LAST_CAMPAIGN_ID drives hasNewCampaign, so callers
 * store the server value and later store the seen value. Update-dialog texts fall back to string
 * resources whenever nothing non-empty is stored.
 */
package com.sysazo.travel.data.pref.config;

import android.content.Context;
import android.text.TextUtils;

import com.sysazo.travel.R;
import com.sysazo.travel.data.pref.PrefLoader;
import com.sysazo.travel.data.server.contents.initialcheck.AppVersion;
import com.sysazo.travel.data.server.contents.initialcheck.Campaign;

/**
 * 固定データを随時更新し永続させる設定。
 */

public class PrefStaticDataConfig {

    /**
     * Every key below is stored in the STATIC_DATA preference set, so all getters and setters here
     * share one store.
     */
    private static final PrefLoader.PreferenceName NAME = PrefLoader.PreferenceName.STATIC_DATA;

    /**
     * Each constant's mValue is the literal key string used for storage; changing a string leaves
     * data saved under the old key unreadable by these methods.
     */
    private enum KEY {
        FORCED_UPDATE_TYPE("forced_update_type"),
        UPDATE_TITLE("update_title"),
        UPDATE_MESSAGE("update_message"),
        UPDATE_BUTTON_TEXT("update_button_text"),
        LAST_NEWS_VERSION("last_news_version"),
        NEWS_VERSION("news_version"),
        CAMPAIGN_ID("campaign_id"),
        CAMPAIGN_TITLE("campaign_title"),
        CAMPAIGN_URL("campaign_url"),
        CAMPAIGN_IMAGE_PATH("campaign_image_path"),
        LAST_CAMPAIGN_ID("last_campaign_id"),
        FCM_TOKEN("FCM_token");

        String mValue;

        KEY(String key) {
            mValue = key;
        }
    }

    public static String getFcmToken(Context context) {
        // Returns an empty string when no token has been saved.
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.FCM_TOKEN.mValue, "");
    }

    public static void setFcmToken(Context context, String newToken) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.FCM_TOKEN.mValue, newToken);
    }

    public static String getForcedUpdateType(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.FORCED_UPDATE_TYPE.mValue, "");
    }

    public static String getUpdateDialogTitle(Context context) {
        String updateTitle = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.UPDATE_TITLE.mValue, null);
        // Reads with a null default so that a missing title and an empty stored title both fall
        // back to the resource string. setForcedUpdateValue stores null for blank server titles,
        // which triggers this fallback, and the message and button getters below follow the same
        // pattern.
        return (TextUtils.isEmpty(updateTitle)) ? context.getString(R.string.forced_update_title) : updateTitle;
    }

    public static String getUpdateDialogMessage(Context context) {
        String updateMessage = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.UPDATE_MESSAGE.mValue, null);
        return (TextUtils.isEmpty(updateMessage)) ? context.getString(R.string.forced_update_message_android) : updateMessage;
    }

    public static String getUpdateDialogPositiveButtonText(Context context) {
        String updateButtonText = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.UPDATE_BUTTON_TEXT.mValue, null);
        return (TextUtils.isEmpty(updateButtonText)) ? context.getString(R.string.forced_update_button) : updateButtonText;
    }

    /**
     * Always writes all four keys, so a null appVersion or updateStatus false clears any earlier
     * forced-update state (the type becomes empty and the texts null). Blank server texts are also
     * stored as null so the dialog getters use their resource defaults.
     */
    public static void setForcedUpdateValue(Context context, AppVersion appVersion) {
        String updateType = "";
        String title = null;
        String message = null;
        String buttonText = null;

        if (appVersion != null && appVersion.updateStatus) {
            updateType = appVersion.updateType;
            title = !TextUtils.isEmpty(appVersion.title) ? appVersion.title : null;
            message = !TextUtils.isEmpty(appVersion.message) ? appVersion.message : null;
            buttonText = !TextUtils.isEmpty(appVersion.button) ? appVersion.button : null;
        }

        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.FORCED_UPDATE_TYPE.mValue, updateType);
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.UPDATE_TITLE.mValue, title);
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.UPDATE_MESSAGE.mValue, message);
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.UPDATE_BUTTON_TEXT.mValue, buttonText);
    }

    public static long getLatestNewsVersion(Context context) {
        return PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.NEWS_VERSION.mValue, 0L);
    }

    public static void setLatestNewsVersion(Context context, long latestNewsVersion) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.NEWS_VERSION.mValue, latestNewsVersion);
    }

    public static void setLastNewsVersion(Context context, long lastNewsVersion) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.LAST_NEWS_VERSION.mValue, lastNewsVersion);
    }

    /**
     * LAST_NEWS_VERSION holds the version last seen and NEWS_VERSION the latest known, and both
     * default to 0. With nothing stored the result is false, and last 3 with latest 5 gives true.
     */
    public static boolean hasUnconfirmedNews(Context context) {
        long llastNewsVersion = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.LAST_NEWS_VERSION.mValue, 0L);
        long latestNewsVersion = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.NEWS_VERSION.mValue, 0L);
        return llastNewsVersion < latestNewsVersion;
    }

    public static Campaign getCampaign(Context context) {
        Campaign campaign = new Campaign();
        // A missing id reads as Long.MIN_VALUE here, while hasNewCampaign reads the same key with
        // a default of 0.
        campaign.id = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.CAMPAIGN_ID.mValue, Long.MIN_VALUE);
        campaign.title = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.CAMPAIGN_TITLE.mValue, "");
        campaign.url = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.CAMPAIGN_URL.mValue, "");
        campaign.image.setPath(PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.CAMPAIGN_IMAGE_PATH.mValue, ""));
        return campaign;
    }

    public static void setCampaign(Context context, Campaign campaign) {
        // A null campaign writes nothing and the previously stored campaign stays; a null url or
        // image is stored as an empty string.
        if (campaign != null) {
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.CAMPAIGN_ID.mValue, campaign.id);
            PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.CAMPAIGN_TITLE.mValue, campaign.title);
            if (campaign.url != null) {
                PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.CAMPAIGN_URL.mValue, campaign.url);
            } else {
                PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.CAMPAIGN_URL.mValue, "");
            }
            if (campaign.image != null) {
                PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.CAMPAIGN_IMAGE_PATH.mValue, campaign.image.getPath());
            } else {
                PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.CAMPAIGN_IMAGE_PATH.mValue, "");
            }
        }
    }

    public static void setLastCampaignId(Context context, long lastCampaignId) {
        PrefLoader.INSTANCE.setSharedPreferences(context, NAME, KEY.LAST_CAMPAIGN_ID.mValue, lastCampaignId);
    }

    public static boolean hasNewCampaign(Context context) {
        // Any difference counts as new, not only a larger id. Stored campaign 7 with no last id
        // gives 7 != 0, which is true, and after setLastCampaignId(7) it is false. With neither
        // stored, both default to 0 and the result is false.
        long campaignId = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.CAMPAIGN_ID.mValue, 0L);
        long lastCampaignId = PrefLoader.INSTANCE.getSharedPreferences(context, NAME, KEY.LAST_CAMPAIGN_ID.mValue, 0L);
        return lastCampaignId != campaignId;
    }

}
