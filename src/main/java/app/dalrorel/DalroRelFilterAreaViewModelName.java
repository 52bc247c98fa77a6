/*
 * Holds the fixed view-model class-name string that DalroRelFilterAreaViewModelKey builds its key
 * from.
 */
package app.dalrorel;

public final class DalroRelFilterAreaViewModelName {
    public static String getViewModelName() {
        return "com.sysazo.travel.ui.explore.dalrorel.filter.area.DalroRelFilterAreaDialogViewModel";
    }
}
