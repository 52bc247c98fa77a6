package app.gallano.edit;

/**
 * Holds the fully qualified view model class name; EditGallaNoViewModelKey reads it.
 */
public final class EditGallaNoViewModelName {
    public static String className() {
        return "com.sysazo.travel.ui.collection.spot.edit.EditGallaNoViewModel";
    }
}
