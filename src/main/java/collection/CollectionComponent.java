/*
 * Declares the single injection entry point that CollectionBaseFragment.inject calls to fill the
 * bulk-delete spot fragment's dependencies.
 */
package collection;

public interface CollectionComponent {
    void inject(CollectionBulkDeleteSpotFragment fragment);
}
