/*
 * Returns the fully qualified SelectWhereToSaveViewModel class name as a string.
 */
package spot;

public final class SelectWhereToSaveViewModelName {

    public static String className() {
        return "com.sysazo.travel.ui.spot.save.SelectWhereToSaveViewModel";
    }
}
