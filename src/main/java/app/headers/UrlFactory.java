/*
 * Builds the app's web addresses from a few fixed hosts. Most hosts pass through local, which can
 * send them all to one server named by the travel.server system property; the two travel-site
 * domains do not. buildUri maps each ContentsPage scope to a base builder and appends the page
 * path, and every base builder is new per call. The contents, static and asset builders put a
 * whole address into the encoded path with no scheme set, and their string form prints it
 * unchanged.
 */
package app.headers;

import android.content.Context;
import android.net.Uri;

import app.settings.AppLanguage;

import com.sysazo.travel.R;

public class UrlFactory {

    public static String getContentsRootUrl() {
        return local("https://contents.travelapp.example/app_travel/");
    }

    public static Uri.Builder buildContentsUri() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(getTravelAndroidUrl());
        return uriBuilder;
    }

    public static String getTravelAndroidUrl() {
        return getContentsHostUrl() + "travel_android/";
    }

    public static String getContentsHostUrl() {
        return local("https://contents.travelapp.example/");
    }

    public static Uri.Builder buildAssetUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath("file:///android_asset/");
        builder.appendEncodedPath("html");
        return builder;
    }

    public static String getMapDealerUrl() {
        Uri.Builder uriBuilder = buildContentsUri();
        uriBuilder.appendEncodedPath("mocha");
        uriBuilder.appendEncodedPath("mapdealer");
        return decodeUrl(uriBuilder);
    }

    public static String getCompanySiteUrl() {
        return local("https://www.company.example/");
    }

    public static Uri.Builder buildStaticUri() {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.encodedPath(getStaticHostUrl());
        return uriBuilder;
    }

    public static String getStaticHostUrl() {
        return local("https://static.travelapp.example/");
    }

    /**
     * Used by ContentsPage.buildUrl; the switch covers every current UrlScope, so the null default
     * arises only for a scope added without a case here.
     */
    public static Uri.Builder buildUri(ContentsPage.UrlScope scope, String path) {
        switch (scope) {
            case NONE:
                return Uri.parse(path).buildUpon();
            case CONTENTS:
                return buildContentsUri().appendEncodedPath(path);
            case CONTENTS_SALES:
                return buildTravelSalesUri().appendEncodedPath(path);
            case LOCAL:
                return buildAssetUri().appendEncodedPath(path);
            case ONLINE_STORAGE:
                return buildStaticUri().appendEncodedPath(path);
            case CONTENTS_WEB:
                return buildTravelWebUri().appendEncodedPath(path);
            default:
                return null;
        }
    }

    /**
     * The report host passes through local like the others, and appendQueryParameter encodes the
     * spot, provider and platform values.
     */
    public static String buildPoiReportUrl(Context context, String spotId, String provId) {
        Uri uri = Uri.parse(local("https://www.company.example/poi/report/input/"));
        uri = uri.buildUpon()
                .appendQueryParameter("spotId", spotId)
                .appendQueryParameter("provId", provId)
                .appendQueryParameter("platform", context.getString(R.string.feedback_platform))
                .build();
        return uri.toString();
    }

    public static String getPartnerApiUrl() {
        return getPartnerRootUrl() + "api/";
    }

    public static String getPartnerRootUrl() {
        return local("https://contents.partner-tt.example/partner_tt/");
    }

    public static String getDalroRelUrl() {
        return getPartnerApiUrl();
    }

    public static String getTravelDomain() {
        return "travel.company.example";
    }

    /**
     * The host is set directly rather than through local, so travel.server does not redirect it.
     * appendPath encodes the language segment, unlike the encoded page path that buildUri appends
     * after it.
     */
    public static Uri.Builder buildTravelSalesUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(getTravelDomain());
        builder.appendPath(AppLanguage.DEFAULT_LANGUAGE.getPathSegment());
        return builder;
    }

    public static String getTravelWebDomain() {
        return "travel.company.example";
    }

    public static Uri.Builder buildTravelWebUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https");
        builder.authority(getTravelWebDomain());
        builder.appendPath(AppLanguage.DEFAULT_LANGUAGE.getPathSegment());
        return builder;
    }

    /**
     * Uri.decode turns percent escapes back into characters, so the map dealer address comes back
     * readable rather than encoded.
     */
    private static String decodeUrl(Uri.Builder uri) {
        return Uri.decode(uri.toString());
    }

    /** The URL as written, or on the host that the system property travel.server names. */
    private static String local(String url) {
        // The regex strips the scheme, host and first slash, and the property is prefixed to what
        // remains, so the property must end with a slash. With the property set to S, the contents
        // root becomes S followed by app_travel/.
        String server = System.getProperty("travel.server");
        return server == null ? url : server + url.replaceFirst("^https://[^/]+/", "");
    }
}
