// Stand-in for the Facebook SDK's LoginManager: Facebook sign-in is unavailable here, so every login reports that it was cancelled.
package com.facebook.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((Callbacks) callbackManager).callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        FacebookCallback<LoginResult> callback = ((Callbacks) callbackManager).callback;
        if (callback != null) {
            // Where the SDK opens its login screen, this stub only posts onCancel to the
            // registered callback on the main thread.
            new Handler(Looper.getMainLooper()).post(callback::onCancel);
        }
    }

    /**
     * Empty, while the SDK's logOut clears the current access token.
     */
    public void logOut() {
    }

    /** The CallbackManager that CallbackManager.Factory makes. */
    public static final class Callbacks implements CallbackManager {
        FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return false;
        }
    }
}
