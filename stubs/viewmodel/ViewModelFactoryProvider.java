// Invented library name for dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories, under the names the Hilt bases use: hands on to it.
package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewModelFactoryProvider {
    private ViewModelFactoryProvider() {
    }

    public static ViewModelProvider.Factory createFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    public static ViewModelProvider.Factory provideFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    public static ViewModelProvider.Factory createFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    public static ViewModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    public static ViewModelProvider.Factory provide(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
