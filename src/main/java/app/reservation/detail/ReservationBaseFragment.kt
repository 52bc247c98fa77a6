/*
 * Gives the reservation detail fragment a wrapped context, one lazily built component manager and
 * a single injection. Either onAttach overload first builds the context wrapper from the base
 * context and then calls inject(). inject() reaches the component through generatedComponent(),
 * which creates the manager on first use. getContext() and the layout inflater both hand out the
 * wrapped context, and view models come from a factory wrapped around the default one.
 */
package app.reservation.detail

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.di.FragmentComponentManager
import com.sysazo.travel.ui.BaseFragment
import components.ComponentCaster
import contexts.HiltContextUtil
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import viewmodel.ViewModelFactoryProvider

/**
 * Base of the reservation detail screen: injects it through [ReservationDetailInjector] once on
 * attach and creates its view models through the component's view-model map.
 */
abstract class ReservationBaseFragment : BaseFragment(), GeneratedComponentManager<Any> {
    /**
     * Built once by initializeComponentContext and reused after that; getContext returns it in
     * place of the base context.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Computed once from the base context. When true, getContext keeps returning the existing
     * wrapper even after the base context has become null.
     */
    private var disableGetContext = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    private fun initializeComponentContext() {
        // The early return keeps the first wrapper, and disableGetContext is only computed
        // together with it.
        if (contextWrapper != null) return
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        disableGetContext = HiltContextUtil.isHiltContext(super.getContext())
    }

    fun componentManager(): FragmentComponentManager {
        componentManager?.let { return it }
        // The field is checked again under the lock, so two threads that both miss the fast path
        // still create only one manager.
        synchronized(componentManagerLock) {
            return componentManager ?: FragmentComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryProvider.createFactory(this, super.defaultViewModelProviderFactory)

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // A second attach is allowed only if the existing wrapper resolves to the same activity.
        // Otherwise checkState fails with the message below.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // The wrapper is set up before inject runs, on both attach paths.
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflating through the clone gives the views the wrapped context rather than the raw one.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this))
    }

    override fun getContext(): Context? {
        // Without a base context this returns null, unless disableGetContext was set.
        if (super.getContext() == null && !disableGetContext) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    protected open fun inject() {
        if (!injected) {
            // The flag is set before the injection call, so a second attach skips injection, even
            // if the first injection threw.
            injected = true
            (generatedComponent() as ReservationDetailInjector)
                .inject(ComponentCaster.cast<ReservationDetailFragment>(this))
        }
    }
}
