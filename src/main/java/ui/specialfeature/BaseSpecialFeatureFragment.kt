/*
 * Makes special feature screens take their default view model factory from the hosting activity.
 */
package ui.specialfeature

import androidx.lifecycle.ViewModelProvider
import com.sysazo.travel.ui.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Base of the special feature screen.
 */
abstract class BaseSpecialFeatureFragment : BaseFragment() {

    /**
     * requireActivity throws unless the fragment is attached, so read this only while attached.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
