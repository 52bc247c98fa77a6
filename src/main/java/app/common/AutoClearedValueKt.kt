/*
 * Gives two ways to create the delegate; the JvmName keeps their JVM signatures apart.
 */
package app.common

import androidx.fragment.app.Fragment

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

@JvmName("autoClearedFor")
fun <T : Any> autoCleared(fragment: Fragment) = AutoClearedValue<T>(fragment)
