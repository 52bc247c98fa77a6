/*
 * Supplies the class name string that SortGallaNoForPlanViewModelNameResolver passes to vl.d_2.d.
 */
package app.plan.collection;

public final class SortGallaNoForPlanViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.plan.create.from.collection.SortGallaNoForPlanViewModel";
    }
}
