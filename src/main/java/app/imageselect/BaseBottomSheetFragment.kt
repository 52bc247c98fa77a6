package app.imageselect

import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.internal.GeneratedComponentManager
import viewmodel.ViewModelFactoryProvider

/**
 * Base of the image picker's bottom sheet: its view models come from the fragment component's Hilt
 * view-model factory, as on the app's other Hilt screens.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryProvider.forFragment(this, super.defaultViewModelProviderFactory)
}
