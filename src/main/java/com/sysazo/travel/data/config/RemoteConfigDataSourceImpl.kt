/*
 * Reads app settings from Firebase Remote Config and turns them into typed values, decoding
 * JSON-valued keys with the shared lenient appJson. Creating the object runs initialize.
 * Initialize applies the settings, registers the bundled defaults and starts a fetch-and-activate,
 * and it never waits for the Tasks these calls return. Most JSON getters return null when their
 * key's string is empty. The message-item getter decodes with no such check.
 */
package com.sysazo.travel.data.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.sysazo.travel.R
import com.sysazo.travel.constants.MembershipPlan
import com.sysazo.travel.data.config.entity.GenreCode
import com.sysazo.travel.data.config.entity.OpeningDialogItem
import com.sysazo.travel.data.config.entity.ElsaNexDialogParam
import com.sysazo.travel.data.config.entity.Survey
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel
import com.sysazo.travel.data.server.contents.dalrorel.DalroRelMessageItem
import kotlinx.serialization.decodeFromString

class RemoteConfigDataSourceImpl(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : RemoteConfigDataSource {

    init {
        initialize()
    }

    override fun getGdprCountryCodeList(): List<String> {
        // Splits on commas and drops empty pieces, so an empty value gives an empty list and
        // "a,,b" gives [a, b]; spaces around codes are not trimmed.
        return firebaseRemoteConfig.getString(KEY_GDPR_COUNTRY_CODES).split(",").filter { it.isNotEmpty() }
    }

    override fun getGenreCode(): GenreCode? {
        val genreCode = firebaseRemoteConfig.getString(KEY_GENRE_CODES)
        return if (genreCode.isNotEmpty()) {
            appJson.decodeFromString<GenreCode>(genreCode)
        } else null
    }

    override fun getLatestNewsVersion(): Long {
        return firebaseRemoteConfig.getLong(KEY_LATEST_NEWS_VERSION)
    }

    override fun getNotificationTimingPattern(): String {
        return FirebaseRemoteConfig.getInstance().getString(KEY_NOTIFICATION_TIMING_PATTERN)
    }

    override fun getOpeningDialogItemList(): List<OpeningDialogItem>? {
        val openingDialogJson = firebaseRemoteConfig.getString(KEY_OPENING_DIALOG)
        return if (openingDialogJson.isNotEmpty()) {
            // Only the wrapper's items list is returned; an empty value yields null rather than an
            // empty list.
            appJson.decodeFromString<ListItemResponseModel<OpeningDialogItem>>(openingDialogJson).items
        } else {
            null
        }
    }

    override fun getElsaNexDialogParam(): ElsaNexDialogParam? {
        val elsaNexDialogJson = firebaseRemoteConfig.getString(KEY_REVIEW_PROMOTION_DIALOG)
        return if (elsaNexDialogJson.isNotEmpty()) {
            appJson.decodeFromString<ElsaNexDialogParam>(elsaNexDialogJson)
        } else {
            null
        }
    }

    override fun getSurveyInformation(courseType: MembershipPlan): Survey? {
        // Plans whose isPro is true read the separate pro survey key, and every other plan reads
        // the plain survey key.
        val key = if (courseType.isPro) {
            KEY_SURVEY_PRO
        } else {
            KEY_SURVEY
        }

        val surveyInformation = firebaseRemoteConfig.getString(key)

        return if (surveyInformation.isNotEmpty()) {
            appJson.decodeFromString<Survey>(surveyInformation)
        } else {
            null
        }
    }

    override fun getTtMessageItem(): DalroRelMessageItem {
        val ttMessageItemJson = firebaseRemoteConfig.getString(TT_ONE_WORD_COMMENT)
        // With no empty check here, a missing or empty value reaches decodeFromString and makes it
        // throw rather than return a default item.
        return appJson.decodeFromString<DalroRelMessageItem>(ttMessageItemJson)
    }

    override fun getTtOpeningDialogItemList(): List<OpeningDialogItem>? {
        val ttOpeningDialogItemJson = firebaseRemoteConfig.getString(TT_OPENING_DIALOG)
        return if (ttOpeningDialogItemJson.isNotEmpty()) {
            appJson.decodeFromString<ListItemResponseModel<OpeningDialogItem>>(ttOpeningDialogItemJson).items
        } else {
            null
        }
    }

    /**
     * Firebase Remote ConfigのDefaultValueをセットする。
     */
    override fun initialize() {
        // The empty builder keeps Firebase's default fetch interval and timeout.
        val configSettings = remoteConfigSettings {}
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Until a fetched config is activated, the getters return the values from this bundled XML
        // resource.
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The fetch runs in the background. Reads made before it activates see the defaults or the
        // last activated config.
        firebaseRemoteConfig.fetchAndActivate()
    }

    /**
     * These are the parameter names looked up in Remote Config. A name that matches no parameter
     * and no default reads as an empty string or zero, so the JSON getters then return null.
     */
    companion object {
        private const val KEY_GDPR_COUNTRY_CODES = "gdpr_target_country_codes"
        private const val KEY_GENRE_CODES = "genre_codes"
        private const val KEY_SURVEY = "survey"
        private const val KEY_SURVEY_PRO = "survey_pro"
        private const val KEY_LATEST_NEWS_VERSION = "latest_news_version"
        private const val KEY_NOTIFICATION_TIMING_PATTERN = "notification_timing_pattern"
        private const val KEY_OPENING_DIALOG = "opening_dialog"
        private const val KEY_REVIEW_PROMOTION_DIALOG = "review_promotion_dialog"
        private const val TT_OPENING_DIALOG = "tt_promotion_opening_dialog"
        private const val TT_ONE_WORD_COMMENT = "tt_one_word_comment"
    }
}
