package nearby

import androidx.lifecycle.ViewModelProvider
import app.di.g_2
import com.sysazo.travel.ui.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the spot detail's nearby tab: its view models come from the app's view model factory,
 * which reads the fragment's component.
 */
abstract class NearbyFragmentBase : BaseFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { g_2(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
