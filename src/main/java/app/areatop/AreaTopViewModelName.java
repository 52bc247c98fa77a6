/*
 * Supplies the fully qualified view-model class name that AreaTopViewModelKey turns into a key.
 */
package app.areatop;

public final class AreaTopViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.area.top.AreaTopViewModel";
    }
}
