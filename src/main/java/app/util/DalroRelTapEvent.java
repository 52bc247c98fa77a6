/*
 * Records a tap toward the DALROREL tab from the free-word screen. The id is given per instance
 * and reported through getRank; every other value is fixed by the super call.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class DalroRelTapEvent extends ItemBase {

    private Integer id;

    public DalroRelTapEvent(Integer id) {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_FREE_WORD, TargetType.TARGET_DALROREL_TAB,
                EventType.EVENT_TAP, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.id = id;
    }

    @Override
    public Integer getRank() {
        // The id is reported in the rank slot, not as a position.
        return id;
    }

}
