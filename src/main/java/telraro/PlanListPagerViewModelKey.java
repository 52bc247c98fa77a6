/*
 * Supplies the pager view model's key by passing its class name through d_2.d.
 */
package telraro;

import vl.d_2;

public final class PlanListPagerViewModelKey implements providers.ViewModelKeyProvider {
    public static String key() {
        return d_2.d(PlanListPagerViewModelClassName.getClassName());
    }
}
