/*
 * Exposes the running device's model and Android version from Build.
 */
package app.util

import android.os.Build

class DeviceInfo {

    val model: String get() = Build.MODEL

    val sdkVersion: Int get() = Build.VERSION.SDK_INT

    val releaseVersion: String get() = Build.VERSION.RELEASE

}
