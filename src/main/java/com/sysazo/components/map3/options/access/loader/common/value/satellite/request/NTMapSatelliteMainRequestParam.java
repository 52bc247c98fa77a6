/*
 * Request parameter for one satellite image tile, identified only by its TileCoordinate. Equality
 * and hashing delegate to that coordinate, so equal tiles give equal requests.
 */
package com.sysazo.components.map3.options.access.loader.common.value.satellite.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestParams;

import app.map.overlay.TileCoordinate;

/**
 * 衛星画像メインデータリクエストパラメータ クラス。
 */
public class NTMapSatelliteMainRequestParam extends NTBaseRequestParams {

    private final TileCoordinate mTile;

    /**
     * コンストラクタ
     * @param tile タイル
     */
    public NTMapSatelliteMainRequestParam(final TileCoordinate tile) {
        // The tile must be non-null, because equals and hashCode call methods on it directly.
        mTile = tile;
    }

    private boolean equals(final NTMapSatelliteMainRequestParam obj) {
        // Kept consistent with hashCode: both rely solely on TileCoordinate's own equals and
        // hashCode.
        return mTile.equals(obj.getTile());
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof NTMapSatelliteMainRequestParam) {
            return equals((NTMapSatelliteMainRequestParam) object);
        }
        return false;
    }

    public TileCoordinate getTile() {
        return mTile;
    }

    @Override
    public int hashCode() {
        return mTile.hashCode();
    }

}
