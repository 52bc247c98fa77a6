// Invented library name for dagger.hilt.android.internal.managers.ServiceComponentManager (final, so wrapped): hands on to it.
package app.di;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public final class h_2 implements GeneratedComponentManager<Object> {
    private final ServiceComponentManager manager;

    public h_2(Service service) {
        manager = new ServiceComponentManager(service);
    }

    @Override
    public Object generatedComponent() {
        return manager.generatedComponent();
    }
}
