/*
 * Saves the country code, coordinates and save time taken from an Address into the LOCATION
 * preference group and reads them back. setLocation writes all four keys in one call; getLocation
 * rebuilds an NTGeoLocation from the stored lat and lon, getCountryCode returns the code, and
 * getLocationTimeStamp formats the save time.
 */
package com.sysazo.travel.data.pref.config

import android.content.Context
import android.location.Address
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.travel.data.pref.PrefLoader
import com.sysazo.travel.data.pref.PrefLoader.PreferenceName
import app.util.GeoLocationUtils
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object PrefAppStartLocationConfig {

    private val NAME = PreferenceName.LOCATION

    private enum class KEY(var value: String) {
        LAT("lat"),
        LON("lon"),
        TIME_STAMP("time_stamp"),
        COUNTRY("country")
    }

    @JvmStatic
    fun getCountryCode(context: Context): String? {
        return PrefLoader.getSharedPreferences(context, NAME, KEY.COUNTRY.value, null as String?)
    }

    @JvmStatic
    fun getLocation(context: Context): NTGeoLocation {
        // Coordinates are read as Int, as written by GeoLocationUtils.toMilliseconds, and each
        // falls back to -1 when nothing was saved.
        val lat = PrefLoader.getSharedPreferences(context, NAME, KEY.LAT.value, -1)
        val lon = PrefLoader.getSharedPreferences(context, NAME, KEY.LON.value, -1)
        return NTGeoLocation(lat, lon)
    }

    @JvmStatic
    fun getLocationTimeStamp(context: Context): String {
        // Long.MIN_VALUE marks a time that was never saved, in which case an empty string is
        // returned.
        val timeStamp = PrefLoader.getSharedPreferences(context, NAME, KEY.TIME_STAMP.value, Long.MIN_VALUE)
        return if (timeStamp != Long.MIN_VALUE) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT)
            // Formats in the Japan time zone with milliseconds, so a save at epoch 0 shows as
            // 1970-01-01 09:00:00.000.
            simpleDateFormat.timeZone = TimeZone.getTimeZone("Japan")
            simpleDateFormat.format(timeStamp)
        } else {
            ""
        }
    }

    @JvmStatic
    fun setLocation(context: Context, address: Address?) {
        // A null address leaves every previously stored value untouched.
        if (address == null) return

        PrefLoader.setSharedPreferences(context, NAME, KEY.COUNTRY.value, address.countryCode)
        PrefLoader.setSharedPreferences(context, NAME, KEY.LAT.value, GeoLocationUtils.toMilliseconds(address.latitude))
        PrefLoader.setSharedPreferences(context, NAME, KEY.LON.value, GeoLocationUtils.toMilliseconds(address.longitude))
        PrefLoader.setSharedPreferences(context, NAME, KEY.TIME_STAMP.value, System.currentTimeMillis())
    }
}
