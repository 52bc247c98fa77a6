/*
 * A function object that calls the producer on every invocation and does not cache the owner.
 */
package app.common

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProvider(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
