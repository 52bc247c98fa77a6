package com.sysazo.components.map3.render.manager.maptile.type;

import android.graphics.Bitmap;

import app.map.overlay.TileCoordinate;

/** A tile image made by the loader, waiting to become a texture, tagged with its request id. */
public class NTMapTileLoadData {

    private final long mRequestId;
    private final TileCoordinate mTile;
    private final Bitmap mBitmap;

    public NTMapTileLoadData(long requestId, TileCoordinate tile, Bitmap bitmap) {
        mRequestId = requestId;
        mTile = tile;
        mBitmap = bitmap;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public TileCoordinate getTile() {
        return mTile;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
