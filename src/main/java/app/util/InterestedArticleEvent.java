/*
 * Analytics tap event on the explore tab targeting an interested article. The superclass gets
 * fixed screen, target and event values. The id and filter state are kept locally.
 */
package app.util;

import analytics.EventType;
import analytics.FilterState;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class InterestedArticleEvent extends ItemBase {
    private Integer itemId;
    private FilterState source;

    public InterestedArticleEvent(Integer id, FilterState detail) {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_INTERESTED_ARTICLE, EventType.EVENT_TAP, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 524272, null);
        this.itemId = id;
        this.source = detail;
    }

    @Override
    public FilterState getDetail() {
        return this.source;
    }

    @Override
    public Integer getRank() {
        // getRank returns the id passed to the constructor unchanged.
        return this.itemId;
    }
}
