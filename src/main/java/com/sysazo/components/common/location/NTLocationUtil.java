/*
 * Static helpers for map geometry, datum conversion and sun-based day/night decisions around
 * NTGeoLocation points. Distance, direction, normalised distance and the WGS84/Tokyo conversions
 * are delegated to native methods from the Location library, which is loaded when the class
 * initialises; the Java overloads reorder latitude/longitude arguments into
 * NTGeoLocation(longitude, latitude). Map projection multiplies a per-scale factor from the
 * EmptyArrays tables by a ratio from getLocationRatio, which LocationRatioMode selects from either
 * a 270-band latitude table or fixed per-scale pairs. Solar elevation, sunrise/sunset and getMode
 * all work from a Calendar. The nearest-point helpers snap a position onto a polyline by finding
 * the nearest vertex and projecting onto the segments next to it.
 */
package com.sysazo.components.common.location;

import android.graphics.PointF;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.map.split.LocationRatio;
import app.util.DisplayInfo;
import app.util.EmptyArrays;

public class NTLocationUtil {

    static {
        // Runs once when the class is initialised, and every ndk* method below needs this native
        // library. If the library cannot be loaded, the JVM throws UnsatisfiedLinkError during
        // class initialisation.
        System.loadLibrary("Location");
    }

    /**
     * Result type of getMode: DAY when the computed solar value is above zero, NIGHT otherwise.
     */
    public enum DayNightMode {
        DAY,
        NIGHT
    }

    // 距離を計算する|Calculation of distance
    public static int getDistance(NTGeoLocation pos1, NTGeoLocation pos2) {
        // The native result is a double, and the cast drops the fraction toward zero, e.g. 1234.9
        // becomes 1234.
        return (int) ndkGetDistance(pos1, pos2);
    }


    /**
     * Arguments arrive latitude first, but NTGeoLocation is built with longitude first, as in the
     * other overloads. Unlike the NTGeoLocation overload, this one keeps the native double without
     * truncation.
     */
    public static double getDistance(int latitude1, int longitude1, int latitude2, int longitude2) {
        return ndkGetDistance(new NTGeoLocation(longitude1, latitude1), new NTGeoLocation(longitude2, latitude2));
    }


