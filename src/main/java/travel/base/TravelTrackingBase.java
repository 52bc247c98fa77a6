/*
 * An abstract type with no members that joins Hilt's view-model factory entry point with the
 * GeneratedComponent marker.
 */
package travel.base;

import dagger.hilt.internal.GeneratedComponent;

public abstract class TravelTrackingBase implements ml.e_2,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
