/*
 * Contract that Hilt_PlayBillingActivity casts its generated component to in order to inject
 * PlayBillingActivity.
 */
package com.sysazo.travel.ui.billing;

public interface PlayBillingActivityInjector {
    void inject(PlayBillingActivity playBillingActivity);
}
