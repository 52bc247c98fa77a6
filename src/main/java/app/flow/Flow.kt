package app.flow

/**
 * A cold stream of values that [collect] hands, one by one, to a [FlowCollector].
 */
public interface Flow<out T> {
    public suspend fun collect(collector: FlowCollector<T>)
}
