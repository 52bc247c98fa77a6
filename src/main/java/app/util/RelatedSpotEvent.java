/*
 * Records a tap on a related spot in the explore tab's DALROREL tab. The spot id is reported
 * through getRank and the FilterState source through getDetail. The remaining values are fixed.
 */
package app.util;

import analytics.EventType;
import analytics.FilterState;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class RelatedSpotEvent extends ItemBase {

    private Integer spotId;
    private FilterState source;

    public RelatedSpotEvent (Integer spotId, FilterState source) {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_RELATED_SPOT,
                EventType.EVENT_TAP, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.spotId = spotId;
        this.source = source;
    }

    @Override
    public FilterState getDetail() {
        return source;
    }

    @Override
    public Integer getRank() {
        // The spot id is reported in the rank slot.
        return spotId;
    }

}
