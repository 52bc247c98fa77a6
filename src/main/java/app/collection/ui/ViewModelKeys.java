/*
 * Builds the key by passing the collection list view model's class name to d_2.d.
 */
package app.collection.ui;

import vl.d_2;

public final class ViewModelKeys implements providers.ViewModelKeyProvider {
    public static String viewModelKey() {
        return d_2.d(CollectionListViewModelNames.className());
    }
}
