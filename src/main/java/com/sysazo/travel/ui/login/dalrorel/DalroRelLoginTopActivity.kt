/*
 * Hosts either the sign-up or the sign-in fragment, chosen by the LoginType that createIntent puts
 * into the launching intent. onCreate reads that extra, swaps the chosen fragment into the
 * contents container and sets the terms-of-service preference flag to true. The fragments then
 * report back through the LoginViewCallbacks methods: cancel returns RESULT_CANCELED and closes
 * the screen, and submit opens the terms web page while the flag is set.
 */
package com.sysazo.travel.ui.login.dalrorel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.sysazo.travel.R
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig
import com.sysazo.travel.ui.BaseActivity
import app.login.LoginViewCallbacks
import login.SignInFragment
import app.signup.SignUpFragment
import com.sysazo.travel.ui.webview.dalrorel.DalroRelWebViewActivity
import webview.WebPageType

class DalroRelLoginTopActivity : BaseActivity(), LoginViewCallbacks {

    enum class LoginType {
        SIGN_UP,
        SIGN_IN
    }

    companion object {
        /**
         * The extra key must match the one read in onCreate, and the enum goes in as a
         * Serializable extra.
         */
        fun createIntent(context: Context, loginType: LoginType): Intent {
            return Intent(context, DalroRelLoginTopActivity::class.java).apply {
                putExtra("bundle_key_login_type", loginType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // This screen must be started through createIntent, because the cast fails if the extra is
        // missing.
        val loginType: LoginType =
            intent.getSerializableExtra("bundle_key_login_type") as LoginType
        val loginFragment = when (loginType) {
            LoginType.SIGN_UP -> {
                SignUpFragment.newInstance()
            }
            LoginType.SIGN_IN -> {
                SignInFragment.newInstance(R.id.login_activity_contents)
            }
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.login_activity_contents, loginFragment)
            .commit()

        // Flag the terms of service as needing to be shown
        markTermsOfServiceShown()
    }

    private fun markTermsOfServiceShown() {
        DalroRelPrefConfig.setNeedShowTtTermsOfService(this, true)
    }

    override fun onCancel2() {
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun onSubmit(){
        // onCreate has set this flag to true, so submitting opens the terms page for as long as
        // the flag stays set.
        if (DalroRelPrefConfig.needShowTtTermsOfService(this)) {
            startActivity(DalroRelWebViewActivity.createIntent(
                this,
                WebPageType.TERMS.url,
                title = "",
                showsActionBar = true
            ).apply {
                // If a terms web view activity is already in the task, the activities above it are
                // cleared and it is reused.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }
}
