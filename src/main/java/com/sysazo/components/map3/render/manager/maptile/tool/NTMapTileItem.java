package com.sysazo.components.map3.render.manager.maptile.tool;

import app.bitmap.TextureSprite2;
import app.bitmap.TextureSpritePool;
import app.map.overlay.TileCoordinate;

/** A drawn map tile: its texture, from the pool it goes back to, and whether it awaits a redraw. */
public class NTMapTileItem {

    private final TextureSpritePool mPool;
    private final TileCoordinate mTile;
    private TextureSprite2 mTexture;
    private boolean mIsRefresh;

    public NTMapTileItem(TextureSpritePool pool, TileCoordinate tile) {
        mPool = pool;
        mTile = tile;
    }

    public TileCoordinate getTile() {
        return mTile;
    }

    public synchronized TextureSprite2 getTexture() {
        return mTexture;
    }

    public synchronized void setTexture(TextureSprite2 texture) {
        mTexture = texture;
    }

    /** True when the tile is kept only until a fresh one replaces it (e.g. after a palette change). */
    public synchronized boolean isRefresh() {
        return mIsRefresh;
    }

    public synchronized void setIsRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    /** Gives the texture back to the pool. */
    public synchronized void dispose() {
        if (mTexture != null) {
            mPool.recycle(mTexture);
            mTexture = null;
        }
    }
}
