package nearby

import androidx.lifecycle.ViewModelProvider
import com.sysazo.travel.ui.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Base of the spot detail's nearby tab: its view models come from the app's view model factory.
 */
abstract class NearbyFragmentBase : BaseFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
