/*
 * Declares a single method that injects dependencies into a CollectionDeleteMemberFragment.
 */
package app.collection.member;

public interface DeleteMemberFragmentComponent {
    void injectFragment(CollectionDeleteMemberFragment collectionDeleteMemberFragment);
}
