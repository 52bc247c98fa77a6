package telraro;

import inject.d_2;

public final class PlanListPagerViewModelKey implements xm.a_2 {
    /**
     * Derived from the class name string, so renaming that class changes the key.
     */
    public static String key() {
        return d_2.d(PlanListPagerViewModelClassName.getClassName());
    }
}
