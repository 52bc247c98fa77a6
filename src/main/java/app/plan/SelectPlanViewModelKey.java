/*
 * The key is d_2.d applied to SelectPlanViewModelName.className().
 */
package app.plan;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class SelectPlanViewModelKey implements ViewModelKeyProvider {

    public static String key() {
        return d_2.d(SelectPlanViewModelName.className());
    }

}
