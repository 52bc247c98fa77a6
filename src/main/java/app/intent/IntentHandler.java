/*
 * Checks whether an Intent is supported, then handles it against a FragmentActivity.
 */
package app.intent;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public interface IntentHandler {

    boolean canHandleIntent(Intent intent);

    boolean handleActivityIntent(FragmentActivity activity, Intent intent);

}
