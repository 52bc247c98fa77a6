/*
 * A fixed-capacity last-in, first-out pool: push fills the next free slot, and pop returns the
 * most recently pushed item and nulls its slot.
 */
package pool

open class SimplePool<T:Any>(maxPoolSize: Int) : Pool<T> {
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }
    private val items: Array<Any?> = arrayOfNulls(maxPoolSize)
    private var size = 0
    override fun pop(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val item = items[lastPooledIndex] as T

            // Cleared so the pool holds no reference to an item it has handed out.
            items[lastPooledIndex] = null
            size--
            return item
        }else{
            return null
        }
    }

    override fun push(element: T): Boolean {
        // Pushing an instance the pool already holds, compared by reference, throws; a full pool
        // returns false and keeps nothing.
        return if (isInPool(element))
            throw IllegalStateException("Already in the pool!")
        else if (size < items.size) {
            items[size] = element
            ++size
            true
        } else {
            false
        }
    }

    private fun isInPool(element: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === element) {
                return true
            }
        }
        return false
    }
}
