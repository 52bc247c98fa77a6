/*
 * Supplies the view-model key by passing the class name from DalroRelFilterAreaViewModelName to
 * d_2.d.
 */
package app.dalrorel;

import vl.d_2;

public final class DalroRelFilterAreaViewModelKey implements providers.ViewModelKeyProvider {
    public static String getViewModelKey() {
        return d_2.d(DalroRelFilterAreaViewModelName.getViewModelName());
    }
}
