/*
 * Records a free-word search in the explore tab. The entered query is reported through getTitle,
 * exactly as given, including null.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;

public final class SearchEvent extends ItemBase {

    private String query;

    public SearchEvent(String query) {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_FREE_WORD, null,
                EventType.EVENT_SEARCH, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.query = query;
    }

    @Override
    public String getTitle() {
        return query;
    }

}
