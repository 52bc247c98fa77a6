/*
 * Kotlin helpers for remote config: an extension that returns the FirebaseRemoteConfig instance,
 * and a builder-style factory for n_2.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.ktx.Firebase as a_2
import jb.n_2

fun a_2.getRemoteConfig(): FirebaseRemoteConfig {
    return FirebaseRemoteConfig.getInstance()
}

/**
 * Runs init on a fresh builder, then returns the result of its c call.
 */
fun createRemoteConfig(init: n_2.b_2.() -> Unit): n_2 {
    val builder = n_2.b_2()
    init(builder)
    return builder.c()
}
