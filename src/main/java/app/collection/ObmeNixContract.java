/*
 * Declares the state streams and actions for a spot's collections. Event2 streams cover the spot
 * list, collections, billing pages, favorite messages and plan state. The actions update
 * collection membership, check whether a spot is in the plan and request a save.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.Event2;

import com.sysazo.travel.data.server.contents.collection.Collection;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.ui.billing.BillingPageType;

import kotlin.Unit;

import java.util.List;

/**
 * スポットコレクションの追加・削除を制御するコントラクト。
 */
public interface ObmeNixContract {

    LiveData<Event2<SpotData>> getSpotListState();

    LiveData<Event2<SpotData>> getSpotCollectionsState();

    LiveData<Event2<BillingPageType>> getSpotBillingState();

    LiveData<Event2<MessageResource>> getSpotFavoriteState();

    /**
     * One call carries both the collections to add and those to remove, with existsSpot passed
     * alongside.
     */
    void updateSpotCollections(SpotData spot, List<Collection> addedCollections, List<Collection> removedCollections, boolean existsSpot);

    boolean isSpotInPlan(SpotData spot);

    LiveData<Event2<Unit>> getSpotPlanState();

    void requestSaveSpot(SpotData spot);
}
