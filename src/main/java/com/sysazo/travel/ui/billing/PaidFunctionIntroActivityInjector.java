/*
 * Contract that Hilt_PaidFunctionIntroActivity casts its generated component to in order to inject
 * PaidFunctionIntroActivity.
 */
package com.sysazo.travel.ui.billing;

public interface PaidFunctionIntroActivityInjector {
    void inject(PaidFunctionIntroActivity paidFunctionIntroActivity);
}
