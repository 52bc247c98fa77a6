/*
 * Measures the usable screen width and height in pixels. On Android 11 and later it takes the
 * current window bounds minus the navigation bar and display cutout insets, while older releases
 * read the default display metrics. If no window metrics can be obtained on newer releases, the
 * system resources' display metrics are used instead.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowManager

/**
 * 画面のサイズを計算するクラス
 */
class ScreenSize(
    private val context: Context,
) {

    /**
     * 画面の横幅を取得する。パディング、マージン等は含めない。
     */
    fun getScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager?.currentWindowMetrics?.let { metric ->
                val insets = metric.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                // Insets are subtracted even while the bars are hidden, so a 1080-pixel window
                // with a 126-pixel right navigation bar reports 954.
                return metric.bounds.width() - (insets.left + insets.right)
            }
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager?.defaultDisplay?.getMetrics(metrics)
            return metrics.widthPixels
        }
        // Reached only on Android 11 and later, when the window manager or its metrics are
        // unavailable.
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * 画面の高さを取得する。パディング、マージン等は含めない。
     */
    fun getScreenHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager?.currentWindowMetrics?.let {
                val insets = it.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                return it.bounds.height() - (insets.top + insets.bottom)
            }
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager?.defaultDisplay?.getMetrics(metrics)
            return metrics.heightPixels
        }
        return Resources.getSystem().displayMetrics.heightPixels
    }
}
