/*
 * Holds the map's enums as nested types of a class that cannot be instantiated, plus one zoom
 * helper. Many enums turn constants into ints and back by ordinal: getCode returns the ordinal,
 * and fromCode or fromIndex bounds-checks the int before indexing values(). Inserting or
 * reordering constants therefore changes every stored code. The LEVEL_n enums instead parse their
 * level from the constant name, so a level can differ from the ordinal. Bit-valued members
 * (DayNightMode, MapMode, WeekdayFlag and the VehicleType masks) shift 1 or 0x100 by the ordinal,
 * so their values can be combined with OR.
 */
package callout;

import java.util.Calendar;
import java.util.Date;

/** Value types of the map: one holder for every enum the map code passes around. */
public final class TrafficTypes {

    private TrafficTypes() {
    }

    /** Index of the zoom-level band a tile zoom falls into. */
    public static int toIndex(int zoom) {
        // Negative zooms clamp to band 0 and all others pass through unchanged, so -3 gives 0 and
        // 12 gives 12.
        return Math.max(0, zoom);
    }

    public enum Alignment {
        TOP, BOTTOM, LEFT, RIGHT, CENTER, TOP_LEFT, TOP_CENTER, TOP_RIGHT, MIDDLE_LEFT, MIDDLE_CENTER, MIDDLE_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT;

        public static Alignment fromPosition(int position) {
            Alignment[] all = values();
            // An out-of-range position yields CENTER rather than the first constant: 13 gives
            // BOTTOM_RIGHT, while 14 or -1 gives CENTER.
            return position >= 0 && position < all.length ? all[position] : CENTER;
        }
    }

    public enum AnnotationOverlap {
        NONE, OVERLAP, OVERLAP_WITH_ANNOTATION;
    }

    public enum AreaType {
        NONE;

        /**
         * Fixed to the ordinal when each constant is built, so with the single NONE constant it is
         * 0.
         */
        public final int value = ordinal();
    }

    public enum BusType {
        NONE;
    }

    public enum CameraFocusMode {
        MAP_CENTER, TOUCH_FOCUS;
    }

    public enum ClosureFilter {
        DEFAULT;
    }

    public enum ClosureType {
        NONE;
    }

    public enum CongestionLevel {
        UNKNOWN, FINE, CONGESTION, JAM, SUPER_CONGESTION;

        public static CongestionLevel fromLevels(int jamType, int level) {
            CongestionLevel[] all = values();
            // The larger of the two inputs picks the constant by ordinal, so jamType 2 with level
            // 1 gives CONGESTION. Anything from 5 up, or both inputs negative, gives UNKNOWN.
            int i = Math.max(jamType, level);
            return i >= 0 && i < all.length ? all[i] : UNKNOWN;
        }
    }

    public enum CoverThickness {
        COVER_NONE;

        /**
         * Built once during class initialization, after the constants exist. With the single
         * COVER_NONE constant it holds the same one element as values().
         */
        public static final CoverThickness[] reversedValues = reversed();

        private static CoverThickness[] reversed() {
            CoverThickness[] all = values();
            CoverThickness[] result = new CoverThickness[all.length];
            for (int i = 0; i < all.length; i++) {
                // Fills from the end: position i takes constant length-1-i, so three constants A,
                // B, C would come out as C, B, A.
                result[i] = all[all.length - 1 - i];
            }
            return result;
        }

        public static CoverThickness fromCentimeters(int centimeters) {
            // The argument is ignored; every input maps to COVER_NONE.
            return COVER_NONE;
        }
    }

    public enum CycloneType {
        TYPHOON, HURRICANE, TROPICAL_DEPRESSION, EXTRA_TROPICAL_CYCLONE;

        public int getCode() {
            return ordinal();
        }

