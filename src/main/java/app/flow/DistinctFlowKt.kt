package app.flow

/**
 * Returns Flow that directly forwards emissions from the current flow if they are distinct
 * or drops them if the current element is equivalent to the previously emitted one.
 *
 * Example:
 * ```
 * flowOf(1, 1, 2).distinctUntilChanged() // 1, 2
 * ```
 */
public fun <T> Flow<T>.distinctUntilChanged(): Flow<T> =
    when (this) {
        is Consumer2 -> this
        else -> distinctFlowImpl(this, identitySelector, defaultEquivalence)
    }

private fun <T> distinctFlowImpl(
    flow: Flow<T>,
    keySelector: ((T) -> Any?),
    keyEquivalence: ((Any?, Any?) -> Boolean)
): Flow<T> {
    // Wrapping a distinct flow again with the same selector and equivalence would drop nothing
    // more, so it is returned as it is.
    if (flow is DistinctFlowImpl<*>) {
        // Identity check: only the shared lambda instances below match.
        if (flow.keySelector === keySelector && flow.keyEquivalence === keyEquivalence) {
            @Suppress("UNCHECKED_CAST")
            return flow as Flow<T> // it is statically known that T is the same
        }
    }

    return DistinctFlowImpl(flow, keySelector, keyEquivalence)
}

/**
 * One shared instance, so the identity check in distinctFlowImpl can match.
 */
@Suppress("UNCHECKED_CAST")
private val identitySelector: (Any?) -> Any? = { it }

/**
 * Uses ==, so two null keys count as equal.
 */
private val defaultEquivalence: (Any?, Any?) -> Boolean = { a, b -> a == b }
