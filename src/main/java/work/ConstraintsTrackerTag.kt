/*
 * Builds a prefixed WorkManager log tag once and exposes it through getTag.
 */
package work

import androidx.work.Logger

private val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")

fun getTag(): String = TAG
