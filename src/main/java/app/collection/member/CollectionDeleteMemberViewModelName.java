/*
 * Returns one fixed, fully qualified view model class name as a string.
 */
package app.collection.member;

public final class CollectionDeleteMemberViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.collection.member.delete.CollectionDeleteMemberViewModel";
    }
}
