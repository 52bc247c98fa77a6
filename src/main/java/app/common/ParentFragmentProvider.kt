/*
 * A function object that returns the fragment's parent fragment as the store owner;
 * requireParentFragment throws IllegalStateException when there is none.
 */
package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

private class ParentFragmentProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return fragment.requireParentFragment()
    }
}
