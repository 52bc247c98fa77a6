/*
 * Lazily builds the fragment-level component and offers helpers that wrap a fragment's context or
 * inflater. createComponent requires the fragment to have a host that is a
 * GeneratedComponentManager, runs the ensureAttached hook, then builds the component from the
 * host's FragmentEntryPoint builder with the fragment passed in. generatedComponent caches the
 * result behind double-checked locking, so it must not be called before the fragment is attached.
 * findActivity walks context wrappers back to an activity, which BaseHiltFragment uses to compare
 * contexts across attachments.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import dagger.hilt.internal.GeneratedComponentManager;
import components.Preconditions;

import dagger.hilt.EntryPoints;

public class FragmentComponentManager implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private final Fragment fragment;
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    private Object createComponent() {
        // The null check must come first: the next line evaluates getHost().getClass() as an
        // argument, which would throw NullPointerException on a null host.
        Preconditions.checkNotNullWithMessage(this.fragment.getHost(), "Hilt Fragments must be attached before creating the component.");
        Preconditions.checkState(this.fragment.getHost() instanceof GeneratedComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", this.fragment.getHost().getClass());
        this.ensureAttached(this.fragment);
        return EntryPoints.get(this.fragment.getHost(), FragmentComponentManager.FragmentEntryPoint.class).fragmentComponentBuilder().fragment(this.fragment).build();
    }

    /**
     * Both overloads return a FragmentContextWrapper; the inflater form takes its base context
     * from the inflater and reuses that inflater for cloning.
     */
    public static ContextWrapper createContextWrapper(Context superApplicationContext, Fragment thisFragment) {
        return new FragmentContextWrapper(superApplicationContext, thisFragment);
    }

    public static ContextWrapper createContextWrapper(LayoutInflater inflater, Fragment thisFragment) {
        return createInflaterWrapper(inflater, thisFragment);
    }

    public static ContextWrapper createInflaterWrapper(LayoutInflater superApplicationContext, Fragment thisFragment) {
        return new FragmentContextWrapper(superApplicationContext, thisFragment);
    }

    // Unwraps context wrappers until an Activity or a non-wrapper context is reached
    public static final Context findActivity(Context context) {
        Context activity;
        // Example: a wrapper around a wrapper around an Activity returns the Activity on the third
        // step; a chain ending in a non-wrapper context returns that context, and null returns
        // null because instanceof is false.
        for (activity = context; activity instanceof ContextWrapper; activity = ((ContextWrapper) activity).getBaseContext()) {
            if (activity instanceof Activity) {
                break;
            }
        }

        return activity;
    }

    /**
     * Empty hook; a subclass can override it to check attachment just before the component is
     * built.
     */
    protected void ensureAttached(Fragment fragment) {
    }

    @Override
    public Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = this.createComponent();
                }
            }
        }

        return this.component;
    }


    public interface FragmentEntryPoint {
        FragmentComponentBuilder fragmentComponentBuilder();
    }
}
