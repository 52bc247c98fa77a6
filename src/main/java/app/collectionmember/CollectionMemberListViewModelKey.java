/*
 * Supplies the ViewModel key by passing the view model's class name through d_2.d.
 */
package app.collectionmember;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class CollectionMemberListViewModelKey implements ViewModelKeyProvider {

    public static String key() {
        return d_2.d(CollectionMemberListViewModelName.className());
    }

}
