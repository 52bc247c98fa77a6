/*
 * Builds a main-thread dispatcher from an asynchronous Handler on the main Looper, leaving it null
 * when construction throws; createHandler picks between the reflective async factory and a plain
 * Handler.
 */
@file:JvmName("MainDispatcherFactory")

package app.dispatch

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val MAIN_DISPATCHER: MainThreadDispatcher? = try {
    HandlerMainThreadDispatcher(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) {
    // Any failure, reflection errors included, leaves the dispatcher null.
    null
}

@Volatile
private var choreographer: Choreographer? = null

fun createHandler(looper: Looper, async: Boolean): Handler {
    if (async) {
        // Handler.createAsync is invoked reflectively
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }
    return Handler(looper)
}
