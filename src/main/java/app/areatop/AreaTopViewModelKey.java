/*
 * Builds the view-model key by passing AreaTopViewModelName's class name through d_2.d.
 */
package app.areatop;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class AreaTopViewModelKey implements ViewModelKeyProvider {

    public static String getKey() {
        return d_2.d(AreaTopViewModelName.getClassName());
    }
}
