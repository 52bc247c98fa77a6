/*
 * Gives the transport list screens a default view model factory from Hilt's activity-scoped
 * factories, wrapping the fragment's own default factory.
 */
package transport.list

import androidx.lifecycle.ViewModelProvider
import com.sysazo.travel.ui.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Base of the transport link and node list screens.
 */
abstract class TransportListBaseFragment : BaseFragment() {

    /**
     * requireActivity throws when the fragment is not attached, so this factory can be read only
     * while it is attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
