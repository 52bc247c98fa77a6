/*
 * Wraps IntentService with a lazily created component holder and a once-only injection, which
 * onCreate performs before the superclass's onCreate.
 */
package com.sysazo.travel.intent.service;

import android.app.IntentService;

import app.di.h_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.e_2;

public abstract class Hilt_AutoLoginService extends IntentService implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked locking in componentManager(); without it a thread could see
     * a partly built holder.
     */
    private volatile h_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_AutoLoginService(String name) {
        // IntentService uses this name for its worker thread.
        super(name);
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
        // The guard stays true even if injection fails, so injection is never retried.
        if (!injected) {
            injected = true;
            ((AutoLoginServiceInjector) generatedComponent()).inject((AutoLoginService) e_2.a(this));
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
