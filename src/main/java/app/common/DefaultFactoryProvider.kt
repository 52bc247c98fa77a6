/*
 * A function object that picks a factory. It uses the owner's default factory when the owner
 * offers one, and otherwise the given fragment's default factory. Each call reads the lazy owner.
 */
package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class DefaultFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
