/*
 * Abstract entry point for resolving a link from an Intent. The concrete instance is looked up by
 * class in a component container, either the default one or one the caller passes.
 */
package app.dynamiclink;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import app.core.ComponentContainer;

public abstract class FirebaseDynamicLinks {
    public static synchronized FirebaseDynamicLinks getInstance() {
        ComponentContainer defaultContainer = ComponentContainer.defaultContainer();
        return getInstanceFor(defaultContainer);
    }

    public abstract Task<DynamicLinkData> getDynamicLink(Intent intent);

    public static synchronized FirebaseDynamicLinks getInstanceFor(ComponentContainer apiContainer) {
        return apiContainer.getComponent(FirebaseDynamicLinks.class);
    }

    public abstract AccountRepository.Settings getSettings();
}
