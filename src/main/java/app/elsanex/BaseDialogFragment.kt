package app.elsanex

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the review promotion dialog: its view models come from the Hilt factories of the
 * fragment component.
 */
abstract class BaseDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
