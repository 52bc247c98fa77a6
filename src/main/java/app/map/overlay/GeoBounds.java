/*
 * Keeps a latitude and longitude box as integer values from NTGeoLocation, built from a south-west
 * and a north-east corner. It can clamp a location into the box, test whether a location lies
 * inside it, and rebuild either corner as a new NTGeoLocation.
 */
package app.map.overlay;

import com.sysazo.components.common.location.NTGeoLocation;

/**
 * 地理範囲
 */
public class GeoBounds {

    private final int minLatitude;
    private final int minLongitude;
    private final int maxLatitude;
    private final int maxLongitude;


    /**
     * コンストラクタ
     * @param fromSW 南西端
     * @param fromNE 北東端
     */
    public GeoBounds(NTGeoLocation fromSW, NTGeoLocation fromNE) {
        // No check orders the corners; if the first corner lies north of the second, no latitude
        // can pass contains.
        minLatitude = fromSW.getLatitudeMillSec();
        maxLatitude = fromNE.getLatitudeMillSec();
        minLongitude = fromSW.getLongitudeMillSec();
        maxLongitude = fromNE.getLongitudeMillSec();
    }


    /**
     * 地点を地理範囲内に収める
     * @param location 対象地点
     * @return 範囲内に収めた地点
     */
    public NTGeoLocation clamp(NTGeoLocation location) {
        // Clamping makes the edges inclusive, so a point clamped onto an edge still fails the
        // strict test in contains.
        int latitudeMSec = location.getLatitudeMillSec();
        int longitudeMSec = location.getLongitudeMillSec();

        if (latitudeMSec < minLatitude)
            latitudeMSec = minLatitude;
        if (latitudeMSec > maxLatitude)
            latitudeMSec = maxLatitude;

        if (longitudeMSec < minLongitude)
            longitudeMSec = minLongitude;
        if (longitudeMSec > maxLongitude)
            longitudeMSec = maxLongitude;

        return new NTGeoLocation(latitudeMSec, longitudeMSec);
    }


    /**
     * 北東端を取得する
     * @return 地理範囲の北東端
     */
    public NTGeoLocation getMaxCorner() {
        return new NTGeoLocation(maxLatitude, maxLongitude);
    }


    /**
     * 南西端を取得する
     * @return 地理範囲の南西端
     */
    public NTGeoLocation getMinCorner() {
        return new NTGeoLocation(minLatitude, minLongitude);
    }


    /**
     * 位置が地理範囲の中にあるかを調べる
     * @param location テスト位置
     * @return 含まれる場合はtrue, 含まれない場合はfalse
     */
    public boolean contains(NTGeoLocation location) {
        int latitudeMSec = location.getLatitudeMillSec();
        int longitudeMSec = location.getLongitudeMillSec();

        // Brings a longitude back by one full period of 1296000000 when it reaches ±648000000;
        // 700000000 becomes -596000000 before the box test.
        if (longitudeMSec >= 648000000)
            longitudeMSec -= 1296000000;
        else if (longitudeMSec <= -648000000)
            longitudeMSec += 1296000000;

        // Uses strict comparisons on every side, so a location exactly on any edge or corner
        // counts as outside.
        return (
                latitudeMSec > minLatitude && maxLatitude > latitudeMSec &&
                        longitudeMSec > minLongitude && maxLongitude > longitudeMSec);

    }

}
