/*
 * Supplies the collection list view model's fully qualified class name as a string.
 */
package app.collection.ui;

public final class CollectionListViewModelNames {

    public static String className() {
        return "com.sysazo.travel.ui.collection.top.CollectionListViewModel";
    }
}
