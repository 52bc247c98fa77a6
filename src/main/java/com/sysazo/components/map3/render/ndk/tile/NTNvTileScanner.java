/*
 * Lists the Web Mercator tiles at one zoom level that lie under a camera's client area. update
 * projects the four client corners to places and moves Tokyo-datum places to WGS84. It turns each
 * place into a fractional tile x and y, then adds every tile in their bounding box to one reused
 * list. getTileList returns that same list, so its contents change on the next update or destroy.
 */
package com.sysazo.components.map3.render.ndk.tile;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import java.util.ArrayList;
import java.util.List;

import app.map.overlay.DatumStatus;
import app.map.overlay.TileCoordinate;

/**
 * Finds the tiles of one zoom level that a camera's view covers.
 */
public class NTNvTileScanner {

    /**
     * Upper bound on tiles per update. Once it is reached the column loop stops adding, so a very
     * wide view yields a partial list.
     */
    private static final int MAX_TILES = 1024;

    private final List<TileCoordinate> mTiles = new ArrayList<>();

    public NTNvTileScanner() {
    }

    /** Collects the tiles; false when the camera shows nothing. */
    public boolean update(NTNvProjectionCamera camera, int zoom, DatumStatus datumInfo) {
        // The list is emptied first, so a call that returns false leaves no tiles from the
        // previous update.
        mTiles.clear();
        if (camera == null || zoom < 0) {
            return false;
        }
        float w = camera.getClientWidth();
        float h = camera.getClientHeight();
        // Worked example: at zoom 1 the equator on the prime meridian gives x = 180 / 360 * 2 =
        // 1.0. It also gives y = (1 - 0) / 2 * 2 = 1.0, because tan(0) + 1 / cos(0) is 1 and its
        // log is 0.
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (PointF corner : new PointF[]{new PointF(0, 0), new PointF(w, 0), new PointF(0, h), new PointF(w, h)}) {
            NTGeoLocation location = camera.clientToWorld(corner);
            if (datumInfo != null && datumInfo.getDatum() == NTDatum.TOKYO) {
                location = NTLocationUtil.changedLocationWGS(location, datumInfo.isFlagged());
            }
            double n = Math.pow(2.0, zoom);
            double x = (location.getLongitude() + 180.0) / 360.0 * n;
            double lat = Math.toRadians(location.getLatitude());
            double y = (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * n;
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
        }
        // Last valid row index. The zoom is capped at 30 so the shift stays within int; zoom 3,
        // for example, gives 7.
        int last = (1 << Math.min(zoom, 30)) - 1;
        // Rows are clamped to the map because places past the Mercator limit give y outside it.
        // Columns are not clamped here; each coordinate goes through wrap() instead.
        for (int y = Math.max(0, (int) Math.floor(minY)); y <= Math.min(last, (int) Math.floor(maxY)); y++) {
            for (int x = (int) Math.floor(minX); x <= (int) Math.floor(maxX) && mTiles.size() < MAX_TILES; x++) {
                mTiles.add(new TileCoordinate(x, y, zoom).wrap());
            }
        }
        // Also false when no row falls inside the map.
        return !mTiles.isEmpty();
    }

    public List<TileCoordinate> getTileList() {
        return mTiles;
    }

    public void destroy() {
        mTiles.clear();
    }
}
