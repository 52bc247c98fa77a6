/*
 * Records a view of the model plan detail screen, using the joined path as its label.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PlanDetailModelEvent extends ItemBase {

    private String path = null;

    public PlanDetailModelEvent(List<String> path) {
        super(Screen1Name.SCREEN1_MODEL_PLAN_DETAIL, null, null, EventType.EVENT_VIEW, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 524272, null);
        // Joins the segments with dots, with no prefix, no postfix and no limit. For example,
        // ["a","b"] becomes "a.b", and a null list leaves the label null.
        this.path = (path != null) ? CollectionsKt.joinToString(path, ".", "", "", -1, "...", null) : null;
    }

    @Override
    public String getLabel() {
        return path;
    }
}
