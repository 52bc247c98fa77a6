/*
 * Read-only settings for the trail line and the screen shade behind it.
 */
package app.overlay.trail

import android.graphics.Color

class TrailStyle(
    val visible: Boolean = true,
    val color: Int = Color.RED,
    val width: Float = 4.0f,
    val shadowColor: Int = Color.argb(76, 0, 0, 0),
) {
}
