/*
 * Member-injection entry point the fragment's component must provide for CollectionListFragment.
 */
package app.collection.ui;

import com.sysazo.travel.ui.collection.top.CollectionListFragment;

public interface CollectionListInjector {
    void inject(CollectionListFragment fragment);
}
