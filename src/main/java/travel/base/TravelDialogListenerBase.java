/*
 * An abstract type with no members that combines the listed interfaces with Hilt's lifecycle entry
 * point.
 */
package travel.base;

import ml.b_2;

import app.di.a_2;

/**
 * Adds nothing beyond the interfaces it implements.
 */
public abstract class TravelDialogListenerBase implements b_2,
        a_2.a_3,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
