/*
 * Hosts one WebViewFragment that fills the activity's content area, built from the intent extras
 * that newIntent writes. The activity closes at once if the URL extra is missing or empty. The
 * back key and the action bar home item both go through handleBack, which lets the fragment decide
 * whether to close, step back in web history, or swallow the action.
 */
package com.sysazo.travel.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import com.sysazo.travel.ui.BaseActivity

/**
 * A [BaseActivity] for displaying a web view.
 *
 * Start this via [newIntent].
 */
class WebViewActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    intent?.let { intent ->
      // Validate url
      val url: String? = intent.getStringExtra("INTENT_KEY_URL")
      if (url.isNullOrEmpty()) {
        finish()
        return
      }

      // Creation is skipped when a fragment with this tag already exists, such as one the fragment
      // manager restored after recreation, so a second copy is never stacked on top.
      if (supportFragmentManager.findFragmentByTag(WebViewFragment.TAG) == null) {
        val fragment = WebViewFragment.newInstance(
          url = url,
          title = intent.getStringExtra("INTENT_KEY_TITLE"),
          isJavaScriptEnabled = true,
          showsActionBar = intent.getBooleanExtra("INTENT_KEY_SHOWS_ACTIONBAR", true),
          postData = intent.getStringExtra("INTENT_KEY_POST_DATA"),
        )
        supportFragmentManager.beginTransaction()
          .replace(android.R.id.content, fragment, WebViewFragment.TAG)
          .commit()
      }
    }
  }

  /**
   * handleBack is consulted only for the back key, and a false result falls through to the default
   * key handling.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
    keyCode == KeyEvent.KEYCODE_BACK && handleBack() || super.onKeyDown(keyCode, event)

  override fun onOptionsItemSelected(item: MenuItem): Boolean =
    item.itemId == android.R.id.home && handleBack() || super.onOptionsItemSelected(item)

  /** Returns true if the web view fragment consumed the back action. */
  private fun handleBack(): Boolean {
    val fragment: WebViewFragment =
      supportFragmentManager.findFragmentByTag(WebViewFragment.TAG) as? WebViewFragment
      ?: return false

    // Close mode finishes even when history remains. Otherwise history is tried first. With no
    // history, false hands back to the default handling, while disabled close consumes the action
    // with no effect.
    if (fragment.isBackCloseMode()) {
      finish()
    } else if (fragment.canGoBack()) {
      fragment.goBack()
    } else if (!fragment.isCloseDisabled()) {
      return false
    }

    return true
  }

  companion object {
    fun newIntent(
      context: Context?,
      url: String?,
      title: String? = null,
      showsActionBar: Boolean = true,
      postData: String? = null,
    ): Intent =
      Intent(context, WebViewActivity::class.java).apply {
        // These keys must match the ones read in onCreate.
        putExtra("INTENT_KEY_URL", url)
        putExtra("INTENT_KEY_TITLE", title)
        putExtra("INTENT_KEY_SHOWS_ACTIONBAR", showsActionBar)
        putExtra("INTENT_KEY_POST_DATA", postData)
      }
  }
}
