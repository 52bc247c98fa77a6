package app.flow

/**
 * Receives the values of a [Flow2].
 */
public fun interface FlowCollector<in T> {
    public suspend fun emit(value: T)
}
