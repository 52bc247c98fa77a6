package base

import android.webkit.WebViewClient

/**
 * The app's web view client that screens extend with their own page handling.
 */
open class BaseWebViewClient : WebViewClient()