    /**
     * Degree-valued variant; it routes through the NTGeoLocation overload, so the result is
     * truncated to int.
     */
    public static int getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        return getDistance(new NTGeoLocation(longitude1, latitude1), new NTGeoLocation(longitude2, latitude2));
    }

    // 距離を計算する(球面3角法)|Calculation of distance (spherical trigonometry)
    public static int getSphericalTrigonometryDistance(int latitude1, int longitude1, int latitude2, int longitude2) {
        // Uses the same native distance as getDistance(int, int, int, int) and only truncates its
        // double to int.
        return (int) getDistance(latitude1, longitude1, latitude2, longitude2);
    }

    /**
     * Takes the distance between two longitudes along one latitude, divides it by distVal and
     * multiplies by the display DPI. The quotient is double, so a distVal of zero gives Infinity
     * or NaN rather than an exception.
     */
    public static double getMeterPerInchesLat(int lat, int lon1, int lon2, int distVal) {
        return (getDistance(lat, lon1, lat, lon2) / distVal) * DisplayInfo.getDpi(true);
    }

    /**
     * Same as getMeterPerInchesLat with the roles swapped: longitude stays fixed and latitude
     * varies between lat1 and lat2.
     */
    public static double getMeterPerInchesLon(int lon, int lat1, int lat2, int distVal) {
        return (getDistance(lat1, lon, lat2, lon) / distVal) * DisplayInfo.getDpi(true);
    }

    private static native double ndkGetNormalizeDistanceLatitude();

    // 正規化距離を返す(緯度)|Returns the normalized distance (latitude)
    public static double getNormarizeDistanceLat() {
        return ndkGetNormalizeDistanceLatitude();
    }

    private static native double ndkGetNormalizeDistanceLongitude(int latitudeDeg);

    // 正規化距離を返す(経度)|Returns the normalized distance (longitude)
    public static double getNormarizeDistanceLon(double lat) {
        // ミリ秒に変換|Convert to milliseconds
        int latitudeDeg = (int) Math.round(lat * 3.6E06);
        // The native call receives milliseconds of arc, e.g. 35.0 degrees becomes 126000000 after
        // rounding.
        return ndkGetNormalizeDistanceLongitude(latitudeDeg);
    }

    /**
     * Projects projPosition relative to curPosition and then rotates the offset by mapAngle
     * degrees. currentScale must lie in -3..4, the only range the unrotated overload accepts.
     */
    public static PointF convertDegreeCoordinateToPoint(LocationRatioMode mode, int currentScale, int zoomRatio, double mapAngle,
                                                        NTGeoLocation curPosition, NTGeoLocation projPosition) {
        // Converts degrees to radians, e.g. 90 becomes π/2.
        double mapAngleRad = mapAngle / 180.0 * Math.PI;
        double angleCos = Math.cos(mapAngleRad);
        double angleSin = Math.sin(mapAngleRad);

        PointF projPoint = convertDegreeCoordinateToPoint(mode, currentScale, zoomRatio, curPosition, projPosition);

        // Rotates (x, y) by the map angle. At 90 degrees, cos is 0 and sin is 1, so (x, y) becomes
        // (y, -x); at 0 degrees the point is unchanged.
        float outX = (float) (projPoint.y * angleSin + projPoint.x * angleCos);
        float outY = (float) (projPoint.y * angleCos - projPoint.x * angleSin);

        return new PointF(outX, outY);
    }

    public static PointF convertDegreeCoordinateToPoint(LocationRatioMode mode, int currentScale, int zoomRatio,
                                                        NTGeoLocation curPosition, NTGeoLocation projPosition) {
        // Only scales -3..4 are accepted; they map to table indices 0..14 below, and any other
        // scale returns null.
        if (currentScale < -3 || currentScale > 4) {
            return null;
        }
        // The ratio is chosen from curPosition's latitude in milliseconds of arc, so NORMAL mode
        // uses the latitude band of curPosition.
        LocationRatio result = getLocationRatio(mode, curPosition.getLatitudeMillSec(), currentScale);
        // Offsets are in milliseconds of arc and are positive east and north of curPosition.
        double offsetX = projPosition.getLongitudeMillSec() - curPosition.getLongitudeMillSec();
        double offsetY = projPosition.getLatitudeMillSec() - curPosition.getLatitudeMillSec();
        // Scale tables start at scale -3
        int scaleIndex = (currentScale + 3) * 2;
        // Each scale uses a pair of table entries: scaleIndex+1 scales the longitude offset and
        // scaleIndex scales the latitude offset. For example, scale 0 gives index 6, so x uses
        // entry 7 and y uses entry 6. The result is then multiplied by the ratio from
        // getLocationRatio.
        double areaWidth = (offsetX * EmptyArrays.EMPTY_SHORTS[scaleIndex + 1]) / EmptyArrays.EMPTY_INTS[scaleIndex + 1] * result.x;
        double areaHeight = (offsetY * EmptyArrays.EMPTY_SHORTS[scaleIndex]) / EmptyArrays.EMPTY_INTS[scaleIndex] * result.y;
        // zoomRatio is a percentage: 100 leaves the offset unchanged and 200 doubles it.
        float zoomOffsetX = (Double.valueOf((areaWidth * (zoomRatio / 100.0)))).floatValue();
        float zoomOffsetY = (Double.valueOf((areaHeight * (zoomRatio / 100.0)))).floatValue();
        // Y is negated so that a position north of curPosition gets a negative y, as on a screen
        // whose y axis grows downward.
        return new PointF(zoomOffsetX, -zoomOffsetY);
    }

    /**
     * Both coordinate overloads build NTGeoLocation with longitude first, as getDistance does.
     */
    public static int getGPSDirection(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude) {
        return getGPSDirection(new NTGeoLocation(fromLongitude, fromLatitude), new NTGeoLocation(toLongitude, toLatitude));
    }

    public static int getGPSDirection(int fromLatitude, int fromLongitude, int toLatitude, int toLongitude) {
        return getGPSDirection(new NTGeoLocation(fromLongitude, fromLatitude), new NTGeoLocation(toLongitude, toLatitude));
    }

    // 方角を取得する|Get Direction
    public static int getGPSDirection(NTGeoLocation from, NTGeoLocation to) {
        // The native direction value is truncated toward zero.
        return (int) ndkGetDirection(from, to);
    }

    /**
     * NORMAL takes its ratio from the latitude-band table; every other value, including INVALID,
     * takes the fixed per-scale ratios in getLocationRatio.
     */
    public enum LocationRatioMode {
        NORMAL,
        JAPAN_FIX,
        INVALID
    }

    private static native double ndkGetDirection(NTGeoLocation from, NTGeoLocation to);

    private static native double ndkGetDistance(NTGeoLocation from, NTGeoLocation to);

    private static native void ndkConvertWGS84toTOKYO(NTGeoLocation from, NTGeoLocation to, boolean isHighPrecision);

    private static native void ndkConvertTOKYOtoWGS84(NTGeoLocation from, NTGeoLocation to, boolean isHighPrecision);


    /**
     * Uses true for isHighPrecision and returns a new object, without writing to location in Java.
     */
    public static NTGeoLocation changedLocationTokyo(NTGeoLocation location) {
        return changedLocationTokyo(location, true);
    }


    public static NTGeoLocation changedLocationTokyo(NTGeoLocation location, boolean isHighPrecision) {
        NTGeoLocation tokyoLocation = new NTGeoLocation();
        // The native method writes its output into the fresh tokyoLocation passed as the second
        // argument.
        ndkConvertWGS84toTOKYO(location, tokyoLocation, isHighPrecision);
        return tokyoLocation;
    }


    public static void transLocationTokyo(NTGeoLocation location) {
        transLocationTokyo(location, true);
    }


    /**
     * In-place variant: converts through changedLocationTokyo and copies the result back into
     * location, so every holder of that object sees the converted value.
     */
    public static void transLocationTokyo(NTGeoLocation location, boolean isHighPrecision) {
        NTGeoLocation tokyoLocation = changedLocationTokyo(location, isHighPrecision);
        if (tokyoLocation != null) {
            location.set(tokyoLocation);
        }
    }


    public static NTGeoLocation changedLocationWGS(NTGeoLocation location) {
        return changedLocationWGS(location, true);
    }


    /**
     * Reverse of changedLocationTokyo, using the same output-object pattern; the one-argument
     * overload also defaults isHighPrecision to true.
     */
    public static NTGeoLocation changedLocationWGS(NTGeoLocation location, boolean isHighPrecision) {
        NTGeoLocation wgsLocation = new NTGeoLocation();
        ndkConvertTOKYOtoWGS84(location, wgsLocation, isHighPrecision);
        return wgsLocation;
    }


    public static void transLocationWGS(NTGeoLocation location) {
        transLocationWGS(location, true);
    }


    /**
     * In-place counterpart of changedLocationWGS, which overwrites location with the converted
     * value.
     */
    public static void transLocationWGS(NTGeoLocation location, boolean isHighPrecision) {
        NTGeoLocation wgsLocation = changedLocationWGS(location, isHighPrecision);
        if (wgsLocation != null) {
            location.set(wgsLocation);
        }
    }


    /**
     * A null location counts as not usable; otherwise existValue decides.
     */
    public static boolean isEnableLocation(NTGeoLocation location) {
        return location != null
                && location.existValue();
    }

    /**
     * 緯度帯（270分割）ごとの比率: 帯番号, x比率, y比率
     */
    private static final int[] locationRatio = new int[]{
            0, 220, 2074,
            1, 220, 1969,
            2, 220, 1869,
            3, 220, 1773,
            4, 220, 1682,
            5, 220, 1596,
            6, 220, 1513,
            7, 220, 1435,
            8, 220, 1360,
            9, 220, 1289,
            10, 220, 1222,
            11, 220, 1158,
            12, 220, 1098,
            13, 220, 1040,
            14, 220, 986,
            15, 220, 935,
            16, 220, 886,
            17, 220, 833,
            18, 220, 775,
            19, 220, 720,
            20, 220, 659,
            21, 220, 610,
            22, 220, 565,
            23, 220, 542,
            24, 220, 520,
            25, 220, 499,
            26, 220, 482,
            27, 220, 466,
            28, 220, 451,
            29, 220, 438,
            30, 220, 426,
            31, 220, 412,
            32, 220, 399,
            33, 220, 389,
            34, 220, 377,
            35, 220, 366,
            36, 220, 357,
            37, 220, 349,
            38, 220, 342,
            39, 220, 336,
            40, 220, 329,
            41, 220, 323,
            42, 220, 317,
            43, 220, 311,
            44, 220, 305,
            45, 220, 299,
            46, 220, 293,
            47, 220, 287,
            48, 220, 281,
            49, 220, 275,
            50, 220, 265,
            51, 220, 261,
            52, 220, 257,
            53, 220, 254,
            54, 220, 250,
            55, 220, 248,
            56, 220, 245,
            57, 220, 242,
            58, 220, 239,
            59, 220, 235,
            60, 220, 232,
            61, 220, 229,
            62, 220, 226,
            63, 220, 222,
            64, 220, 218,
            65, 220, 216,
            66, 220, 214,
            67, 220, 211,
            68, 220, 209,
            69, 220, 206,
            70, 220, 205,
            71, 220, 204,
            72, 220, 201,
            73, 220, 200,
            74, 220, 199,
            75, 220, 198,
            76, 220, 195,
            77, 220, 194,
            78, 220, 193,
            79, 220, 192,
            80, 220, 189,
            81, 220, 187,
            82, 220, 185,
            83, 220, 184,
            84, 220, 182,
            85, 220, 181,
            86, 220, 178,
            87, 220, 176,
            88, 220, 173,
            89, 220, 171,
            90, 220, 168,
            91, 220, 167,
            92, 220, 166,
            93, 220, 165,
            94, 220, 163,
            95, 220, 162,
            96, 220, 161,
            97, 220, 160,
            98, 220, 159,
            99, 220, 157,
            100, 220, 156,
            101, 220, 155,
            102, 220, 153,
            103, 220, 153,
            104, 220, 153,
            105, 220, 153,
            106, 220, 153,
            107, 220, 153,
            108, 220, 151,
            109, 220, 151,
            110, 220, 151,
            111, 220, 151,
            112, 220, 151,
            113, 220, 151,
            114, 220, 151,
            115, 220, 149,
            116, 220, 149,
            117, 220, 149,
            118, 220, 149,
            119, 220, 149,
            120, 220, 149,
            121, 220, 149,
            122, 220, 147,
            123, 220, 147,
            124, 220, 147,
            125, 220, 147,
            126, 220, 147,
            127, 220, 147,
            128, 220, 147,
            129, 220, 147,
            130, 220, 147,
            131, 220, 147,
            132, 220, 147,
            133, 220, 147,
            134, 220, 147,
            135, 220, 147,
            136, 220, 147,
            137, 220, 147,
            138, 220, 147,
            139, 220, 148,
            140, 220, 148,
            141, 220, 148,
            142, 220, 148,
            143, 220, 148,
            144, 220, 148,
            145, 220, 149,
            146, 220, 149,
            147, 220, 149,
            148, 220, 149,
            149, 220, 149,
            150, 220, 149,
            151, 220, 150,
            152, 220, 150,
            153, 220, 150,
            154, 220, 150,
            155, 220, 150,
            156, 220, 150,
            157, 220, 151,
            158, 220, 151,
            159, 220, 151,
            160, 220, 151,
            161, 220, 151,
            162, 220, 151,
            163, 220, 153,
            164, 220, 153,
            165, 220, 153,
            166, 220, 153,
            167, 220, 153,
            168, 220, 153,
            169, 220, 155,
            170, 220, 156,
            171, 220, 157,
            172, 220, 159,
            173, 220, 160,
            174, 220, 161,
            175, 220, 162,
            176, 220, 163,
            177, 220, 165,
            178, 220, 166,
            179, 220, 167,
            180, 220, 168,
            181, 220, 171,
            182, 220, 173,
            183, 220, 176,
            184, 220, 178,
            185, 220, 181,
            186, 220, 182,
            187, 220, 184,
            188, 220, 185,
            189, 220, 187,
            190, 220, 189,
            191, 220, 192,
            192, 220, 193,
            193, 220, 194,
            194, 220, 195,
            195, 220, 198,
            196, 220, 199,
            197, 220, 200,
            198, 220, 201,
            199, 220, 204,
            200, 220, 205,
            201, 220, 206,
            202, 220, 209,
            203, 220, 211,
            204, 220, 214,
            205, 220, 216,
            206, 220, 218,
            207, 220, 222,
            208, 220, 226,
            209, 220, 229,
            210, 220, 232,
            211, 220, 235,
            212, 220, 239,
            213, 220, 242,
            214, 220, 245,
            215, 220, 248,
            216, 220, 250,
            217, 220, 254,
            218, 220, 257,
            219, 220, 261,
            220, 220, 265,
            221, 220, 275,
            222, 220, 281,
            223, 220, 287,
            224, 220, 293,
            225, 220, 299,
            226, 220, 305,
            227, 220, 311,
            228, 220, 317,
            229, 220, 323,
            230, 220, 329,
            231, 220, 336,
            232, 220, 342,
            233, 220, 349,
            234, 220, 357,
            235, 220, 366,
            236, 220, 377,
            237, 220, 389,
            238, 220, 399,
            239, 220, 412,
            240, 220, 426,
            241, 220, 438,
            242, 220, 451,
            243, 220, 466,
            244, 220, 482,
            245, 220, 499,
            246, 220, 520,
            247, 220, 542,
            248, 220, 565,
            249, 220, 610,
            250, 220, 659,
            251, 220, 720,
            252, 220, 775,
            253, 220, 886,
            254, 220, 935,
            255, 220, 986,
            256, 220, 1040,
            257, 220, 1098,
            258, 220, 1158,
            259, 220, 1222,
            260, 220, 1289,
            261, 220, 1360,
            262, 220, 1435,
            263, 220, 1513,
            264, 220, 1596,
            265, 220, 1682,
            266, 220, 1773,
            267, 220, 1869,
            268, 220, 1969,
            269, 220, 2074
    };


    /**
     * Builds x and y ratios from the ground distance of a 1000-millisecond step (one second of
     * arc) east of, then north of, latitude/longitude.
     */
    public static LocationRatio getRegion(double length, int latitude, int longitude, int unused, int zoomRatio) {
        LocationRatio locationRatio = new LocationRatio();
        double baseDistance = NTLocationUtil.getDistance(latitude, longitude, latitude, longitude + 1000);
        // Computes length / (DPI × baseDistance) × zoomRatio × 1000 and truncates it. For example,
        // length 1, DPI 160, baseDistance 25 and zoomRatio 100 give 1/4000 × 100 × 1000 = 25. With
        // a positive length, a zero baseDistance makes the double infinite, and the cast then
        // yields Integer.MAX_VALUE.
        locationRatio.x = (int) (((length / (DisplayInfo.getDpi(true) * baseDistance)) * zoomRatio) * 1000);
        // Repeats the step along latitude to get the y ratio.
        baseDistance = NTLocationUtil.getDistance(latitude, longitude, latitude + 1000, longitude);
        locationRatio.y = (int) (((length / (DisplayInfo.getDpi(true) * baseDistance)) * zoomRatio) * 1000);

        return locationRatio;
    }

    /**
     * Returns the x-to-y aspect of the ratio from getLocationRatio, with each side normalised by
     * an EmptyArrays entry.
     */
    public static float getLocationDisplayRatio(LocationRatioMode mode, int depthSize) {
        final int MAX_SCALE = 3;
        // depthSize is passed where getLocationRatio expects a millisecond latitude, and the scale
        // is fixed at 3. As a result, NORMAL mode skips the divide-by-3 step and the other modes
        // use the (55, 45) pair.
        LocationRatio result = getLocationRatio(mode, depthSize, MAX_SCALE);
        // Float division keeps the fractions; with the (55, 45) pair the result is (55 /
        // EMPTY_INTS[2]) / (45 / EMPTY_INTS[3]).
        return (((float) result.x / EmptyArrays.EMPTY_INTS[2]) / ((float) result.y / EmptyArrays.EMPTY_INTS[3]));
    }

    /**
     * Looks up the x/y ratio for a latitude given in milliseconds of arc and a map scale. Each
     * call returns a new object, so callers can change it freely.
     */
    private static LocationRatio getLocationRatio(LocationRatioMode mode, double sxLatitude, int currentScale) {
        LocationRatio result;
        if (LocationRatioMode.NORMAL != mode) {
            final int SCALE_3KM = 0;
            final int SCALE_0KM = 2;
            // Fixed ratios by scale: below 0 gives (18, 15), 0 and 1 give (22, 18), and 2 and
            // above give (55, 45).
            if (currentScale < SCALE_3KM) {
                result = new LocationRatio(18, 15);
            } else if (currentScale < SCALE_0KM) {
                result = new LocationRatio(22, 18);
            } else {
                result = new LocationRatio(55, 45);
            }
        } else {
            // Maps -90..+90 degrees (±324000000 ms) onto bands 0..269. For example, 35 degrees =
            // 126000000 ms gives (450000000 / 648000000) × 270 = 187.5, which truncates to band
            // 187.
            int i = (int) (((sxLatitude + 324000000) / 648000000) * 270);
            // Exactly +90 degrees computes 270, and latitudes beyond the poles fall outside
            // 0..269, so the index is clamped to the table's rows.
            if (i >= 270) {
                i = 269;
            } else if (i < 0) {
                i = 0;
            }
            // Each row holds three ints (band, x, y), so the x column is at i*3+1 and the y column
            // at i*3+2. Both are integer-divided by 4, e.g. an x of 220 becomes 55.
            result = new LocationRatio(NTLocationUtil.locationRatio[( i * 3) + 1] / 4, NTLocationUtil.locationRatio[( i * 3) + 2] / 4);

            // Scales below 2 divide both values by 3 using integer division, so 55 becomes 18.
            if (currentScale < 2) {
                result.x /= 3;
                result.y /= 3;
            }
        }
        return result;
    }

    /**
     * Uses the current instant in a UTC calendar, so convertUtc returns it without cloning.
     */
    public static double getSolarElevationAngle(double latitude, double longitude) {
        return getSolarElevationAngle(latitude, longitude, Calendar.getInstance(TimeZone.getTimeZone("UTC")));
    }

    public static double getSolarElevationAngle(double latitude, double longitude, Calendar calendar) {
        // Works on a UTC copy so that the hour and day of year are UTC values; the caller's
        // calendar is not modified.
        calendar = convertUtc(calendar);

        // Day of year as an angle in radians, 2π per 365 days; e.g. day 1 gives about 0.0172.
        double day = calendar.get(Calendar.DAY_OF_YEAR) * 2 * Math.PI / 365.0;
        // Decimal UTC hour, e.g. 13:30:00 gives 13.5.
        double hour = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60.0 + calendar.get(Calendar.SECOND) / 3600.0;
        // Solar declination in radians, built as a sum of sine and cosine terms of the day angle.
        // The equation of time below is also in radians, which is why it is scaled by 12/π (24
        // hours per 2π) before entering the hour angle.
        double sunDecl = 0.070257 * Math.sin(day) - 0.399912 * Math.cos(day) + 0.006918 + (0.000907 * Math.sin(2 * day) - 0.006758 * Math.cos(2 * day)) + (0.00148 * Math.sin(3 * day) - 0.002697 * Math.cos(3 * day));
        // Equation of time
        double eqTime = 0.001868 * Math.cos(day) - 0.032077 * Math.sin(day) + 7.5e-05 + (-0.014615 * Math.cos(2 * day) - 0.040849 * Math.sin(2 * day));
        // Hour angle
        double hourAngle = (hour + longitude / 15.0 + eqTime * (12 / Math.PI) - 12.0) * 15.0 * Math.PI / 180.0;

        // Since cos(π/2 − a) = sin a, this equals sin(decl)·sin(lat) +
        // cos(decl)·cos(lat)·cos(hourAngle), the sine of the elevation, in -1..1. Its sign matches
        // the elevation's, which is what getMode tests. For example, hour 3.0 UTC at longitude 135
        // with eqTime 0 gives an hour angle of (3 + 9 − 12) × 15 = 0.
        double elevationAngle = Math.cos(Math.PI / 2 - sunDecl) * Math.cos(Math.PI / 2 - latitude * Math.PI / 180.0) + Math.sin(Math.PI / 2 - sunDecl) * Math.sin(Math.PI / 2 - latitude * Math.PI / 180.0) * Math.cos(hourAngle);

        return elevationAngle;
    }

    /**
     * Uses the default time zone's current date, unlike getMode, which defaults to UTC.
     */
    public static Calendar[] getFromSunriseToSunsetTime(NTGeoLocation location) {
        return getFromSunriseToSunsetTime(location, Calendar.getInstance());
    }

    public static Calendar[] getFromSunriseToSunsetTime(NTGeoLocation location, Calendar calendar) {
        // A location without a value yields null, as does a failed date parse below; location
        // itself must not be null.
        if (!location.existValue()) {
            return null;
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are 0-based, hence month + 1; e.g. 5 March is formatted with "03/05"
        // after the year.
        String dateStr = year + "/" + String.format("%1$02d", month + 1) + "/" + String.format("%1$02d", day);
        String yearStr = year + "/01/01";
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        // Both dates are parsed in UTC, so their difference is a whole number of days with no
        // daylight-saving offset.
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        double D;
        try {
            Date d = df.parse(dateStr);
            Date startDay = df.parse(yearStr);
            // The long difference is divided by an int, so the day count is already whole before
            // it reaches the double; 1 January gives 0 and 1 February gives 31.
            D = (d.getTime() - startDay.getTime()) / (1000 * 60 * 60 * 24);
        } catch (ParseException e) {
            return null;
        }

        double TS = location.getLatitude(); // 緯度
        // Latitude in radians; the formulas below read only the latitude and longitude of
        // location.
        double DPD = Math.PI * TS / 180;

        // SL1 is the day angle measured from D = 81.5, and DEC uses it with amplitude 0.4082 rad.
        // SLBS2 combines two sine terms into a correction in minutes, which is subtracted from
        // noon (720).
        double SL1 = 2 * Math.PI * (D - 81.5) / 365;
        double SLBS2 = (-7.37 * Math.sin(2 * Math.PI * (D - 3) / 365)) + (9.86 * Math.sin(2 * SL1));

        // 本日の太陽の赤緯
        double DEC = 0.4082 * Math.sin(SL1);

        // 日中の長さ（分）
        double SP = (1 - (Math.acos(Math.tan(DEC) * Math.tan(DPD)) / Math.PI)) * 1440;

        // 補正値（分）
        double AC2 = 3.4008 / Math.sqrt(1 - Math.sin(DPD) * Math.sin(DPD) / (Math.acos(DEC) * Math.acos(DEC)));

        // 本日の日の出をPHとして分で算出
        double PH = 720 - SLBS2 + ((135 - location.getLongitude()) * 4) - SP / 2 - AC2;
        // 端数を切り上げ
        PH = Math.ceil(PH);

        // 本日の日没をPKとして分で算出
        double PK = 720 - SLBS2 + ((135 - location.getLongitude()) * 4) + SP / 2 + AC2;
        // 端数を切り上げ
        PK = Math.ceil(PK);

        // PH and PK are minutes after midnight on the chosen date, rounded up, and 135 − longitude
        // adds 4 minutes per degree west of 135. When |tan(DEC)·tan(DPD)| exceeds 1, acos yields
        // NaN, the int casts below give 0 and both times land at 00:00.
        Calendar sunriseTime = Calendar.getInstance();
        // Splits minutes into hour and minute, e.g. PH = 365 gives 6:05. The default Calendar is
        // lenient, so a value below 0, or of 1440 and above, rolls into the neighbouring day; e.g.
        // -10 gives hour -1 and minute 50, which becomes 23:50 the day before.
        sunriseTime.set(year, month, day, (int) (Math.floor(PH / 60)), (int) (PH - Math.floor(PH / 60) * 60), 0);
        // Clears the milliseconds left over from getInstance, so that equal times compare equal.
        sunriseTime.set(Calendar.MILLISECOND, 0);

        Calendar sunsetTime = Calendar.getInstance();
        sunsetTime.set(year, month, day, (int) (Math.floor(PK / 60)), (int) (PK - Math.floor(PK / 60) * 60), 0);
        sunsetTime.set(Calendar.MILLISECOND, 0);

        // Index 0 is sunrise and index 1 is sunset.
        return new Calendar[]{
                sunriseTime,
                sunsetTime
        };
    }

    /**
     * Defaults to the current instant in UTC; the three-argument overload accepts any time zone
     * because it converts to UTC.
     */
    public static DayNightMode getMode(double latitude, double longitude) {
        return getMode(latitude, longitude, Calendar.getInstance(TimeZone.getTimeZone("UTC")));
    }

    public static DayNightMode getMode(double latitude, double longitude, Calendar calendar) {
        // Only a strictly positive value means day; exactly 0 (sun on the horizon) counts as
        // NIGHT.
        return 0.0 < getSolarElevationAngle(latitude, longitude, calendar) ? DayNightMode.DAY : DayNightMode.NIGHT;
    }

    /**
     * Returns a calendar for the same instant with its fields in UTC. When the zone differs it
     * clones first, so the caller's object is left as it was.
     */
    private static Calendar convertUtc(Calendar calendar) {
        // Reading a field forces the calendar fields to be computed
        calendar.get(Calendar.SECOND);
        // Only the ID "UTC", in any case, counts here; other zones with zero offset are still
        // cloned, which yields the same fields.
        if (calendar.getTimeZone().getID().equalsIgnoreCase("UTC")) {
            return calendar;
        } else {
            calendar = (Calendar) calendar.clone();
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Reading again after setTimeZone recomputes the fields in UTC before the caller uses
            // get.
            calendar.get(Calendar.SECOND);
            return calendar;
        }
    }

    /**
     * Finds the point on segment linePosST–linePosED nearest to touchPos, working on the raw x and
     * y fields as a flat plane. Every non-null result is a new object rather than one of the
     * inputs.
     */
    public static NTGeoLocation calcNearPosOnLine(NTGeoLocation touchPos,
                                                  NTGeoLocation linePosST,
                                                  NTGeoLocation linePosED
    ) {
        if (touchPos == null || linePosST == null || linePosED == null) {
            return null;
        }

        // A touch on an endpoint returns a copy of that point directly.
        if (touchPos.equals(linePosST) || touchPos.equals(linePosED)) {
            return new NTGeoLocation(touchPos);
        }

        // A zero-length segment would make l zero and cause a division by it below, so the start
        // point is returned instead.
        if (linePosST.equals(linePosED)) {
            return new NTGeoLocation(linePosST);
        }

        PointF st2ed = new PointF();
        PointF st2pos = new PointF();

        // st2ed is the segment's direction and st2pos is the touch offset from the start, both as
        // floats.
        st2ed.set(linePosED.x - linePosST.x, linePosED.y - linePosST.y);
        st2pos.set(touchPos.x - linePosST.x, touchPos.y - linePosST.y);

        float l = st2ed.length();
        PointF st2edV = new PointF(st2ed.x / l, st2ed.y / l);

        // The dot product with the unit vector gives the projection's distance from the start
        // along the segment. For example, start (0, 0), end (10, 0) and touch (4, 3) give 4, so
        // the result is (4, 0).
        float st2npdl = st2edV.x * st2pos.x + st2edV.y * st2pos.y;
        // Projections that fall before the start or past the end clamp to that endpoint, keeping
        // the result on the segment.
        if (st2npdl < 0.0F) {
            return new NTGeoLocation(linePosST);
        } else if (st2npdl > st2ed.length()) {
            return new NTGeoLocation(linePosED);
        }
        NTGeoLocation npd = new NTGeoLocation();
        // The int cast truncates the offsets toward zero.
        npd.x = linePosST.x + (int) (st2npdl * st2edV.x);
        npd.y = linePosST.y + (int) (st2npdl * st2edV.y);
        return npd;
    }

    /**
     * Snaps touchPos to a polyline. It finds the nearest vertex, projects onto the segment ending
     * at that vertex and onto the first non-zero-length segment starting there, then returns the
     * closer projection.
     */
    public static NTGeoLocation calcNearestLocation(NTGeoLocation touchPos, List<NTGeoLocation> laneLocation) {
        if (touchPos == null || laneLocation == null || laneLocation.isEmpty()) {
            return null;
        }
        // A single point forms no segment, so a copy of it is returned.
        if (laneLocation.size() == 1) {
            return new NTGeoLocation(laneLocation.get(0));
        }

        int neatstPointIndex = findNearestLocationIndex(touchPos, laneLocation);

        NTGeoLocation npdPrev = null;
        // The first vertex has no previous segment, so npdPrev stays null.
        if (neatstPointIndex != 0) {
            npdPrev = calcNearPosOnLine(touchPos, laneLocation.get(neatstPointIndex - 1), laneLocation.get(neatstPointIndex));
        }
        NTGeoLocation npdNext = null;
        // Skip duplicate points following the nearest one
        for (int i = neatstPointIndex; i != laneLocation.size() - 1; i++) {
            // Zero-length segments are skipped. If the nearest vertex is the last one, or only
            // copies of it follow, npdNext stays null.
            if (!laneLocation.get(i).equals(laneLocation.get(i + 1))) {
                npdNext = calcNearPosOnLine(touchPos, laneLocation.get(i), laneLocation.get(i + 1));
                break;
            }
        }
        // Falls back to whichever projection exists. Both are null only when the nearest vertex is
        // index 0 and every later point equals it; null is then returned.
        if (npdPrev == null) {
            return npdNext;
        } else if (npdNext == null) {
            return npdPrev;
        } else {
            double dp = getDistance(touchPos, npdPrev);
            double dn = getDistance(touchPos, npdNext);
            // getDistance returns int, so close distances can tie, and on a tie the projection on
            // the following segment wins.
            if (dp < dn) {
                return npdPrev;
            } else {
                return npdNext;
            }
        }
    }

    /**
     * Returns the index of the vertex with the smallest truncated native distance, or -1 for null
     * or empty input.
     */
    public static int findNearestLocationIndex(NTGeoLocation location, List<NTGeoLocation> locationList) {
        if (location == null || locationList == null || locationList.isEmpty()) {
            return -1;
        }

        int outIndex = 0;
        double distance = Double.MAX_VALUE;
        for (int i = 0; i < locationList.size(); i++) {
            double dist = NTLocationUtil.getDistance(location, locationList.get(i));
            // The strict comparison keeps the earliest index when distances tie.
            if (dist < distance) {
                distance = dist;
                outIndex = i;
            }
        }
        return outIndex;
    }

}
