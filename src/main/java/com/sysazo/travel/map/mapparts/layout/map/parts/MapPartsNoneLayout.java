/*
 * Map-parts layout that hides the scroll cursor once at init and ignores later scroll status
 * changes, so the cursor stays hidden unless some other caller requests it again.
 */
package com.sysazo.travel.map.mapparts.layout.map.parts;

import android.content.Context;
import android.util.AttributeSet;

import com.sysazo.travel.map.mapparts.MapPartsViewer;

public final class MapPartsNoneLayout extends AbstractMapPartsLayout {

    public MapPartsNoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(MapPartsViewer mapPartsViewer) {
        super.init(mapPartsViewer);
        mMapPartsViewer.getScrollCursorManager().setScrollVisibility(false);
    }

    @Override
    public void setScrollStatus(boolean scroll) {
    }

    @Override
    public void fin() {
    }
}
