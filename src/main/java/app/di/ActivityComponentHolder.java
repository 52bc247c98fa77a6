/*
 * Lazily builds and caches the dependency-injection component for one Activity. The component
 * comes from a builder fetched through the activity-retained component that a
 * ViewModelComponentHolder keeps for the same activity. Creation first requires the Application to
 * be a GeneratedComponentManager and throws IllegalStateException otherwise. generatedComponent
 * uses double-checked locking on a private lock, so once built the component is reused for the
 * life of the holder, even across threads.
 */
package app.di;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.EntryPoints;

import dagger.hilt.android.components.ActivityRetainedComponent;

public class ActivityComponentHolder implements GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    protected final Activity activity;
    private final GeneratedComponentManager<ActivityRetainedComponent> viewModelComponentManager;
    /**
     * volatile so a thread that skips the lock still sees a fully published component.
     */
    private volatile Object component;

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
        // Casting to ComponentActivity means any other Activity type throws ClassCastException
        // here; the retained holder needs the activity as a ViewModelStoreOwner.
        viewModelComponentManager = new ViewModelComponentHolder((ComponentActivity) activity);
    }

    protected Object createComponent() {
        // The plain Application class gets its own message, which points at the manifest's
        // android:name attribute; any other non-component Application reports its class.
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            if (Application.class.equals(activity.getApplication().getClass())) {
                throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?");
            } else {
                throw new IllegalStateException("Hilt Activity must be attached to an @AndroidEntryPoint Application. Found: " + activity.getApplication().getClass());
            }
        } else {
            // The builder is looked up on the retained-component holder, so the activity component
            // is built from the component kept in the activity's ViewModelStore.
            return EntryPoints.get(viewModelComponentManager, ActivityComponentHolder.ActivityEntryPoint.class).activityComponentBuilder().activity(activity).build();
        }
    }

    @Override
    public Object generatedComponent() {
        // The volatile read skips the lock once the component exists, and the second check inside
        // the lock stops two threads that both saw null from building it twice.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }

        return this.component;
    }


    public interface ActivityEntryPoint {
        ActivityComponentBuilder activityComponentBuilder();
    }
}
