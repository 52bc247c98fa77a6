/*
 * Gives the Firebase messaging service a lazily created component holder and a one-time injection
 * step. onCreate runs that step before the superclass's onCreate, so the subclass's fields are
 * already set when later callbacks use them.
 */
package com.sysazo.travel.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import app.di.h_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.e_2;

public abstract class Hilt_TravelFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in componentManager() only ever sees a fully built
     * holder published by another thread.
     */
    private volatile h_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_TravelFirebaseMessagingService() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final h_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected h_2 createComponentManager() {
        return new h_2(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector call, so even if that call throws, a second
            // inject() does nothing.
            injected = true;
            ((TravelFirebaseMessagingServiceInjector) generatedComponent()).inject((TravelFirebaseMessagingService) e_2.a(this));
        }
    }
}
