package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

/**
 * コレクションの複製を制御するコントラクト。
 */
public interface CopyCollectionContract {
    LiveData<UiResult<String>> getCopyCollectionState();

    /**
     * Takes the trip id that gets the copy and the id of the collection to copy.
     */
    void copyCollection(String tripId, String collectionId);
}
