package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

import com.sysazo.travel.data.server.mocha.SpotData;

/**
 * プランスポットを制御するコントラクト。
 */
public interface PlanSpotContract {
    LiveData<UiResult<String>> getPlanSpotState();

    /**
     * Takes the new collection's title and note along with the spot to add, if any.
     */
    void createCollectionWithSpot(String title, String note, SpotData spot);
}
