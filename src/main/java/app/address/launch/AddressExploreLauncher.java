/*
 * Opens the explore tab at its area-top screen, filtered by an address code taken from the link's
 * query string. It reports whether the screen was started.
 */
package app.address.launch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.sysazo.travel.ui.BottomNavigationActivity;

import com.sysazo.travel.ui.BottomTabType;

import app.intent.ExternalIntentFirstFragmentFactory;

import app.util.Logger;

public class AddressExploreLauncher implements LaunchAction {

    private static final String TAG = "a";

    private Context context;
    private Uri uri;

    public AddressExploreLauncher(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public boolean launch() {
        try {
            // The code may be absent. Then substring throws, as it also does for a code shorter
            // than two characters, and the catch below turns either case into a false result.
            String addressCode = uri.getQueryParameter("addressCode");

            Bundle args = new Bundle();
            // Only the first two characters are passed on, e.g. "13101" becomes "13".
            args.putString("key_address_code", addressCode.substring(0, 2));
            Intent intent = BottomNavigationActivity.createLaunchIntent(context, BottomTabType.EXPLORE, ExternalIntentFirstFragmentFactory.Destination.AREA_TOP, args);
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            Logger.error(TAG, Log.getStackTraceString(e));
        }
        return false;
    }

    @Override
    public void cancel() {
        // NOP
    }
}
