/*
 * Holds its own copy of a customized route's stroke styles and reads it back through one getter.
 */
package com.sysazo.components.map3.render.manager.customizedroute;

import java.util.ArrayList;
import java.util.List;

import app.layer.StrokeStyle;

/** The stroke styles a customized route is drawn with. */
public class NTCustomizedRouteLineInfo {

    private final List<StrokeStyle> mStrokeStyleList;

    public NTCustomizedRouteLineInfo(List<StrokeStyle> strokeStyleList) {
        // Because the list is copied, later edits to the caller's list don't reach this object; a
        // null list throws.
        mStrokeStyleList = new ArrayList<>(strokeStyleList);
    }

    public List<StrokeStyle> getStrokeStyleList() {
        return mStrokeStyleList;
    }
}
