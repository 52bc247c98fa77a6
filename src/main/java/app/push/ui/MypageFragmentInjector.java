/*
 * Declares the call HiltFragmentWithMypageInjector makes to inject a
 * CustomNotificationSettingFragment.
 */
package app.push.ui;

public interface MypageFragmentInjector {
    void injectMypage(CustomNotificationSettingFragment customNotificationSettingFragment);
}
