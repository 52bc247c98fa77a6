/*
 * Exposes Event2<SpotData> streams for spot detail, add and remove events, and one call that opens
 * the add-to-plan page for a spot and an optional target day.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.Event2;

import com.sysazo.travel.data.server.mocha.SpotData;

/**
 * スポットの詳細表示・プランへの追加を制御するコントラクト。
 *
 */
public interface SpotAddToPlanContract {
    LiveData<Event2<SpotData>> spotDetailState();

    LiveData<Event2<SpotData>> spotAddState();

    LiveData<Event2<SpotData>> spotRemoveState();

    void openAddSpotToPlanPage(SpotData spot, String targetDay);

    final class DefaultImpls {
        public static void openAddSpotToPlanPage$default(SpotAddToPlanContract contract, SpotData spot, String targetDay,
                int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openAddSpotToPlanPage");
            }
            // Bit 2 of mask marks targetDay as omitted and replaces it with null. Mask 2 forwards
            // (spot, null), and mask 0 forwards the given day. A non-null handler is refused.
            contract.openAddSpotToPlanPage(spot, (mask & 2) != 0 ? null : targetDay);
        }
    }
}
