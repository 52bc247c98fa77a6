/*
 * Map-parts layout that hides the scroll cursor at init and does nothing on scroll status changes,
 * so scrolling never brings the cursor back through this layout.
 */
package com.sysazo.travel.map.mapparts.layout.map.parts;

import android.content.Context;
import android.util.AttributeSet;

import com.sysazo.travel.map.mapparts.MapPartsViewer;

public final class MapPartsRouteLayout extends AbstractMapPartsLayout {

    public MapPartsRouteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(MapPartsViewer mapPartsViewer) {
        super.init(mapPartsViewer);

        // スクロールカーソルを非表示にする
        mMapPartsViewer.getScrollCursorManager().setScrollVisibility(false);
    }

    @Override
    public void setScrollStatus(boolean scroll) {
        // ルートはスクロールカーソル表示しない
    }

    @Override
    public void fin() {
    }
}
