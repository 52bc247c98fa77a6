/*
 * Records a tap on the spot-detail evaluation control. The spot id is reported through getPosition
 * and the chosen SectionType through getPlace. Every other value is fixed by the super call.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.SectionType;

public final class SpotEvaluationEvent extends ItemBase {

    private Integer spotId;
    private SectionType evaluation;

    public SpotEvaluationEvent (Integer spotId, SectionType evaluation) {
        super(Screen1Name.SCREEN1_SPOT_DETAIL, Screen2Name.SCREEN2_EVALUATION, null,
                EventType.EVENT_TAP, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.spotId = spotId;
        this.evaluation = evaluation;
    }

    @Override
    public Integer getPosition() {
        // The spot id is reported in the position slot.
        return spotId;
    }

    @Override
    public SectionType getPlace() {
        return evaluation;
    }

}
