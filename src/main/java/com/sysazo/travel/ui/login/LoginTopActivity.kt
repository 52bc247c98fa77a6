/*
 * Hosts the login flow: it builds a LoginTopFragment into login_activity_contents from two
 * deep-link flags carried in the launching intent. As the LoginViewCallbacks target, it finishes
 * with RESULT_OK on onSubmit or RESULT_CANCELED on onCancel2. Callers should launch it through
 * createIntent so the extra keys match what onCreate reads.
 */
package com.sysazo.travel.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sysazo.travel.R
import com.sysazo.travel.ui.BaseActivity
import app.login.LoginViewCallbacks

class LoginTopActivity : BaseActivity(), LoginViewCallbacks {

    companion object {
        private const val BUNDLE_KEY_FROM_DEEP_LINK_COLLECTION = "bundle_key_from_deep_link_collection"
        private const val BUNDLE_KEY_FROM_DEEP_LINK_PLAN = "bundle_key_from_deep_link_plan"
        fun createIntent(
            context: Context,
            fromDeepLinkCollection: Boolean? = false,
            fromDeepLinkPlan: Boolean? = false
        ): Intent {
            // Both flags are stored under private keys. A null flag is read back as false in
            // onCreate, because getBooleanExtra falls back to its default when the value is
            // missing or null.
            return Intent(context, LoginTopActivity::class.java).apply {
                putExtra(BUNDLE_KEY_FROM_DEEP_LINK_COLLECTION, fromDeepLinkCollection)
                putExtra(BUNDLE_KEY_FROM_DEEP_LINK_PLAN, fromDeepLinkPlan)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        val fromDeepLinkCollection = intent.getBooleanExtra(BUNDLE_KEY_FROM_DEEP_LINK_COLLECTION, false)
        val fromDeepLinkPlan = intent.getBooleanExtra(BUNDLE_KEY_FROM_DEEP_LINK_PLAN, false)
        // The fragment is built from the intent flags only on first creation; after recreation
        // the fragment manager restores it.
        if (savedInstanceState == null) supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.contents_page_fade_in, R.anim.contents_page_fade_out)
            .replace(
                R.id.login_activity_contents,
                LoginTopFragment.newInstance(
                    R.id.login_activity_contents,
                    fromDeepLinkCollection = fromDeepLinkCollection,
                    fromDeepLinkPlan = fromDeepLinkPlan
                )
            )
            .commit()
    }

    // LoginViewCallbacks
    override fun onSubmit() {
        // An empty Intent is returned, so a caller waiting for a result gets only the result code.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onCancel2() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }
}
