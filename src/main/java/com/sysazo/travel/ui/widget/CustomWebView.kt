package com.sysazo.travel.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view: a [WebView] with JavaScript and DOM storage on, as the app's pages need.
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }
    }
}
