/*
 * Returns the result of vl.d_2.d applied to the class name from SpotDetailViewModelName, which is
 * its only input.
 */
package app.spotdetail;

import providers.ViewModelKeyProvider;

@SuppressWarnings("rawtypes")
public final class SpotDetailViewModelNameResolver implements ViewModelKeyProvider {

    public static String getResolvedClassName() {
       return vl.d_2.d(SpotDetailViewModelName.getClassName());
    }
}
