/*
 * Keeps the activity-retained component inside a ViewModel in an activity's ViewModelStore, so the
 * same component is returned across configuration changes of that activity. createComponent asks a
 * ViewModelProvider for ComponentViewModel; the first request calls the factory, which builds a
 * new retained component from the application's ActivityComponentEntryPoint, and later requests
 * get the stored instance. When the ViewModel is cleared it looks up the component's lifecycle
 * object and calls release on it. generatedComponent caches the result behind double-checked
 * locking.
 */
package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.EntryPoints;

import dagger.hilt.android.ActivityRetainedLifecycle;

import dagger.hilt.android.components.ActivityRetainedComponent;

import viewmodel.ViewModelComponentBuilderImpl;

public final class ViewModelComponentHolder implements GeneratedComponentManager<ActivityRetainedComponent> {
    private final Object lock = new Object();
    private volatile ActivityRetainedComponent component;
    private final ViewModelProvider viewModelProvider;

    ViewModelComponentHolder(ComponentActivity activity) {
        // The activity serves both as the ViewModelStoreOwner and as the context whose application
        // context supplies the component builder.
        this.viewModelProvider = this.createViewModelProvider(activity, activity);
    }

    private ActivityRetainedComponent createComponent() {
        // ViewModelProvider.get returns the stored ComponentViewModel when the store already has
        // one, so after recreation this yields the earlier component rather than a new one.
        return this.viewModelProvider.get(ComponentViewModel.class).getComponent();
    }

    private ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, final Context context) {
        return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Reached only when the store has no ComponentViewModel, so one retained component
                // is built per store lifetime.
                ActivityComponentEntryPoint builderModule = EntryPoints.get(context.getApplicationContext(), ActivityComponentEntryPoint.class);
                ActivityRetainedComponent component = builderModule.componentBuilder().build();
                // The unchecked cast holds because createComponent is the only caller and asks
                // only for ComponentViewModel.
                return (T) new ComponentViewModel(component);
            }
        });
    }

    @Override
    public ActivityRetainedComponent generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = this.createComponent();
                }
            }
        }

        return this.component;
    }


    public interface ActivityComponentEntryPoint {
        ActivityRetainedComponentBuilder componentBuilder();
    }

    abstract static class ViewModelComponentModule {
        /**
         * Returns a new ViewModelComponentBuilderImpl on each call.
         */
        static ActivityRetainedLifecycle viewModelComponentBuilder() {
            return new ViewModelComponentBuilderImpl();
        }
    }

    public interface ViewModelComponentEntryPoint {
        ActivityRetainedLifecycle viewModelModuleBuilder();
    }

    final static class ComponentViewModel extends ViewModel {
        private final ActivityRetainedComponent component;

        ComponentViewModel(ActivityRetainedComponent component) {
            this.component = component;
        }

        @Override
        protected void onCleared() {
            // onCleared runs when the owning ViewModelStore is cleared, which happens when the
            // activity finishes rather than on recreation; the lifecycle object the component
            // provides is then cast to ViewModelComponentBuilderImpl and released.
            super.onCleared();
            ((ViewModelComponentBuilderImpl) EntryPoints.get(this.component, ViewModelComponentEntryPoint.class).viewModelModuleBuilder()).release();
        }

        ActivityRetainedComponent getComponent() {
            return this.component;
        }
    }
}
