/*
 * Holds the view model class name that PlayBillingViewModelKey turns into a key.
 */
package com.sysazo.travel.ui.billing;

public final class PlayBillingViewModelName {
    public static String getViewModelName() {
        return "com.sysazo.travel.ui.billing.PlayBillingViewModel";
    }
}
