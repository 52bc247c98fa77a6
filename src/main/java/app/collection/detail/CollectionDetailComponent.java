/*
 * Declares the one injection entry point that receives a collection-detail fragment.
 */
package app.collection.detail;

import com.sysazo.travel.ui.collection.detail.CollectionDetailFragment;

public interface CollectionDetailComponent {
    void injectFragment(CollectionDetailFragment collectionDetailFragment);
}
