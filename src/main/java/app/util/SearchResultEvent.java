/*
 * Records the result count of a free-word search, with the DALROREL tab as its target. The boxed
 * count is returned from getCount and may be null.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class SearchResultEvent extends ItemBase {

    private Integer resultCount;

    public SearchResultEvent(Integer resultCount) {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_FREE_WORD, TargetType.TARGET_DALROREL_TAB,
                EventType.EVENT_RESULT, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.resultCount = resultCount;
    }

    @Override
    public Integer getCount() {
        return resultCount;
    }
}
