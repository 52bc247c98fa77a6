/*
 * Builds the PlayBillingViewModel key by passing the class name from PlayBillingViewModelName to
 * d_2.d.
 */
package com.sysazo.travel.ui.billing;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class PlayBillingViewModelKey implements ViewModelKeyProvider {
    public static String getViewModelKey() {
        return d_2.d(PlayBillingViewModelName.getViewModelName());
    }
}
