/*
 * Callbacks a collection list screen reports for user actions: back, refresh, keyword and title
 * changes, and selecting, editing or deleting a collection.
 */
package app.collection.ui;

import com.sysazo.travel.data.server.contents.collection.Collection;

public interface CollectionListActions {
    void onBackPressed();

    void onRefresh();

    void onKeywordChanged(String keyword);

    void onCollectionSelected(Collection collection);

    void onCollectionEdited(Collection collection);

    void onCollectionDeleted(Collection collection);

    void onTitleChanged(String title);
}
