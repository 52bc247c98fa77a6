/*
 * Caches the singleton component obtained from a ComponentProvider. generatedComponent calls
 * provider.get under double-checked locking, so the provider runs only while no non-null component
 * is stored, and later calls return the same object.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponentManager;

public final class SingletonComponentHolder implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private final ComponentProvider provider;
    private volatile Object component;

    public SingletonComponentHolder(ComponentProvider provider) {
        this.provider = provider;
    }

    @Override
    public Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = this.provider.get();
                }
            }
        }

        return this.component;
    }
}
