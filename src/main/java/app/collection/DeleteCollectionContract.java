package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

import kotlin.Unit;

/**
 * コレクションの削除を制御するコントラクト。
 */
public interface DeleteCollectionContract {
    LiveData<UiResult<Unit>> getDeleteCollectionState();

    /**
     * Takes the trip id and the collection id; only the collection id is sent.
     */
    void deleteCollection(String tripId, String collectionId);
}
