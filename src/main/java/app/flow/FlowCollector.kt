package app.flow

/**
 * Receives the values of a [Flow].
 */
public fun interface FlowCollector<in T> {
    public suspend fun emit(value: T)
}
