package com.sysazo.travel.ui.billing;

import inject.d_2;

import xm.a_2;

public final class PaidFunctionIntroViewModelKey implements a_2 {
    public static String getViewModelKey() {
        // Derived from the name above, so renaming the view model changes this key too.
        return d_2.d(PaidFunctionIntroViewModelName.getViewModelName());
    }
}
