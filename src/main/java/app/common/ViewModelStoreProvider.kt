/*
 * A function object that returns the owner's store; the first invocation forces the lazy owner,
 * and later ones reuse it.
 */
package app.common

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
