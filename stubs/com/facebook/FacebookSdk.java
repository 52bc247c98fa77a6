// Stand-in for the Facebook SDK's FacebookSdk: the SDK is never set up here, so automatic event logging is off.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new FacebookException("The application context is not available: " + e);
        }
    }
}
