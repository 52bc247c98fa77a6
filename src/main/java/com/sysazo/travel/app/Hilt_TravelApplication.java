/*
 * Base application class that builds the app-wide AppComponent and injects TravelApplication's
 * members into itself at startup. The holder receives a provider that builds the component with an
 * ApplicationContextModule wrapping this application. generatedComponent reads from that holder,
 * and onCreate calls inject before the framework's onCreate, so the members are set before later
 * startup code runs.
 */
package com.sysazo.travel.app;

import android.app.Application;

import travel.base.TravelApplicationMembersInjector;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ComponentProvider;
import app.di.SingletonComponentHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_TravelApplication extends Application implements GeneratedComponentManager {
    private boolean injected = false;
    /**
     * The anonymous provider captures this application instance, so the context module it builds
     * refers to the running application.
     */
    private final SingletonComponentHolder componentManager = new SingletonComponentHolder(new ComponentProvider() {
        @Override
        public Object get() {
            return AppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_TravelApplication.this))
                    .build();
        }

    });

    public final SingletonComponentHolder getComponentManager() {
        return componentManager;
    }

    // Injects the application's members once, before onCreate continues.
    protected void inject() {
        if (!injected) {
            // The flag is set before injection starts, so any later call skips it, including one
            // made while injection is still in progress.
            injected = true;
            ((TravelApplicationMembersInjector) generatedComponent()).injectApplication((TravelApplication) ComponentCaster.cast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
