/*
 * Routes a URL to one of three openers: a Custom Tab for two allowed authorities, the in-app
 * WebViewActivity for internal hosts, or the device's default browser otherwise. Each check parses
 * the URL and compares it with values from UrlFactory.
 */
package com.sysazo.travel.ui.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.headers.UrlFactory

object WebViewLauncher {

    @JvmStatic
    fun isInternalUrl(url: String): Boolean {
        val keyUri = Uri.parse(url)
        val contents = Uri.parse(UrlFactory.getContentsHostUrl())
        val static = Uri.parse(UrlFactory.getStaticHostUrl())
        val travelWebDomain = UrlFactory.getTravelWebDomain()
        // Compares hosts only, so scheme and port are ignored; the asset check instead uses a
        // string prefix, so any URL beginning with the asset URI counts.
        return when {
            keyUri.host == contents.host -> true
            keyUri.host == static.host -> true
            url.startsWith(UrlFactory.buildAssetUri().toString()) -> true
            keyUri.host == travelWebDomain -> true
            else -> false
        }
    }

    @JvmStatic
    fun isAllowedAuthority(url: String): Boolean {
        val keyUri = Uri.parse(url)
        val touristUri = UrlFactory.buildTravelWebUri().build()
        val salesplanUri = UrlFactory.buildTravelSalesUri().build()
        // Authority includes any port and user info, so the same host with another port is not
        // allowed.
        return when {
            keyUri.authority == touristUri.authority -> true
            keyUri.authority == salesplanUri.authority -> true
            else -> false
        }
    }

    /**
     * [isAllowedAuthority]に該当するURLのみCustomTabをオープンする。
     * [isInternalUrl]に該当するURLはアプリ内WebViewで開き、それ以外は端末のブラウザで開く。
     * @param title アプリ内WebViewで表示する画面のタイトル.
     */
    fun open(context: Context, url: String, title: String? = null) = openUrl(context, url, title)

    fun openUrl(context: Context, url: String, title: String? = null) {
        // 空の場合は何もしない
        if (url.isEmpty()) return
        // Order matters: a URL passing both checks opens in a Custom Tab, never in the in-app
        // WebView, and a missing title becomes an empty string.
        when {
            // 指定のドメインのみCustomTabs
            isAllowedAuthority(url) -> {
                val tabsIntent = CustomTabsIntent.Builder().setShowTitle(true).build()
                tabsIntent.launchUrl(context, Uri.parse(url))
            }
            // 内部のみアプリ内WebViewを表示
            isInternalUrl(url) -> {
                context.startActivity(WebViewActivity.newIntent(context, url, title ?: ""))
            }
            // それ以外は、端末のデフォルトブラウザを起動する
            else -> {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
