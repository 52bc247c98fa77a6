/*
 * Holds UI text as either a string resource ID or a literal string, and resolve turns it into a
 * String once a Context is available. The companion functions are aliases: three build Resource
 * and two build Text.
 */
package app.util

import android.content.Context

sealed class UiText {
    data class Resource(val textRes: Int) : UiText() {
        override fun resolve(context: Context): String {
            return context.getString(textRes)
        }
    }

    data class Text(val text: String) : UiText() {
        override fun resolve(context: Context): String {
            return text
        }
    }

    abstract fun resolve(context: Context): String

    companion object {
        fun fromResource(textRes: Int): Resource = Resource(textRes)
        fun fromText(text: String): Text = Text(text)
        fun fromRes(textRes: Int): Resource = Resource(textRes)
        fun of(textRes: Int): Resource = Resource(textRes)
        fun fromString(text: String): Text = Text(text)
    }
}
