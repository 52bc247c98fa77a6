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
     * Takes the plan id and the plan name along with the spot.
     */
    void addSpotToPlan(String planId, String planName, SpotData spot);
}
