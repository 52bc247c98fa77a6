/*
 * Describes a map tile by x, y and zoom, and can compute one from a geographic location with the
 * Web Mercator formula. It can fold out-of-range x and y back into the grid, find the tile that
 * contains it at a lower zoom, and compare tiles by value. set and the no-argument constructor
 * accept any numbers without checking.
 */
package app.map.overlay;

import com.sysazo.components.common.location.NTGeoLocation;

public class TileCoordinate {
    private int x, y, zoom;


    public TileCoordinate() {
        x = y = zoom = 0;
    }

    /**
     * コンストラクタ
     * @param x X
     * @param y Y
     * @param zoom ズームレベル
     */
    public TileCoordinate(int x, int y, int zoom) {
        set(x, y, zoom);
    }


    /**
     * 地理座標からタイル座標を求める
     */
    public TileCoordinate(NTGeoLocation location, int zoom) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Keeps the sine of latitude inside ±0.9999, so the logarithm below stays finite near the
        // poles.
        double sinY = Math.min(Math.max(Math.sin(latitude * (Math.PI / 180.0)), -.9999), .9999);

        set((int) ((longitude * (1.0 / 180.0) + 1.0) * Math.pow(2.0, zoom) / 2.0),
                (int) ((Math.log((sinY + 1.0) / (1.0 - sinY)) * 0.5 * (-1.0 / Math.PI) + 1.0) * Math.pow(2.0,
                        zoom) / 2.0), zoom);
    }


    /**
     * タイル座標をコピーする
     */
    public TileCoordinate(TileCoordinate tile) {
        set(tile.x, tile.y, tile.zoom);
    }


    /**
     * 座標をズームレベルのタイル範囲内に折り返す
     */
    public TileCoordinate wrap() {
        int wrappedX = x;
        int wrappedY = y;

        // The grid is 2^zoom tiles wide and high; at zoom 2, x = -1 becomes 3 and x = 5 becomes 1,
        // and y wraps the same way.
        int pow = (int) Math.pow(2.0, zoom);
        for (; wrappedX < 0; wrappedX += pow);
        for (; wrappedX >= pow; wrappedX -= pow);
        for (; wrappedY < 0; wrappedY += pow);
        for (; wrappedY >= pow; wrappedY -= pow);

        return new TileCoordinate(wrappedX, wrappedY, zoom);
    }


    /**
     * X値を取得する
     * @return X
     */
    public int getX() {
        return x;
    }


    /**
     * Y値を取得する
     * @return Y
     */
    public int getY() {
        return y;
    }


    /**
     * ズームレベルを取得する
     * @return ズームレベル
     */
    public int getZoom() {
        return zoom;
    }


    /**
     * データをセットする
     */
    public void set(int x, int y, int zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }


    /**
     * 同値判定
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof TileCoordinate) {

            TileCoordinate tile = (TileCoordinate) object;

            return x == tile.x && y == tile.y && zoom == tile.zoom;
        }
        return false;
    }


    /**
     * 指定レベル分だけ上位のタイルを取得する
     */
    public TileCoordinate ancestor(int level) {
        // Level 0 returns a copy. A negative level, or a level above the current zoom, returns
        // null.
        if (level == 0)
            return new TileCoordinate(this);
        if (level < 0)
            return null;

        if (zoom - level < 0)
            return null;
        int s = (int) Math.pow(2.0, level);
        // Halves the coordinates once per level by integer division: tile (5, 3) at zoom 3 with
        // level 1 becomes (2, 1) at zoom 2.
        return new TileCoordinate(x / s, y / s, zoom - level);
    }


    /**
     * ハッシュコード
     */
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal tiles always hash alike.
        int result = 5;
        result = 31 * result + x;
        result = 31 * result + y;
        result = 31 * result + zoom;
        return result;
    }


    @Override
    public String toString() {
        return "t[" + x + "," + y + "," + zoom + "]";
    }


}
