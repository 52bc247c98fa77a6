/*
 * Returns the collection-detail view model's fully qualified class name as a constant.
 */
package app.collection.detail;

public final class CollectionDetailViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.collection.detail.CollectionDetailViewModel";
    }
}
