package app.flow

import app.internal.SafeCollector
import kotlin.coroutines.coroutineContext

/**
 * Base [Flow] that wraps the collector into a [SafeCollector] and releases it after collection.
 */
public abstract class AbstractFlow<T> : Flow<T> {
    public final override suspend fun collect(collector: FlowCollector<T>) {
        // Binds the collector to the caller's coroutine context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectImpl(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Emits the values of this flow to [collector], the [SafeCollector] created by [collect].
     */
    public abstract suspend fun collectImpl(collector: FlowCollector<T>)
}
