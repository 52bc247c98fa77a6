/*
 * Opens route guidance to a SpotData destination, with an optional SpotData start, either in an
 * installed companion app through a custom-scheme deep link or, if none is installed, as a
 * company-site page in the in-app WebView. Each public route method returns silently on a null
 * activity or destination. It then builds NTGeoLocation values and uses isAppInstalled to pick one
 * private builder. Builders add start parameters only when both the start spot and its location
 * are non-null, so a start whose conversion fails is simply left out. Coordinates are sent as
 * NTGeoLocation millisecond fields.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.headers.UrlFactory
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.common.location.NTLocationUtil
import com.sysazo.travel.constants.OtherApp
import com.sysazo.travel.constants.SpotDataType
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.ui.webview.WebViewLauncher

object NavigationLauncher {

    /**
     * Uses the SYSAZO app when its package has a launch intent, and otherwise the totalnavi web
     * page.
     */
    fun launchSysazoRoute(activity: Activity?, dest: SpotData?, start: SpotData? = null) {
        // A null start is not an error here; it only means no origin parameters are sent.
        if (null == activity || null == dest) return
        // If the destination cannot be converted with changedLocationTokyo, the whole launch is
        // abandoned. A failed start conversion only yields a null startLoc, which the builders
        // treat as no origin.
        val destLocTokyo = NTLocationUtil.changedLocationTokyo(NTGeoLocation(dest.coord.lat, dest.coord.lon)) ?: return
        val startLocTokyo = start?.let { NTLocationUtil.changedLocationTokyo(NTGeoLocation(it.coord.lat, it.coord.lon)) }

        if (isAppInstalled(activity, OtherApp.SYSAZO.id)) {
            launchSysazoSearch(activity, dest, destLocTokyo, start, startLocTokyo)
        } else {
            launchTotalNaviWeb(activity, dest, destLocTokyo, start, startLocTokyo)
        }
    }

    /**
     * This method prefers the OtherApp.DRIVE app, then OtherApp.CAR, then the drive web page;
     * launchCarRoute tries the same two apps in the opposite order. Unlike the other three route
     * methods, start has no default value here.
     */
    fun launchDriveRoute(activity: Activity?, dest: SpotData?, start: SpotData?) {
        if (null == activity || null == dest) return
        val destLocTokyo = NTLocationUtil.changedLocationTokyo(NTGeoLocation(dest.coord.lat, dest.coord.lon)) ?: return
        val startLocTokyo = start?.let { NTLocationUtil.changedLocationTokyo(NTGeoLocation(it.coord.lat, it.coord.lon)) }

        if (isAppInstalled(activity, OtherApp.DRIVE.id)) {
            launchDriveApp(activity, dest, destLocTokyo, start, startLocTokyo)
        } else if (isAppInstalled(activity, OtherApp.CAR.id)) {
            launchCarApp(activity, dest, destLocTokyo, start, startLocTokyo)
        } else {
            launchDriveWeb(activity, dest, destLocTokyo, start, startLocTokyo)
        }
    }

    fun launchCarRoute(activity: Activity?, dest: SpotData?, start: SpotData? = null) {
        if (null == activity || null == dest) return
        val destLocTokyo = NTLocationUtil.changedLocationTokyo(NTGeoLocation(dest.coord.lat, dest.coord.lon)) ?: return
        val startLocTokyo = start?.let { NTLocationUtil.changedLocationTokyo(NTGeoLocation(it.coord.lat, it.coord.lon)) }

        when {
            // CAR wins when both apps are installed. When neither is installed, the drive web page
            // is used, since there is no car-specific web fallback.
            isAppInstalled(activity, OtherApp.CAR.id) -> launchCarApp(activity, dest, destLocTokyo, start, startLocTokyo)
            isAppInstalled(activity, OtherApp.DRIVE.id) -> launchDriveApp(activity, dest, destLocTokyo, start, startLocTokyo)
            else -> launchDriveWeb(activity, dest, destLocTokyo, start, startLocTokyo)
        }

    }

    /**
     * Unlike the other routes, the Tokyo conversion happens only on the app branch. The web page
     * receives the coordinates exactly as stored in SpotData.
     */
    fun launchBicycleRoute(activity: Activity?, dest: SpotData?, start: SpotData? = null) {
        if (null == activity || null == dest) return
        val destLocOriginal= NTGeoLocation(dest.coord.lat, dest.coord.lon)
        val startLocOriginal= start?.let { NTGeoLocation(it.coord.lat, it.coord.lon) }

        if (isAppInstalled(activity, OtherApp.BICYCLE.id)) {
            // A failed conversion can abort only when the bicycle app is installed, because the
            // web branch never converts.
            val destLocTokyo = NTLocationUtil.changedLocationTokyo(destLocOriginal) ?: return
            val startLocTokyo = startLocOriginal?.let { NTLocationUtil.changedLocationTokyo(it) }

            launchBicycleApp(activity, dest, destLocTokyo, start, startLocTokyo)
        } else {
            launchBicycleWeb(activity, dest, destLocOriginal, start, startLocOriginal)
        }
    }

    /**
     * This is true when the package manager returns a launch intent for the package id. An
     * installed package without a launchable entry therefore counts as absent.
     */
    private fun isAppInstalled(context: Context, id: String): Boolean =
            context.packageManager.getLaunchIntentForPackage(id) != null

    /**
     * This builds the drive page URL, opens it in the in-app WebView and then logs the same URL.
     */
    private fun launchDriveWeb(act: Activity, dest: SpotData, destLoc: NTGeoLocation, start: SpotData?, startLoc: NTGeoLocation?) {
        // The layout is longitude, dot, latitude, two dots, name. For example, longitudeMillSec
        // 502920000, latitudeMillSec 128376000 and name Hall give 502920000.128376000..Hall.
        // Longitude comes first here, unlike the lat/lon pairs in the app links.
        val point: String = destLoc.longitudeMillSec.toString() + "." + destLoc.latitudeMillSec.toString() + ".." + dest.name.get()
        // No scheme or authority is set, so the built string is the site URL used as the path,
        // followed by drive/ and the query.
        val builder: Uri.Builder = Uri.Builder()
                .encodedPath(UrlFactory.getCompanySiteUrl())
                .appendEncodedPath("drive/")
                .appendQueryParameter("point", point)
                .appendQueryParameter("postarget", "dnv")
                .appendQueryParameter("usepreviouscond", "off")
                .appendQueryParameter("referer", "navitimetravel")
                .appendQueryParameter("referrer_app", "navitimetravel")
                .appendQueryParameter("referrer_func", "drive")

        // Only SPOT destinations add the formatted address, the category code and spotId. spotId
        // is the part of the code after the first dash: code 12-345 gives 345, and a code without
        // a dash or a null code gives an empty string.
        if (SpotDataType.SPOT == dest.spotType) {
            builder.appendQueryParameter("dnvAdd", formatAddress(dest))
                    .appendQueryParameter("LCode", dest.category.code)
                    .appendQueryParameter("spotId", dest.code?.split("-")?.getOrNull(1).orEmpty())
        }

        // The origin uses the same lon.lat..name layout as point and is added only when both the
        // start spot and its location exist.
        if (start != null && startLoc != null) {
            val orv: String = startLoc.longitudeMillSec.toString() + "." + startLoc.latitudeMillSec.toString() + ".." + start.name.get()
            builder.appendQueryParameter("orv", orv)

            if (SpotDataType.SPOT == start.spotType) {
                // Unlike formatAddress, this string puts the category code between phone and code
                // and ends in .-1.. with two trailing dots. For example, address A, a null phone,
                // category 0301 and code 12-345 give A..0301.12.345.-1..
                val orvAdd = (start.addressName?.ja.orEmpty()
                        + "."
                        + start.phone.orEmpty()
                        + "."
                        + start.category.code
                        + "."
                        + start.code?.split("-")?.first().orEmpty()
                        + "."
                        + start.code?.split("-")?.getOrNull(1).orEmpty()
                        + ".-1..")
                builder.appendQueryParameter("orvAdd", orvAdd)
            }
        }

        WebViewLauncher.open(act, builder.build().toString())
        // The builder is built a second time only for the debug log; both builds give the same
        // string.
        Logger.debug(Logger.truncateTag(javaClass.name), builder.build().toString())
    }

    /**
     * This uses the same URL layout as launchDriveWeb, but under totalnavi/ with the destination
     * in dnv and without category or spotId. A SPOT at either end gets its address from
     * formatAddress.
     */
    private fun launchTotalNaviWeb(act: Activity, dest: SpotData, destLoc: NTGeoLocation, start: SpotData?, startLoc: NTGeoLocation?) {
        val point: String = (destLoc.longitudeMillSec.toString() + "." + destLoc.latitudeMillSec.toString() + ".." + dest.name.get())
        val builder: Uri.Builder = Uri.Builder()
                .encodedPath(UrlFactory.getCompanySiteUrl())
                .appendEncodedPath("totalnavi/")
                .appendQueryParameter("dnv", point)
                .appendQueryParameter("referer", "navitimetravel")
                .appendQueryParameter("referrer_app", "navitimetravel")
                .appendQueryParameter("referrer_func", "totalnav")

        if (SpotDataType.SPOT == dest.spotType) {
            builder.appendQueryParameter("dnvAdd", formatAddress(dest))
        }

        if (start != null && startLoc != null) {
            val orv: String = (startLoc.longitudeMillSec.toString() + "." + startLoc.latitudeMillSec.toString() + ".." + start.name.get())
            builder.appendQueryParameter("orv", orv)

            if (SpotDataType.SPOT == start.spotType) {
                builder.appendQueryParameter("orvAdd", formatAddress(start))
            }
        }

        WebViewLauncher.open(act, builder.build().toString())
        Logger.debug(Logger.truncateTag(javaClass.name), builder.build().toString())
    }

    /**
     * Names and lat/lon go in separate parameters rather than the packed point string. destLoc
     * here is the unconverted location passed by launchBicycleRoute.
     */
    private fun launchBicycleWeb(act: Activity, dest: SpotData, destLoc: NTGeoLocation, start: SpotData?, startLoc: NTGeoLocation?) {

        val uriBuilder: Uri.Builder = Uri.Builder()
                .encodedPath(UrlFactory.getCompanySiteUrl())
                .appendEncodedPath("bicycle/")
                .appendQueryParameter("dnvName", dest.name.get())
                .appendQueryParameter("dnvLat", destLoc.latitudeMillSec.toString())
                .appendQueryParameter("dnvLon", destLoc.longitudeMillSec.toString())
                .appendQueryParameter("referer", "navitimetravel")
                .appendQueryParameter("referrer_app", "navitimetravel")
                .appendQueryParameter("referrer_func", "bicycle")

        when (dest.spotType) {
            // A SPOT destination sends its whole code, not split at the dash as the drive pages
            // do. A NODE sends nodeId and repeats the name, and other types add nothing beyond
            // name and coordinates.
            SpotDataType.SPOT -> uriBuilder.appendQueryParameter("dnvSpotCode", dest.code)
            SpotDataType.NODE ->
                uriBuilder.appendQueryParameter("dnvStationCode", dest.nodeId)
                        .appendQueryParameter("dnvStationName", dest.name.get())
            else -> Unit
        }

        if (null != start && null != startLoc) {
            uriBuilder.appendQueryParameter("orvName", start.name.get())
                    .appendQueryParameter("orvLat", startLoc.latitudeMillSec.toString())
                    .appendQueryParameter("orvLon", startLoc.longitudeMillSec.toString())

            if (SpotDataType.SPOT == start.spotType || SpotDataType.NODE == start.spotType) {
                when (start.spotType) {
                    // Origin codes follow the same SPOT and NODE rule as the destination's.
                    SpotDataType.SPOT -> uriBuilder.appendQueryParameter("orvSpotCode", start.code)
                    SpotDataType.NODE ->
                        uriBuilder.appendQueryParameter("orvStationCode", start.nodeId)
                                .appendQueryParameter("orvStationName", start.name.get())
                    else -> Unit
                }
            }
        }

        WebViewLauncher.open(act, uriBuilder.build().toString())
        Logger.debug(Logger.truncateTag(javaClass.name), uriBuilder.build().toString())
    }

    /**
     * This is the deep link for the OtherApp.CAR app. It sends the calling package name and goal
     * coordinates, and start coordinates only when both start values exist.
     */
    private fun launchCarApp(activity: Activity, dest: SpotData, destLoc: NTGeoLocation, start: SpotData?, startLoc: NTGeoLocation?) {
        val uriBuilder: Uri.Builder = Uri.Builder()
                .scheme("carnavitime")
                .authority("route")
                .appendQueryParameter("sourceapp", activity.packageName)
                .appendQueryParameter("g_lat", destLoc.latitudeMillSec.toString())
                .appendQueryParameter("g_lon", destLoc.longitudeMillSec.toString())
                .appendQueryParameter("g_name", dest.name.get())

        if (null != start && null != startLoc) {
            uriBuilder.appendQueryParameter("s_lat", startLoc.latitudeMillSec.toString())
                    .appendQueryParameter("s_lon", startLoc.longitudeMillSec.toString())
                    .appendQueryParameter("s_name", start.name.get())
        }

        val intent: Intent = Intent(Intent.ACTION_VIEW, uriBuilder.build())
        // FLAG_ACTIVITY_NEW_TASK lets the target app's screen start in its own task rather than
        // being stacked into this activity's task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        Logger.debug(Logger.truncateTag(javaClass.name), uriBuilder.build().toString())
    }

    /**
     * It has the same shape as launchCarApp, but with a route/result path, dLat/dLon/dNm and
     * oLat/oLon/oNm keys, and no source package parameter.
     */
    private fun launchDriveApp(activity: Activity, dest: SpotData, destLoc: NTGeoLocation, start: SpotData?, startLoc: NTGeoLocation?) {
        val uriBuilder: Uri.Builder = Uri.Builder()
                .scheme("launchnavitime")
                .authority("navitimedrive")
                .path("route/result")
                .appendQueryParameter("dLat", destLoc.latitudeMillSec.toString())
                .appendQueryParameter("dLon", destLoc.longitudeMillSec.toString())
                .appendQueryParameter("dNm", dest.name.get())

        if (start != null && startLoc != null) {
            uriBuilder.appendQueryParameter("oLat", startLoc.latitudeMillSec.toString())
                    .appendQueryParameter("oLon", startLoc.longitudeMillSec.toString())
                    .appendQueryParameter("oNm", start.name.get())
        }

        val intent = Intent(Intent.ACTION_VIEW, uriBuilder.build())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        Logger.debug(Logger.truncateTag(javaClass.name), uriBuilder.build().toString())
    }

    /**
     * The goal and start keys match launchCarApp; the coordinates arrive already converted by
     * launchBicycleRoute.
     */
    private fun launchBicycleApp(activity: Activity, dest: SpotData, destLoc: NTGeoLocation, start: SpotData?, startLoc: NTGeoLocation?) {
        val uriBuilder: Uri.Builder = Uri.Builder()
                .scheme("launchnavitimecycle")
                .authority("com.sysazo")
                .path("app")
                .path("function")
                .appendQueryParameter("function", "routesearch")
                .appendQueryParameter("g_lat", destLoc.latitudeMillSec.toString())
                .appendQueryParameter("g_lon", destLoc.longitudeMillSec.toString())
                .appendQueryParameter("g_name", dest.name.get())

        if (start != null && startLoc != null) {
            uriBuilder.appendQueryParameter("s_lat", startLoc.latitudeMillSec.toString())
                    .appendQueryParameter("s_lon", startLoc.longitudeMillSec.toString())
                    .appendQueryParameter("s_name", start.name.get())
        } else {
            // With no usable start, this fixed name is sent alone, without s_lat or s_lon.
            uriBuilder.appendQueryParameter("s_name", "\u73fe\u5728\u5730")
        }

        val intent = Intent(Intent.ACTION_VIEW, uriBuilder.build())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        Logger.debug(Logger.truncateTag(javaClass.name), uriBuilder.build().toString())
    }

    /**
     * This receives converted coordinates from launchSysazoRoute. Unlike the other app launchers,
     * it logs nothing after starting the activity.
     */
    private fun launchSysazoSearch(activity: Activity, dest: SpotData, destLoc: NTGeoLocation, start: SpotData?, startLoc: NTGeoLocation?) {
        val uriBuilder = Uri.Builder()
                .scheme("sysazo")
                .authority("totalnavisearch")
                .appendQueryParameter("search", "false")
                .appendQueryParameter("g_lat", destLoc.latitudeMillSec.toString())
                .appendQueryParameter("g_lon", destLoc.longitudeMillSec.toString())
                .appendQueryParameter("g_name", dest.name.get())

        if (start != null && startLoc != null) {
            uriBuilder.appendQueryParameter("s_lat", startLoc.latitudeMillSec.toString())
                    .appendQueryParameter("s_lon", startLoc.longitudeMillSec.toString())
                    .appendQueryParameter("s_name", start.name.get())
        }

        val intent: Intent = Intent(Intent.ACTION_VIEW, uriBuilder.build())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    /**
     * This opens the store page given by marketUrl when some activity can handle it, and otherwise
     * opens webUrl. queryIntentActivities with flag 0 lists all matching activities, so an empty
     * list means nothing on the device resolves the store link.
     */
    fun openSysazoApp(context: Context, sysazoAppType: OtherApp) {
        val uri: Uri = Uri.parse(sysazoAppType.marketUrl)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        val infos = context.packageManager.queryIntentActivities(goToMarket, 0)
        val intent = if (infos.isEmpty()) {
            Intent(Intent.ACTION_VIEW, Uri.parse(sysazoAppType.webUrl))
        } else {
            goToMarket
        }
        context.startActivity(intent)
    }

    // Address, phone and both parts of the spot code, separated by dots
    private fun formatAddress(spotData: SpotData): String {
        // For example, address A, a null phone and code 12-345 give A..12.345.-1... A null code
        // leaves both code parts empty, and a code without a dash puts the whole code in the first
        // part.
        val code_array = spotData.code?.split("-")
        return spotData.addressName?.ja.orEmpty() +
                "." + spotData.phone.orEmpty() +
                "." + code_array?.first().orEmpty() +
                "." + code_array?.getOrNull(1).orEmpty() +
                ".-1...";
    }

}
