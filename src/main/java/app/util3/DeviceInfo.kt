package app.util3

import android.os.Build

/**
 * Thin wrappers over Build so the values can be replaced in tests.
 */
class DeviceInfo {

    fun getModel(): String = Build.MODEL

    fun getSdkVersion(): Int = Build.VERSION.SDK_INT

    fun getReleaseVersion(): String = Build.VERSION.RELEASE

}
