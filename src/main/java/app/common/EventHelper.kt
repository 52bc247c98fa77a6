package app.common

import android.util.Log
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/**
 * Helpers for a fragment's one-shot UI work: hiding the keyboard, and remembering which fragments
 * have handed control to another screen (register) until they take it back (unregister, reset,
 * clearEvents).
 */
object EventHelper {

    private const val TAG = "EventHelper"

    private val registered = WeakHashMap<Fragment, Boolean>()

    /** Hides the soft keyboard from the fragment's window. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    @JvmStatic
    fun register(fragment: Fragment) {
        hideKeyboard(fragment)
        registered[fragment] = true
    }

    @JvmStatic
    fun unregister(fragment: Fragment) {
        registered.remove(fragment)
    }

    /** Hides the keyboard and forgets the fragment before it opens another screen. */
    @JvmStatic
    fun reset(fragment: Fragment) {
        hideKeyboard(fragment)
        unregister(fragment)
    }

    @JvmStatic
    fun clearEvents(fragment: Fragment) = unregister(fragment)

    @JvmStatic
    fun logDismiss(fragment: Fragment) {
        unregister(fragment)
        Log.d(TAG, "dismissed ${fragment.javaClass.simpleName}")
    }
}
