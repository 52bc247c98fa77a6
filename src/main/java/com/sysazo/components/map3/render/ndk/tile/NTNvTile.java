package com.sysazo.components.map3.render.ndk.tile;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;

import app.map.overlay.DatumStatus;
import app.map.overlay.TileCoordinate;

/**
 * Web Mercator tiles (x east, y south, from the north-west corner at each zoom level).
 */
public final class NTNvTile {

    private NTNvTile() {
    }

    /**
     * The place at (ratioX, ratioY) within the tile, (0, 0) being its south-west corner and (1, 1)
     * its north-east one, in the datum of datumInfo (WGS84 when it is null).
     */
    public static NTGeoLocation getLocation(TileCoordinate tile, float ratioX, float ratioY, DatumStatus datumInfo) {
        double n = Math.pow(2.0, tile.getZoom());
        double lon = (tile.getX() + ratioX) / n * 360.0 - 180.0;
        double my = (tile.getY() + 1.0 - ratioY) / n;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * my))));
        NTGeoLocation location = new NTGeoLocation(lat, lon);
        if (datumInfo != null && datumInfo.getDatum() == NTDatum.TOKYO) {
            return NTLocationUtil.changedLocationTokyo(location, datumInfo.isFlagged());
        }
        return location;
    }

    /**
     * The tile zoom level at which an object of baseZoom, enlarged by emphasize, is drawn at its
     * own size with tiles of tileSize pixels.
     */
    public static float calcZoom(int baseZoom, float emphasize, int tileSize) {
        float scale = Math.max(emphasize, 1e-3f) * tileSize / 256.0f;
        return (float) (baseZoom + Math.log(scale) / Math.log(2.0));
    }
}
