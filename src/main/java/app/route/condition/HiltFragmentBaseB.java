/*
 * Fragment base on BaseFragment that injects itself once when attached, through a component from a
 * lazily created FragmentComponentManager. Either onAttach overload first builds the wrapped
 * context and then calls inject. inject casts the component to FragmentComponentB and hands it
 * this instance as a RouteDetailPagerFragment. getContext and onGetLayoutInflater expose wrapped
 * contexts rather than the host's own.
 */
package app.route.condition;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;
import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.plan.detail.schedule.move.edit.RouteDetailPagerFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Hilt による注入を行うフラグメントの基底クラス
public abstract class HiltFragmentBaseB extends BaseFragment
		implements GeneratedComponentManager {
	/**
	 * Created lazily and never replaced, so every later getContext call returns the same object.
	 */
	private ContextWrapper contextWrapper;
	private boolean injectable;
	/**
	 * volatile so that the unlocked read in componentManager sees a fully assigned manager.
	 */
	private volatile FragmentComponentManager componentManagerInstance;
	private final Object componentLock = new Object();
	private boolean injected = false;

	private void initializeComponentContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			injectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager componentManager() {
		if (componentManagerInstance == null) {
			synchronized (componentLock) {
				if (componentManagerInstance == null) {
					componentManagerInstance = createComponentManager();
				}
			}
		}
		return componentManagerInstance;
	}

	/**
	 * Subclasses may override this to supply a different manager; componentManager calls it at
	 * most once.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// Returns null only when there is no host context and injectable is false; when injectable
		// is true, a wrapper already exists and is returned.
		if (super.getContext() == null && !injectable) {
			return null;
		}
		initializeComponentContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		// Injection happens once per instance, even though both onAttach overloads call this.
		if (!injected) {
			injected = true;
			((FragmentComponentB) generatedComponent()).inject((RouteDetailPagerFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// The check passes on the first attach, when no wrapper exists yet.
		Preconditions.checkState(
				contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		initializeComponentContext();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
