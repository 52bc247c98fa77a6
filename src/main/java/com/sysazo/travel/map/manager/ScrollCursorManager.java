/*
 * Owns the map's scroll cursor, a ScaleBar drawn with the cursor image, a line, a label and a
 * scale, and decides when it is enabled. init builds the cursor and hands it to the map manager,
 * and restore hands the same instance over again. Two flags, the scrolling state and the requested
 * visibility, are combined with the fine location permission each time either flag changes.
 */
package com.sysazo.travel.map.manager;

import android.Manifest;
import android.graphics.PointF;

import com.sysazo.travel.R;
import com.sysazo.travel.map.MapContext;

import scalebar.ScaleBar;
import permission.PermissionChecker;

/**
 * スクロールカーソルに関するマネージャー.
 */
public class ScrollCursorManager extends AbstractManager {

    private MapManager mMapManager;

    /** スクロールカーソル. */
    private ScaleBar mScrollCursor;
    
    /** スクロール状態. */
    private boolean mIsScroll = false;
    
    /** スクロールカーソルの表示状態. */
    private boolean mScrollVisibility = false;

    public ScrollCursorManager(MapContext mapContext) {
        super(mapContext);
    }

    /**
     * スクロールカーソルの作成.
     */
	private ScaleBar createScrollCursor() {
        ScaleBar scrollCursor = new ScaleBar(mapContext);
        scrollCursor.setNormalImageId(R.drawable.map_cursor);
        scrollCursor.setVisible(true);
        scrollCursor.setAvailable(true);
        scrollCursor.setLabelVisible(true);
        scrollCursor.setScaleVisible(true);
        scrollCursor.setLineStyle(R.color.namari, 3.0F);
        scrollCursor.setTextStyle(R.color.keshizumi, mapContext.getResources().getDimension(R.dimen.map_cursor_font_size));
        // The text offset is read in whole pixels from dimension resources, while the font size
        // keeps its fractional dimension value.
        final float offsetY = mapContext.getResources().getDimensionPixelSize(R.dimen.map_cursor_text_offset_y);
        final float offsetX = mapContext.getResources().getDimensionPixelSize(R.dimen.map_cursor_text_offset_x);
        scrollCursor.setOffset(new PointF(offsetX, offsetY));
        return scrollCursor;
	}
	
	/**
	 * 有効無効設定.
	 */
	private void setVisibility() {
	    // The cursor is enabled only when all three hold: fine location permission is granted, a
	    // scroll is in progress and visibility is requested; for example, scrolling with
	    // visibility false leaves it disabled. This needs init to have created the cursor first.
	    mScrollCursor.setEnabled(PermissionChecker.hasPermission(mapContext, Manifest.permission.ACCESS_FINE_LOCATION) && mIsScroll && mScrollVisibility);
    }

    @Override
    public void init() {
        // 初期値
        mIsScroll = false;
        mScrollVisibility = true;
        mMapManager = mapContext.getMapManager();
        mScrollCursor = createScrollCursor();
        mMapManager.setScrollCursor(mScrollCursor);
    }

    @Override
    public void restore() {
        mMapManager.setScrollCursor(mScrollCursor);
    }

    /**
     * スクロール状態設定.
     *
     * @param isScroll スクロール中ならtrue
     */
    public void setScrollStatus(boolean isScroll) {
        mIsScroll = isScroll;
        setVisibility();
    }

    /**
     * スクロール時の表示有無.
     *
     * @param isVisibility
     */
    public void setScrollVisibility(boolean isVisibility) {
        mScrollVisibility = isVisibility;
        setVisibility();
    }
}
