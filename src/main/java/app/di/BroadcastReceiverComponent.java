/*
 * Returns the application-level component for a broadcast receiver's context. It resolves the
 * Application from the context's application context, requires it to be a
 * GeneratedComponentManager (otherwise checkArgument fails naming its class), and returns that
 * application's generatedComponent; nothing is cached here.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import contexts.ApplicationContextUtil;

public final class BroadcastReceiverComponent {
    public static Object componentFor(Context context) {
        Context applicationContext = context.getApplicationContext();
        Application application = ApplicationContextUtil.get(applicationContext);
        Preconditions.checkArgument(application instanceof GeneratedComponentManager, "Hilt BroadcastReceiver must be attached to an @AndroidEntryPoint Application. Found: %s", application.getClass());
        return ((GeneratedComponentManager) application).generatedComponent();
    }
}
