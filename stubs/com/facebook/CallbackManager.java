// Stand-in for the Facebook SDK's CallbackManager: holds the login callback; no login activity ever returns to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.Callbacks();
        }
    }
}
