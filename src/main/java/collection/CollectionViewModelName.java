/*
 * Holds the fully qualified class name of the bulk-delete spot view model, used as its key string.
 */
package collection;

public final class CollectionViewModelName {
    public static String viewModelName() {
        return "com.sysazo.travel.ui.collection.spot.delete.CollectionBulkDeleteSpotViewModel";
    }
}
