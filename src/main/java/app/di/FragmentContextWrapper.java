/*
 * Context wrapper tied to a fragment that hands out a layout inflater bound to itself. The
 * inflater is made once by cloning either the inflater given at construction or the base context's
 * layout_inflater service into this wrapper, then cached; every other service request goes to the
 * base context. Both constructors register a lifecycle observer on the fragment that drops the
 * fragment and both inflaters on ON_DESTROY, so the wrapper stops holding them after the fragment
 * is destroyed.
 */
package app.di;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import dagger.hilt.internal.Preconditions;

public final class FragmentContextWrapper extends ContextWrapper {
    private Fragment fragment;
    private LayoutInflater baseInflater = null;
    private LayoutInflater cachedInflater;
    /**
     * Acts only on ON_DESTROY; because baseInflater is cleared too, a later inflater request
     * rebuilds from the base context's service.
     */
    private final LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                FragmentContextWrapper.this.fragment = null;
                FragmentContextWrapper.this.baseInflater = null;
                FragmentContextWrapper.this.cachedInflater = null;
            }
        }
    };

    FragmentContextWrapper(Context base, Fragment fragment) {
        // checkNotNull fails fast on a null base or fragment before the observer is registered.
        super(Preconditions.checkNotNull(base));
        this.fragment = Preconditions.checkNotNull(fragment);
        this.fragment.getLifecycle().addObserver(this.lifecycleObserver);
    }

    FragmentContextWrapper(LayoutInflater inflater, Fragment fragment) {
        // The base context is the inflater's own context, so services resolve from the context the
        // inflater was built with.
        super(Preconditions.checkNotNull(Preconditions.checkNotNull(inflater).getContext()));
        this.baseInflater = inflater;
        this.fragment = Preconditions.checkNotNull(fragment);
        this.fragment.getLifecycle().addObserver(this.lifecycleObserver);
    }

    @Override
    public Object getSystemService(String name) {
        if (!"layout_inflater".equals(name)) {
            return this.getBaseContext().getSystemService(name);
        } else {
            // Every layout_inflater request returns the same clone; cloneInContext(this) makes
            // views inflated through it see this wrapper as their context.
            if (this.cachedInflater == null) {
                if (this.baseInflater == null) {
                    this.baseInflater = (LayoutInflater) this.getBaseContext().getSystemService("layout_inflater");
                }

                this.cachedInflater = this.baseInflater.cloneInContext(this);
            }

            return this.cachedInflater;
        }
    }
}
