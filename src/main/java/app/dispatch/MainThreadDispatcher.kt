/*
 * Declares the sealed base for main-thread coroutine dispatchers that also support delays.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

sealed class MainThreadDispatcher : MainCoroutineDispatcher(), Delay
