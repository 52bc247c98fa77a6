/*
 * Declares the call HiltFragmentWithFragmentInjector makes to inject an
 * AddCustomNotificationFragment.
 */
package app.push.ui;

public interface BaseFragmentInjector {
    void injectBaseFragment(AddCustomNotificationFragment addCustomNotificationFragment);
}
