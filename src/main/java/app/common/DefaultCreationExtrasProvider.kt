/*
 * A function object that picks creation extras in this order: the producer's result, then the
 * owner's default extras when the owner has a default factory, then empty extras. The lazy owner
 * is touched only when there is no producer.
 */
package app.common

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class DefaultCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
