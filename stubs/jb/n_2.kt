// Invented library name for Firebase Remote Config's FirebaseRemoteConfigSettings (b_2 its Builder, c() build): hands on to the stand-in.
package jb

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class n_2 private constructor(builder: b_2) : FirebaseRemoteConfigSettings(builder) {
    class b_2 : FirebaseRemoteConfigSettings.Builder() {
        fun c(): n_2 = n_2(this)
    }
}
