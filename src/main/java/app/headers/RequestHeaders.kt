/*
 * Builds the HTTP header maps sent with server requests. getCommonHeaders makes a new mutable map
 * on each call. It fills the map from string resources, device and network info, the default
 * locale, stored location, and login and token preferences. getWalkHeaders copies that map and
 * adds a product marker. Optional values are put only when present, so the set of keys varies with
 * what is stored.
 */
package app.headers

import android.content.Context
import android.content.pm.PackageInfo
import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.PrefAppStartLocationConfig
import com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig
import com.sysazo.travel.data.pref.config.PrefUserAccountConfig
import com.sysazo.travel.data.pref.config.PrefUserSettingsConfig
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import com.sysazo.uuid.UuidHelper
import app.location.CoordinateConverter
import app.settings.AppLanguage
import app.util.DeviceInfo
import app.util.GeoLocationUtils
import app.util.LoginStateUtils
import app.util.NetworkInfo
import app.util.PushTopicManager
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

object RequestHeaders {

    /**
     * アプリインストール日
     */
    private fun getInstallDate(context: Context): String? {
        // "ZZ" prints the offset without a colon, so Tokyo gives "+0900".
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZ")
        val packageInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // The epoch-millisecond install time is reduced to its Tokyo calendar date and then pinned
        // to midnight there. Any install moment on a given Tokyo day therefore yields "<that
        // date>T00:00:00+0900". The safe call is applied to a non-null value, so a string is
        // always produced.
        return packageInfo.firstInstallTime.let {
            LocalDateTime.of(
                Instant.ofEpochMilli(Date(it).time)
                    .atZone(ZoneId.of("Asia/Tokyo"))
                    .toLocalDate(),
                LocalTime.of(0, 0, 0, 0)
            ).atZone(ZoneId.of("Asia/Tokyo"))
        }?.format(formatter)
    }

    @JvmStatic
    fun getWalkHeaders(context: Context): Map<String, String> {
        // Common headers go in first and the product key is added after them.
        return mutableMapOf<String, String>().also {
            it.putAll(getCommonHeaders(context))
            it["x-up-product"] = "walk"
        }
    }

    @JvmStatic
    fun getCommonHeaders(context: Context): Map<String, String> {
        return mutableMapOf<String, String>().also {
            it["x-nt-service"] = context.getString(R.string.header_nt_service)
            // One stored UUID is sent under two header names.
            val uuid = UuidHelper.loadUuid(context, R.string.project_keyword)
            it["x-nt-uuid"] = uuid
            it["x-up-universally-uniqueid"] = uuid
            it["x-nt-os"] = DeviceInfo().releaseVersion
            it["x-nt-device"] = DeviceInfo().model
            // The app version is a fixed literal, not read from the package info.
            it["x-nt-app-version"] = "11.12.0"
            it["x-up-devcap-networktype"] = NetworkInfo(context).networkType
            it["x-up-devcap-carrier"] = NetworkInfo(context).simCountryCode
            // 国コードに応じて座標の取得方法を切り替える
            var lat = -1
            var lon = -1
            val location = PrefAppStartLocationConfig.getLocation(context)
            if (location.longitudeMillSec != -1 && location.latitudeMillSec != -1) {
                // For a GDPR country code, the stored degree values pass through
                // CoordinateConverter and are then turned into milliseconds. Otherwise the stored
                // millisecond values are sent unchanged.
                val isGdprCountryCode = PushTopicManager(context).isGdprCountryCode(
                    PrefAppStartLocationConfig.getCountryCode(context)
                )
                if (isGdprCountryCode) {
                    lat = GeoLocationUtils.toMilliseconds(CoordinateConverter.convert(location.latitude))
                    lon = GeoLocationUtils.toMilliseconds(CoordinateConverter.convert(location.longitude))
                } else {
                    lat = location.latitudeMillSec
                    lon = location.longitudeMillSec
                }
            }
            it["x-up-devcap-latitude"] = lat.toString()
            it["x-up-devcap-longitude"] = lon.toString()
            it["x-up-datum"] = "wgs84"
            it["x-up-location-timestamp"] =
                PrefAppStartLocationConfig.getLocationTimeStamp(context)
            // The app language is always the default language's code; the device language is sent
            // separately in the next header.
            it["x-nt-app-language"] = AppLanguage.DEFAULT_LANGUAGE.langCode
            it["x-nt-device-language"] = Locale.getDefault().language
            // Lowercasing with Locale.ROOT keeps the result independent of the default locale's
            // casing rules, so "JP" becomes "jp".
            it["x-nt-country-code"] = Locale.getDefault().country.lowercase(Locale.ROOT)
            it["x-nt-platform"] = "android"
            // The Boolean is sent as the text "true" or "false".
            it["x-nt-is-login"] = LoginStateUtils.isUserTripIdPresent(context).toString()
            // Token headers are added only when non-null, and an empty string is still sent.
            // Course type is also skipped when empty.
            PrefHeaderPeriodicAuthenticationConfig.getAuthToken(context)?.let { authToken ->
                it["x-nt-user-auth-token"] = authToken
            }
            PrefHeaderPeriodicAuthenticationConfig.getTokenExpires(context)?.let { tokenExpires ->
                it["x-nt-user-token-expires"] = tokenExpires
            }
            PrefHeaderPeriodicAuthenticationConfig.getTokenJti(context)?.let { tokenJti ->
                it["x-ntj-user-token-jti"] = tokenJti
            }
            PrefHeaderPeriodicAuthenticationConfig.getCourseType(context)?.let { courseType ->
                if (courseType.isNotEmpty()) {
                    it["x-ntj-user-course-type"] = courseType
                }
            }
            // getInstallDate always returns text here, so this header is always present.
            getInstallDate(context)?.let { installDate ->
                it["x-nt-install-date"] = installDate
            }
            val pref = PrefUserSettingsConfig.getIntoAppFromWeb(context)
            // Null and empty values both leave this header out.
            if (!pref.isNullOrEmpty()) {
                it["x-nt-into-app-from-web"] = pref
            }
            PrefUserAccountConfig.getUserTripId(context)?.let { userTripId ->
                it["x-ntj-trip-id"] = userTripId
            }
            // The join flag is a Boolean sent as "true" or "false". The A/B test identifier is
            // stored as returned.
            it["x-ntj-tt-join"] = DalroRelPrefConfig.isAcceptJoinDalroRelPoc(context).toString()
            it["x-ntj-tt-abtest"] = DalroRelPrefConfig.getDalroRelAbTestIdentifier(context)
            // The integer SDK version is sent as decimal text.
            it["x-ntj-tt-os-code"] = DeviceInfo().sdkVersion.toString()
        }
    }
}
