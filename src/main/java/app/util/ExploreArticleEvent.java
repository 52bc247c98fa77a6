/*
 * Analytics event for a tap on the explore tab header that carries a filter state. The superclass
 * gets fixed screen, target and event values and nulls elsewhere. getDetail returns the stored
 * filter.
 */
package app.util;

import analytics.EventType;
import analytics.FilterState;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class ExploreArticleEvent extends ItemBase {
    private FilterState source;

    public ExploreArticleEvent(FilterState detail) {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_HEADER, EventType.EVENT_TAP, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 524272, null);
        this.source = detail;
    }

    @Override
    public FilterState getDetail() {
        return this.source;
    }
}
