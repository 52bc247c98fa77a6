package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

/**
 * A shared singleton view event for the free-word explore screen, named "dalrorel". It holds
 * no per-call state, so reusing INSTANCE is fine.
 */
public final class DalroRelScreenEvent extends ItemBase {

    public static final DalroRelScreenEvent INSTANCE = new DalroRelScreenEvent();

    private static final String typeName = "dalrorel";

    private DalroRelScreenEvent() {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_FREE_WORD, TargetType.TARGET_SELECTED_TAB,
                EventType.EVENT_VIEW, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
    }

    @Override
    public String getName() {
        return typeName;
    }
}
