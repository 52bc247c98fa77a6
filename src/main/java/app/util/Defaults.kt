/*
 * Declares a class that does not store its Context argument and has only one private constant.
 */
package app.util

import android.content.Context

class Defaults(context: Context) {
    companion object {
        private const val EMPTY = ""
    }
}
