package com.sysazo.travel.ui.webview.dalrorel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import com.sysazo.travel.ui.BaseActivity
import app.headers.UrlFactory
import app.util.Logger

/**
 * Hosts a single web view fragment; back and up go through the page history before leaving the
 * screen.
 */
class DalroRelWebViewActivity : BaseActivity() {

    companion object {
        private val TAG: String = Logger.getTag(DalroRelWebViewActivity::class.java)

        /**
         * The extra keys must match those read in onCreate; title defaults to empty and the action
         * bar is shown by default.
         */
        fun createIntent(
            context: Context,
            url: String,
            title: String = "",
            showsActionBar: Boolean = true
        ): Intent = Intent(context, DalroRelWebViewActivity::class.java).apply {
            putExtra("com.sysazo.travel.ui.webview.KEY_URL", url)
            putExtra("com.sysazo.travel.ui.webview.KEY_TITLE", title)
            putExtra("com.sysazo.travel.ui.webview.KEY_SHOWS_ACTIONBAR", showsActionBar)
        }

        /** The programme's pages live on the partner root's and the static host's scheme and host. */
        private fun isProgrammeUrl(url: String) = Uri.parse(url).let { uri ->
            listOf(UrlFactory.getPartnerRootUrl(), UrlFactory.getStaticHostUrl())
                .map { Uri.parse(it) }
                .any { it.scheme == uri.scheme && it.host == uri.host }
        }
    }

    // Navigates back inside the web view; returns false when there is no page to go back to.
    private fun goBackInWebView() = (supportFragmentManager.fragments[0] as? DalroRelWebViewFragment)?.let {
        if (it.canGoBack()) {
            it.goBack()
            true
        } else false
    } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra("com.sysazo.travel.ui.webview.KEY_URL")
        val title = intent.getStringExtra("com.sysazo.travel.ui.webview.KEY_TITLE")
        val showsActionBar = intent.getBooleanExtra("com.sysazo.travel.ui.webview.KEY_SHOWS_ACTIONBAR", true)
        // A missing or empty url closes the screen without adding a fragment. A url off the
        // programme's hosts opens in the browser instead, as pages here get the native bridge.
        if (url.isNullOrEmpty()) {
            finish()
        } else if (!isProgrammeUrl(url)) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            finish()
        } else {
            val tag = DalroRelWebViewFragment.TAG
            // After recreation the fragment restored under this tag is reused instead of a new
            // instance, so the page already open is kept.
            val fragment = (supportFragmentManager.findFragmentByTag(tag) as? DalroRelWebViewFragment)
                ?: DalroRelWebViewFragment.newInstance(url, title, true, showsActionBar)
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, fragment, tag)
                .commit()
        }
    }

    /**
     * Back steps through the page history first; only when there is no earlier page does the
     * default handling run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = (keyCode == KeyEvent.KEYCODE_BACK
            && goBackInWebView()) || super.onKeyDown(keyCode, event)

    /**
     * Up is handled like back: earlier pages first, then the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = (item.itemId == android.R.id.home && goBackInWebView()) ||
            super.onOptionsItemSelected(item)
}
