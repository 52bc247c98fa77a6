/*
 * Supplies the fully qualified view model class name that GallaNoFilterViewModelNameResolver
 * passes to vl.d_2.d.
 */
package app.evvono;

public final class GallaNoFilterViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.collection.spot.filter.GallaNoFilterDialogViewModel";
    }
}
