package pool

interface Pool<T : Any> {

    /**
     * Returns null when the pool is empty.
     */
    fun pop(): T?

    /**
     * Returns false when the pool is full and the element was not kept.
     */
    fun push(element: T): Boolean
}