        public static CycloneType fromCode(int code) {
            CycloneType[] all = values();
            // Unknown codes fall back to TYPHOON, the first constant, so 4 or -1 reads as TYPHOON
            // rather than failing.
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum DataSource {
        PROBE, VICS;
    }

    public enum DayNightMode {
        DAY, NIGHT, AUTOMATIC;

        /** A bit of the palette mode; the map modes use the bits above. */
        public int getMode() {
            // Gives DAY 1, NIGHT 2 and AUTOMATIC 4, all below MapMode's 0x100, so one of each can
            // be ORed into a single mode int.
            return 1 << ordinal();
        }
    }

    public enum DayOfWeek2 {
        SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

        public static DayOfWeek2 fromDate(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar numbers days from SUNDAY as 1 to SATURDAY as 7, so subtracting SUNDAY gives
            // 0 to 6, matching the constant order here. A Wednesday gives 4 - 1 = 3. The day is
            // taken in the default time zone.
            return values()[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
        }
    }

    public enum Direction {
        NONE;

        public int getCode() {
            return ordinal();
        }

        public static Direction fromCode(int code) {
            Direction[] all = values();
            // Only NONE exists, so every code, valid or not, returns NONE.
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum DisplacementLimit {
        NONE;
    }

    public enum DurationBand {
        NONE;
    }

    public enum ElevationLevel {
        LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_11, LEVEL_12, LEVEL_13, LEVEL_14;

        public int getLevel() {
            // Skips the six characters of "LEVEL_", so LEVEL_14 gives 14. Here levels start at 0
            // and equal the ordinal.
            return Integer.parseInt(name().substring(6));
        }
    }

    public enum ExtendedFocusMode {
        MAP_CENTER, TOUCH_FOCUS, TOUCH_FOCUS_CENTERFING;
    }

    public enum FollowMode {
        NONE, FOLLOW, FOLLOW_NORTHING, FOLLOW_HEADINGUP;
    }

    public enum ForecastHourOffset {
        CURRENT_TIME, ONE_HOUR_AFTER;
    }

    public enum ForecastHourOffsetList {
        CURRENT_TIME, ONE_HOUR_AFTER;
    }

    public enum ForecastRange {
        THREE_DAYS, FIVE_DAYS;
    }

    public enum FutureOffset {
        ONE_HOUR_AFTER;
    }

    public enum HolidayMode {
        NONE;

        public int getCode() {
            return ordinal();
        }

        public static HolidayMode fromCode(int code) {
            HolidayMode[] all = values();
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum InfoLayer {
        NONE, RAINFALL, WINDBLOW, POLLEN, ELEVATION, CROWD_INFO;
    }

    public enum LayerOrder {
        DEFAULT, OVER_ROUTE_LAYER;
    }

    public enum MapMode {
        NORMAL;

        public int getMode() {
            // NORMAL gives 0x100 (256), a bit above those used by DayNightMode.
            return 0x100 << ordinal();
        }
    }

    public enum MapTheme {
        DEFAULT;
    }

    public enum MapType {
        NORMAL, SATELLITE;
    }

    public enum OverlapStyle {
        NONE, OVERLAP, FLEXIBLE_OVERLAP, OVERLAP_WITH_MARKER, FLEXIBLE_OVERLAP_WITH_MARKER;

        public final int value = ordinal();
    }

    public enum PastOffset {
        CURRENT_TIME;
    }

    public enum PrecipitationLevel {
        LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4;

        public int getLevel() {
            // Levels start at 1, so each level is the ordinal plus one: LEVEL_1 has ordinal 0 and
            // level 1.
            return Integer.parseInt(name().substring(6));
        }
    }

    public enum RainIntensity {
        LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_11, LEVEL_12, LEVEL_13, LEVEL_14, LEVEL_15;

        public int getLevel() {
            // Levels 1 to 15 sit at ordinals 0 to 14.
            return Integer.parseInt(name().substring(6));
        }
    }

    public enum RegulationType {
        CLOSED;
    }

    public enum RelativePosition {
        ABOVE, BELOW, LEFT_OF, RIGHT_OF, OVER;
    }

    public enum RestrictionType {
        NONE, WEIGHT, WIDTH, HEIGHT;

        public int getCode() {
            return ordinal();
        }

        public static RestrictionType fromCode(int code) {
            RestrictionType[] all = values();
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum RoadClass {
        EXPRESS, NATIONAL, PREFECTURE, MAJOR_LOCAL, MINOR;

        public int getCode() {
            return ordinal();
        }

        public static RoadClass fromCode(int code) {
            RoadClass[] all = values();
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum RoadEvent {
        NONE;

        public static RoadEvent fromString(String name) {
            for (RoadEvent event : values()) {
                // Matching ignores case, so "none" finds NONE. A null or unknown name also ends at
                // NONE, because equalsIgnoreCase returns false for null.
                if (event.name().equalsIgnoreCase(name)) {
                    return event;
                }
            }
            return NONE;
        }
    }

    public enum RoadGrade {
        EXPRESS, ORDINARY;

        public int getCode() {
            return ordinal();
        }

        public static RoadGrade fromCode(int code) {
            RoadGrade[] all = values();
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum RoadSnowState {
        NONE;

        public int getCode() {
            return ordinal();
        }

        public static RoadSnowState fromCode(int code) {
            RoadSnowState[] all = values();
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum RoadsideTreeStyle {
        NONE, BLOOMING, GREEN, AUTUMN_COLOR, LEAFLESS;
    }

    public enum RouteLayerOrder {
        DEFAULT, OVER_ROUTE_LAYER;
    }

    public enum RouteMode {
        DEFAULT, ALONG_ROUTE, OFF_ROUTE;
    }

    public enum ScaleMode {
        DEFAULT;
    }

    public enum ShortOffset {
        CURRENT_TIME;
    }

    public enum SignalKind {
        NONE;

        public final int value = ordinal();

        /**
         * Holds the ordinal too, the same number as value.
         */
        public final int ik = ordinal();
    }

    public enum SkyCondition {
        SUNNY, CLOUDY, RAINY, SNOWY, RAINY_OR_SNOWY;

        public int getCode() {
            return ordinal();
        }

        public static SkyCondition fromCode(int code) {
            SkyCondition[] all = values();
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum StepMode {
        ALL_CLEAR, STEP_BY_STEP;
    }

    public enum TextureType {
        SURFACE, TEXTURE;
    }

    public enum ThresholdLevel {
        LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6;

        public int getLevel() {
            // Starts at LEVEL_0, so the parsed level equals the ordinal, 0 through 6.
            return Integer.parseInt(name().substring(6));
        }
    }

    public enum TimeOffset {
        CURRENT_TIME;
    }

    public enum TimeOffsetWide {
        CURRENT_TIME;
    }

    public enum TrafficSource {
        NONE, VICS, PROBE, ALL;
    }

    public enum TurnRestriction {
        NONE;

        public int getCode() {
            return ordinal();
        }

        public static TurnRestriction fromCode(int code) {
            TurnRestriction[] all = values();
            return code >= 0 && code < all.length ? all[code] : all[0];
        }
    }

    public enum UnitType {
        NONE;
    }

    public enum UpdateInterval {
        INTERVAL_5_MIN, INTERVAL_DATE;
    }

    public enum UpdateResult {
        SUCCESS, FAILURE, FAILURE_WILL_RETRY;
    }

    public enum VehicleType {
        NONE;

        public int getCode() {
            return ordinal();
        }

        public static VehicleType fromCode(int code) {
            VehicleType[] all = values();
            return code >= 0 && code < all.length ? all[code] : all[0];
        }

        /** True when the mask has this type's bit (1 << code) set; a mask of 0 covers every type. */
        public boolean matchesMask(int mask) {
            // NONE is code 0, so its bit is 1: mask 1 or mask 3 matches, and mask 2 does not.
            return mask == 0 || (mask & (1 << getCode())) != 0;
        }
    }

    public enum Visibility {
        VISIBLE, INVISIBLE, TRANCELUCENT;
    }

    public enum WarningLevel {
        LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_11, LEVEL_12, LEVEL_13;

        public int getLevel() {
            // Levels run 1 to 13 at ordinals 0 to 12.
            return Integer.parseInt(name().substring(6));
        }
    }

    public enum WeatherItem {
        NONE, WIND_DIRECTION;
    }

    public enum WeekdayFlag {
        SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY;

        /**
         * Gives SUNDAY 1 and MONDAY 2, up to SATURDAY 64, so days combine by OR: SUNDAY | SATURDAY
         * is 65.
         */
        public final int bit = 1 << ordinal();
    }

    public enum WindDirection {
        NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST;

        public int getIndex() {
            return ordinal();
        }

        public static WindDirection fromIndex(int index) {
            WindDirection[] all = values();
            // Unlike the fromCode methods, an out-of-range index returns null instead of a default
            // constant, so the result needs a null check.
            return index >= 0 && index < all.length ? all[index] : null;
        }
    }

    public enum WindScale {
        LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, LEVEL_7, LEVEL_8, LEVEL_9, LEVEL_10, LEVEL_11, LEVEL_12, LEVEL_13, LEVEL_14, LEVEL_15;

        public int getLevel() {
            // LEVEL_1 sits at ordinal 0, so getLevel is always getIndex plus one: LEVEL_15 has
            // level 15 and index 14.
            return Integer.parseInt(name().substring(6));
        }

        public int getIndex() {
            return ordinal();
        }

        public static WindScale fromIndex(int index) {
            WindScale[] all = values();
            // Out-of-range indexes give null, as in WindDirection.fromIndex.
            return index >= 0 && index < all.length ? all[index] : null;
        }
    }
}
