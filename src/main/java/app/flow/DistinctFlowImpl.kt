package app.flow

import app.internal.UNINITIALIZED

// Simple wrapper for a flow that only passes down values whose key differs from the previous one
internal class DistinctFlowImpl<T>(
    private val upstream: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val keyEquivalence: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Sentinel so the first value always passes, even when its key is null.
        var previousKey: Any? = UNINITIALIZED

        upstream.collect { value ->
            val key = keySelector(value)
            if (previousKey === UNINITIALIZED || !keyEquivalence(previousKey, key)) {
                // Later values are compared with the last emitted key, not the last one seen.
                previousKey = key
                collector.emit(value)
            }
        }
    }
}
