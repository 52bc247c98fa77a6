/*
 * Holds one web view screen's settings and per-page state. configure must run before url, title,
 * javaScriptEnabled, domStorageEnabled or showsActionBar are read, because these notNull delegates
 * throw until they are assigned.
 */
package com.sysazo.travel.ui.webview

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.sysazo.travel.ui.widget.LoadingState
import kotlin.properties.Delegates

class WebViewViewModel : ViewModel() {
  var url: String by Delegates.notNull()
  var title: String by Delegates.notNull()
  var javaScriptEnabled: Boolean by Delegates.notNull()
  var domStorageEnabled: Boolean by Delegates.notNull()
  var showsActionBar: Boolean by Delegates.notNull()
  var screenName: String? = null
    private set
  var referrerUrl: String? = null
    private set
  var postData: String? = null
    private set
  var pageAction: PageAction? = null
    private set
  var customUserAgent: String? = null
    private set
  val loadingIndicator = LoadingState()

  fun configure(
    url: String?,
    title: String?,
    javaScriptEnabled: Boolean,
    domStorageEnabled: Boolean,
    showsActionBar: Boolean,
    screenName: String? = null,
    referrerUrl: String?,
    postData: String?,
    customUserAgent: String? = null,
  ) {
    this.url = url.orEmpty()
    // A null title is stored as a single space rather than an empty string.
    this.title = title ?: " "
    this.javaScriptEnabled = javaScriptEnabled
    this.domStorageEnabled = domStorageEnabled
    this.showsActionBar = showsActionBar
    this.screenName = screenName
    this.referrerUrl = referrerUrl
    this.postData = postData
    this.customUserAgent = customUserAgent
  }

  /**
   * Overwrites the referrer given to configure.
   */
  fun updateReferrerUrl(url: String) {
    referrerUrl = url
  }

  fun parsePageAction(url: String) {
    // For a query of "?_pageAction=abc", "abc" goes to PageAction.fromValue. An absent or empty
    // parameter yields NONE.
    val value = Uri.parse(url).getQueryParameter("_pageAction")
    pageAction = when {
      value.isNullOrEmpty() -> PageAction.NONE
      else -> PageAction.fromValue(value)
    }
  }
}
