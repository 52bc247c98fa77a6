/*
 * Injection entry point; HiltCollectionMemberListFragment casts its generated component to this
 * type.
 */
package app.collectionmember;

public interface CollectionMemberListInjector {

    void inject(CollectionMemberListFragment fragment);

}
