package com.sysazo.components.common.location;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * y, xをMillisecond値で格納可能な座標クラス.
 */
public class NTGeoLocation extends Point {

    /** 無効な値 */
    public static final int INVALID = -1;

    // Parcelableクリエイタ
    public static final Parcelable.Creator<NTGeoLocation> CREATOR = new Creator<NTGeoLocation>() {
        @Override
        public NTGeoLocation createFromParcel(Parcel source) {
            NTGeoLocation geoLocation = new NTGeoLocation();
            geoLocation.readFromParcel(source);
            return geoLocation;
        }

        @Override
        public NTGeoLocation[] newArray(int size) {
            return new NTGeoLocation[size];
        }
    };

    /**
     *  デフォルトコンストラクタ
     */
    public NTGeoLocation() {
        super(INVALID, INVALID);
    }

    /**
     * 緯度と経度(度)の指定で初期化
     *
     * @param latitude
     *            緯度
     * @param longitude
     *            経度
     */
    public NTGeoLocation(double latitude, double longitude) {
        set(latitude, longitude);
    }
    /**
     * 緯度と経度のミリ秒値の指定で初期化
     *
     * @param latitudeMillSec
     *            緯度標準ミリ秒値
     * @param longitudeMillSec
     *            経度標準ミリ秒値
     */
    public NTGeoLocation(int latitudeMillSec, int longitudeMillSec) {
        set(latitudeMillSec, longitudeMillSec);
    }

    /**
     * コピーコンストラクタ
     */
    public NTGeoLocation(NTGeoLocation src) {
        set(src);
    }

    /**
     * 度からミリ秒に変換
     *
     * @param degree
     *            度
     * @return ミリ秒
     */
    private static int toMillisecond(double degree) {
        // One degree is 3,600,000 ms, e.g. 35.5 degrees gives 127,800,000. The cast truncates
        // toward zero, and values above about 596.5 degrees exceed the int range.
        return (int)(degree * 3600000);
    }

    /**
     * ミリ秒から度に変換
     *
     * @param nano
     *            ミリ秒値
     * @return 度
     */
    private static double toDegree(int nano) {
        // e.g. 127,800,000 gives 35.5.
        return nano / 3600000.0;
    }

    /**
     * メンバを無効値に設定する
     */
    public void clear() {
        super.set(INVALID, INVALID);
    }
    
    /**
     * 等価判定
     */
    public boolean equals(NTGeoLocation location) {
        if (location == null) {
            return false;
        }
        // Two unset locations are never equal. This overloads Point.equals(Object) rather than
        // overriding it, so collections still use Point's comparison.
        return (this.x != INVALID
                && this.y != INVALID
                && this.x == location.x 
                && this.y == location.y);
    }

    /**
     * 有効値設定判定
     *
     * @return 値が設定されている場合にtrue, そうでない場合は false
     */
    public boolean existValue() {
        return (x != INVALID && y != INVALID);
    }

    /**
     * 度で緯度を取得
     *
     * @return 緯度(INVALID では -1)
     */
    public double getLatitude() {
        // An unset latitude returns -1.0 instead of converting -1 ms.
        return y != INVALID ? toDegree(y) : INVALID;
    }

    /**
     * ミリ秒値で緯度を取得
     *
     * @return 緯度(INVALID では -1)
     */
    public int getLatitudeMillSec() {
        return y;
    }

    /**
     * 度で経度を取得
     *
     * @return 経度(INVALID では -1)
     */
    public double getLongitude() {
        return x != INVALID ? toDegree(x) : INVALID;
    }

    /**
     * ミリ秒値で経度を取得
     *
     * @return 経度ミリ秒値 (INVALID では -1)
     */
    public int getLongitudeMillSec() {
        return x;
    }

    /**
     * 緯度と経度を度で設定
     *
     * @param latitude
     *            緯度
     * @param longitude
     *            経度
     */
    public void set(double latitude, double longitude) {
        // Point keeps longitude in x and latitude in y, so the arguments swap. Unlike set(int,
        // int), this path has no check for INVALID.
        super.set(toMillisecond(longitude), toMillisecond(latitude));
    }

    /**
     * 緯度と経度をミリ秒値で設定
     *
     * @param latitudeMillSec
     *            緯度標準ミリ秒値
     * @param longitudeMillSec
     *            経度標準ミリ秒値
     */
    @Override
    public void set(int latitudeMillSec, int longitudeMillSec) {
        // Either value being -1 clears both, so a real coordinate of exactly -1 ms cannot be
        // stored.
        if (INVALID == latitudeMillSec || INVALID == longitudeMillSec) {
            clear();
            return;
        }
        super.set(longitudeMillSec, latitudeMillSec);
    }

    /**
     * 緯度と経度をNTGeoLocation指定で設定した場合の処理.
     *
     * @param src
     *            設定したいNTGeoLocation
     */
    public void set (NTGeoLocation src) {
        if (src == null) {
            clear();
            return;
        }
        // Copies the raw x and y, so an invalid source stays invalid.
        super.set(src.x, src.y);
    }


}
