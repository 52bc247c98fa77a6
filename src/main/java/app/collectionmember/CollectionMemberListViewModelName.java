/*
 * Returns the class name that CollectionMemberListViewModelKey passes to d_2.d.
 */
package app.collectionmember;

public final class CollectionMemberListViewModelName {

    public static String className() {
        return "com.sysazo.travel.ui.collection.member.CollectionMemberListViewModel";
    }

}
