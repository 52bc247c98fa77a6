/*
 * Gives a lookup name made by passing the add-spot view model's class name through d_2.d.
 */
package obmenix;

import vl.d_2;

import providers.ViewModelKeyProvider;

/** Spot View Model Name Provider */
public final class SpotViewModelNameProvider implements ViewModelKeyProvider {
    public static String getLookupName() {
        return d_2.d(AddSpotViewModelClass.getClassName());
    }
}
