/*
 * Opens a URI in an external browser or in a Custom Tab. openUri, and its alias open, look up the
 * default handler for an https address and send the URI straight to that package. If that start
 * fails, they retry without naming a package. openCustomTab picks a package that supports Custom
 * Tabs, falling back to the installed http handlers listed by getAvailableBrowserPackages, and
 * launches a tab that shows the page title.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object BrowserLauncher {

    /**
     * Lists the package of every activity that resolves a bare http view intent; MATCH_ALL also
     * includes handlers outside the default category, widening the candidate list for the Custom
     * Tabs lookup.
     */
    private fun getAvailableBrowserPackages(context: Context): List<String> {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val resolveInfoList = context.packageManager.queryIntentActivities(
            browserIntent, PackageManager.MATCH_ALL)

        return resolveInfoList.mapTo(mutableListOf()) { it.activityInfo.packageName }
    }

    fun open(context: Context, uri: Uri) = openUri(context, uri)

    fun openUri(context: Context, uri: Uri) {
        // https 接続のブラウザを取得
        val browserPackageInfo =
            context.packageManager.resolveActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://")), PackageManager.MATCH_DEFAULT_ONLY)

        // When no default https handler resolves, nothing is started.
        browserPackageInfo?.let {
            // ブラウザのパッケージ名が取得できれば個別ブラウザで開く
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setPackage(browserPackageInfo.activityInfo.packageName)
            }

            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Retries as an implicit intent so the system chooses the handler.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }
    }

    /**
     * Custom Tabs で URL を開く
     * @param context
     * @param searchUrl URL
     */
    fun openCustomTab(context: Context, searchUrl: String) {
        val customTabsPackageName =  CustomTabsClient.getPackageName(context, null)
        val builder = CustomTabsIntent.Builder()
        builder.setShowTitle(true) // タイトルを表示する
        val customTabsIntent: CustomTabsIntent = builder.build()

        // 既定の Custom Tabs 対応パッケージがなければ、インストール済みのブラウザから探す
        customTabsIntent.intent.setPackage(
            if (!customTabsPackageName.isNullOrEmpty()) customTabsPackageName
            else CustomTabsClient.getPackageName(context, getAvailableBrowserPackages(context)))

        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        customTabsIntent.launchUrl(context, Uri.parse(searchUrl))
    }

}
