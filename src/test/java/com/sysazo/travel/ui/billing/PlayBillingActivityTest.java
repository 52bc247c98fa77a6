/*
 * Starts PlayBillingActivity with an intent from its own createIntent, once for a new purchase and
 * once for a restore. It steps the paused looper until the activity finishes and reads the
 * BillingFinalResult from its result intent. A purchase must come back as Cancel without the
 * purchase report reaching the server. A restore must come back as an Error carrying the generic
 * error message.
 */
package com.sysazo.travel.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sysazo.travel.R;
import com.sysazo.travel.data.local.billing.BillingFinalResult;

import java.io.IOException;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import billing.purchase.PurchaseResult;
import server.StandInServer;

/**
 * Jobs 73 and 74: the paid-course screen starts PlayBillingActivity for a product or for a restore,
 * as the intro page and the settings do. Play Billing answers unpaid, so the purchase ends
 * cancelled and a restore finds nothing to restore; the activity hands either back as its result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlayBillingActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each run builds a new activity, with the page type fixed at GENERAL.
     */
    private static BillingFinalResult run(PurchaseResult operation) {
        Intent intent = PlayBillingActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), operation,
                BillingPageType.GENERAL);
        PlayBillingActivity activity = Robolectric.buildActivity(PlayBillingActivity.class, intent).setup().get();
        // Polls up to 30 times, each with 200 ms of looper clock and a 20 ms sleep, and stops as
        // soon as the activity is finishing. If it never finishes in those six seconds of clock,
        // the assertion below fails.
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        // Every outcome is returned with RESULT_OK; the outcome itself travels in the result
        // extra.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getParcelableExtra(PlayBillingActivity.EXTRA_KEY_RESULT);
    }

    @Test
    public void purchaseEndsCancelledWhilePlayBillingAnswersUnpaid() {
        // premium_monthly is the product id handed to the purchase flow.
        BillingFinalResult result = run(new PurchaseResult.NewPurchase("premium_monthly"));

        assertEquals(BillingFinalResult.Cancel.INSTANCE, result);
        // Cancel alone is not enough: the purchase report must not have been sent either.
        assertFalse(server.requests().contains("POST user/account/purchase/android"));
    }

    @Test
    public void restoreFindsNoPurchaseToRestore() {
        BillingFinalResult result = run(PurchaseResult.Completed.INSTANCE);

        assertTrue(result instanceof BillingFinalResult.Error);
        assertEquals(R.string.billing_result_other_error, ((BillingFinalResult.Error) result).getMessageId());
    }
}
