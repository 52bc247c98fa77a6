/*
 * Builds a two-flow combine on combineFlows, handing it both flows in a fixed order and a factory
 * that always yields null.
 */
package app.flow

import app.internal.combineFlows

public fun <T1, T2, R> Flow<T1>.combine(flow: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    combineInternal(this, flow, transform)

private fun <T> nullArrayFactory(): () -> Array<T>? = { null }

// Emits the transform of the latest values of both flows
@Suppress("UNCHECKED_CAST")
internal fun <T1, T2, R> combineInternal(staticFlow: Flow<T1>, flow: Flow<T2>, transform: suspend (T1, T2) -> R): Flow<R> =
    object : Flow<R> {

        override suspend fun collect(collector: FlowCollector<R>) {
            combineFlows(collector, arrayOf<Flow<*>>(staticFlow, flow), nullArrayFactory()) {
                // Index 0 is the receiver flow and index 1 the argument, matching the array order
                // above; both casts are unchecked.
                emit(transform(it[0] as T1, it[1] as T2))
            }
        }
    }
