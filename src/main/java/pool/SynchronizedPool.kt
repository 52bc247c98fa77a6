/*
 * Serializes pop and push on a private lock, so threads never interleave changes to the shared
 * slots.
 */
package pool

open class SynchronizedPool<T:Any>(max:Int) : SimplePool<T>(max){
    private val lock: Any = Any()
    override fun pop(): T? {
        synchronized(lock) { return super.pop() }
    }

    override fun push(element: T):Boolean{
        synchronized(lock){
            return super.push(element)
        }
    }
}
