/*
 * Map-parts layout whose scroll cursor visibility follows the scroll status: hidden at init,
 * requested while scrolling and withdrawn when scrolling stops. The cursor still appears only when
 * ScrollCursorManager's own scroll flag and permission check also allow it.
 */
package com.sysazo.travel.map.mapparts.layout.map.parts;

import android.content.Context;
import android.util.AttributeSet;

import com.sysazo.travel.map.mapparts.MapPartsViewer;

public final class MapPartsDefaultLayout extends AbstractMapPartsLayout {

    public MapPartsDefaultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(MapPartsViewer mapPartsViewer) {
        super.init(mapPartsViewer);

        mMapPartsViewer.getScrollCursorManager().setScrollVisibility(false);
    }

    @Override
    public void setScrollStatus(boolean scroll) {
        if (scroll) {
            mMapPartsViewer.getScrollCursorManager().setScrollVisibility(true);
        } else {
            mMapPartsViewer.getScrollCursorManager().setScrollVisibility(false);
        }
    }

    @Override
    public void fin() {
    }
}
