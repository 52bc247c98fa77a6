/*
 * Adds lazy component creation and one-time member injection to a plain Android Service. onCreate
 * injects first, so the album download service's fields are set before the superclass's onCreate
 * runs.
 */
package com.sysazo.travel.intent.service;

import android.app.Service;

import app.di.h_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.e_2;

public abstract class Hilt_AlbumAllDownloadService extends Service implements GeneratedComponentManager {
    private volatile h_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_AlbumAllDownloadService() {
    }

    public final h_2 componentManager() {
        // Double-checked locking: the common path reads the volatile field without locking, and
        // only the first callers contend for componentManagerLock.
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
            // Flipping the flag first means inject runs its body at most once per instance.
            injected = true;
            ((AlbumAllDownloadServiceInjector) generatedComponent()).inject((AlbumAllDownloadService) e_2.a(this));
        }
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
}
