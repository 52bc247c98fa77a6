/*
 * Identifies one main-tile request by its addition-tile key and tile coordinate. This gives value
 * equality, so repeated requests for the same tile collapse into one entry in hash-based
 * collections.
 */
package com.sysazo.components.map3.options.access.loader.common.value.additiontile.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;
import com.sysazo.components.map3.options.access.loader.common.value.additiontile.NTAdditionTileKey;

import app.map.overlay.TileCoordinate;

public class NTAdditionTileMainRequestParam extends NTBaseRequestParams {

    private final NTAdditionTileKey mKey;
    private final TileCoordinate mTile;

    public NTAdditionTileMainRequestParam(final NTAdditionTileKey key, final TileCoordinate tile) {
        mKey = key;
        mTile = tile;
    }

    private boolean equals(final NTAdditionTileMainRequestParam param) {
        // Both parts must be non-null, and each is compared through its own equals. A different
        // coordinate under the same key makes the params unequal.
        return mKey.equals(param.getKey()) && mTile.equals(param.getTile());
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) {
            return false;
        } else if(object instanceof NTAdditionTileMainRequestParam) {
            return equals((NTAdditionTileMainRequestParam) object);
        } else {
            return false;
        }
    }

    public NTAdditionTileKey getKey() {
        return mKey;
    }

    public TileCoordinate getTile() {
        return mTile;
    }

    @Override
    public int hashCode() {
        // XOR of the two part hashes. This stays consistent with equals, because equal params have
        // equal keys and equal tiles.
        return mKey.hashCode() ^ mTile.hashCode();
    }

}
