/*
 * Runs one billing operation passed in the launch intent and returns its outcome to the caller.
 * createIntent packs the operation and an optional page type; onCreate unpacks them, starts the
 * operation through the view model and observes its loading and result streams. Loading values
 * show or dismiss a tagged dialog. A result logs subscription analytics, may schedule a trial
 * reminder, is sent back with RESULT_OK and finishes the activity. onDestroy ends the view model's
 * connection.
 */
package com.sysazo.travel.ui.billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import billing.purchase.PurchaseResult
import com.sysazo.travel.R
import com.sysazo.travel.data.local.billing.BillingFinalResult
import com.sysazo.travel.utils.worker.TrialLimitRemainderWorker
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.LoadingDialogFragment
import app.util.ReservationServiceStarter

@AndroidEntryPoint
class PlayBillingActivity : Hilt_PlayBillingActivity() {

    private val viewModel: PlayBillingViewModel by viewModels()

    /**
     * Turns each final result into analytics events, plus the side effects that go with a restore
     * or purchase.
     */
    private fun handleBillingResult(result: BillingFinalResult) {
        when (result) {
            is BillingFinalResult.SuccessRestore -> {
                // A restored subscription triggers the shared loading services before the restore
                // event is logged.
                ReservationServiceStarter.startLoadingServices(applicationContext)
                viewModel.logEvent(
                    R.string.td_category_subscription,
                    R.string.td_action_subscription_success,
                    getString(R.string.td_label_subscription_restore)
                )
            }
            is BillingFinalResult.SuccessPurchase -> {
                // The page type decides the label. With no page type in the intent, dialogState is
                // null and the label falls back to td_label_subscription_start.
                val trialLabel = viewModel.dialogState?.logValue
                    ?: R.string.td_label_subscription_start
                viewModel.logEvent(
                    R.string.td_category_subscription,
                    R.string.td_action_subscription_success,
                    getString(trialLabel)
                )
                // The reminder worker is scheduled only when the view model reports a purchase in
                // progress, and the notification event is logged only then.
                if (viewModel.isPurchasing) {
                    TrialLimitRemainderWorker.schedule(applicationContext)
                    viewModel.logEvent(
                        R.string.td_category_subscription,
                        R.string.td_action_subscription_trial_notification_set
                    )
                }
            }
            is BillingFinalResult.Error -> {
                viewModel.logEvent(
                    R.string.td_category_subscription,
                    R.string.td_action_subscription_failed
                )
            }
            BillingFinalResult.Cancel -> {
                viewModel.logEvent(
                    R.string.td_category_subscription,
                    R.string.td_action_subscription_cancel_purchase
                )
            }
        }
    }

    /**
     * Shows and hides the loading dialog through one fragment tag, so dismiss can find the
     * fragment that show added. If no such fragment exists, nothing happens.
     */
    private fun showLoading(loading: Boolean) {
        if (loading) {
            LoadingDialogFragment.newInstance(getString(R.string.cmn_loading)).show(
                supportFragmentManager, "DIALOG_TAG_LOADING"
            )
        } else {
            val dialogFragment = supportFragmentManager.findFragmentByTag(
                "DIALOG_TAG_LOADING"
            )

            if (dialogFragment is LoadingDialogFragment) {
                dialogFragment.dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra, or one that is not a PurchaseResult, makes onCreate return without
        // starting an operation or registering observers.
        val operation = when (val extra = intent.getParcelableExtra<Parcelable>(EXTRA_KEY_OPERATION) as? PurchaseResult) {
            null -> return
            else -> extra
        }

        viewModel.startBillingOperation(this, operation)
        // Stored on the view model, where handleBillingResult reads it when a purchase succeeds.
        viewModel.dialogState = intent.getSerializableExtra(EXTRA_KEY_PAGE_TYPE) as? BillingPageType

        viewModel.result.observe(this, Observer { result ->
            handleBillingResult(result)
            // Every outcome, including Error and Cancel, comes back as RESULT_OK. The caller tells
            // them apart by the result under EXTRA_KEY_RESULT.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_KEY_RESULT, result))
            finish()
        })

        viewModel.loading.observe(this, Observer { loading ->
            loading.getContentIfNotHandled()?.let {
                showLoading(it)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing connection the view model opened for the operation.
        viewModel.endConnection()
    }

    companion object {

        private const val EXTRA_KEY_OPERATION = "extra_key_operation"
        private const val EXTRA_KEY_PAGE_TYPE = "extra_key_page_type"
        const val EXTRA_KEY_RESULT = "extra_key_result"

        /**
         * Leaving pageType null makes a successful purchase log the default start label.
         */
        fun createIntent(context: Context, operation: PurchaseResult, pageType: BillingPageType? = null): Intent {
            return Intent().setClass(context, PlayBillingActivity::class.java)
                .putExtra(EXTRA_KEY_OPERATION, operation)
                .putExtra(EXTRA_KEY_PAGE_TYPE, pageType)
        }
    }
}
