package obmenix;

import inject.d_2;

import xm.a_2;

/** Spot View Model Name Provider */
public final class SpotViewModelNameProvider implements a_2 {
    /**
     * Derived from AddSpotViewModelClass.getClassName through d_2.d.
     */
    public static String getLookupName() {
        return d_2.d(AddSpotViewModelClass.getClassName());
    }
}
