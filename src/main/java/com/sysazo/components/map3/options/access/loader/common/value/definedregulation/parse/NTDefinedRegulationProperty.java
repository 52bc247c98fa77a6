/*
 * Holds one regulation's attributes as read from a feature's "properties" object, and turns its
 * time fields into span objects for the overlay. createDateSpan picks a mode from the time
 * pattern, copies the date and time ranges into the span, and adds the weekdays and holiday mode.
 * createDisplayDateSpan builds a separate NONE-mode span from the "continued" ranges, for display
 * only. The rest are plain getters over the parsed values.
 */
package com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTRegulationRange;
import com.sysazo.components.map3.render.manager.definedregulation.NTBikeDisplacementRange;

import app.map.overlay.CongestionOverlay;
import app.map.overlay.TimeValidity;
import callout.TrafficTypes;

import java.util.ArrayList;
import java.util.List;

import nb.c_2;

public class NTDefinedRegulationProperty {

    /** 曜日: 月曜日 */
    private static final String CONVERT_LABEL_MONDAY = "Mon";

    /** 曜日: 火曜日 */
    private static final String CONVERT_LABEL_TUESDAY = "Tue";

    /** 曜日: 水曜日 */
    private static final String CONVERT_LABEL_WEDNESDAY = "Wed";

    /** 曜日: 木曜日 */
    private static final String CONVERT_LABEL_THURSDAY = "Thu";

    /** 曜日: 金曜日 */
    private static final String CONVERT_LABEL_FRIDAY = "Fri";

    /** 曜日: 土曜日 */
    private static final String CONVERT_LABEL_SATURDAY = "Sat";

    /** 曜日: 日曜日 */
    private static final String CONVERT_LABEL_SUNDAY = "Sun";

    /** 時間パターンのタイプ : 日時指定なし */
    private static final int TIME_PATTERN_NONE = 0;

    /** 時間パターンのタイプ : 連続 */
    private static final int TIME_PATTERN_CONTINUITY = 1;

    /** 時間パターンのタイプ : 間欠 */
    private static final int TIME_PATTERN_INTERMITTENT = 2;

    /** 規制種別 */
    @c_2("regulation_id")
    private int mRegulationTypeId;

    /** 規制の大分類コード */
    @c_2("category_type")
    private String mRegulationCategoryType;

    /** 規制および工事の中分類コード */
    @c_2("category_sub_name")
    private String mRegulationCategorySubName;

    /** 規制名 */
    @c_2("category_name")
    private String mRegulationCategoryName;

    /** 道路種別 */
    @c_2("road_type")
    private int mRoadType;

    /**
     * 時間パターン<br>
     * - 0: 日時指定なし<br>
     * - 1: 連続<br>
     * - 2: 間欠<br>
     */
    @c_2("time_pattern")
    private int mTimePattern;

    /** 規制表示名 */
    @c_2("regulation_name")
    private String mRegulationTypeName;

    /** 規制時時分情報 */
    @c_2("time")
    private NTRegulationRange mTimeRange = new NTRegulationRange();

    /** 規制時日付情報 */
    @c_2("date")
    private NTRegulationRange mDateRange = new NTRegulationRange();

    /**
     * Two-wheeler displacement condition; it stays null when the "bike" tag is absent, and
     * getDisplacementRange returns it unchanged.
     */
    @c_2("bike")
    private NTBikeDisplacementRange mDisplacementRange;

    /**
     * Date range used only by createDisplayDateSpan; unlike mDateRange it has no default and may
     * be null.
     */
    @c_2("continued_date")
    private NTRegulationRange mDisplayDateRange;

    /**
     * Time range used only by createDisplayDateSpan; it may be null, and then the display span
     * gets null start and end times.
     */
    @c_2("continued_time")
    private NTRegulationRange mDisplayTimeRange;

    /** 条件曜日 */
    @c_2("day_of_week")
    private List<String> mDayOfWeek;

    /** 未定義の休日パターン */
    @c_2("holiday")
    private int mHolidayPattern;

    /* package */ NTDefinedRegulationProperty() {
        super();
    }

    /** 曜日ラベルを曜日に変換します。未知のラベルは読み飛ばします。 */
    private List<TrafficTypes.DayOfWeek2> convertDayOfWeek(final List<String> daysLabel) {
        // The result is always a new list, so callers get an empty list rather than null when no
        // weekdays are given.
        List<TrafficTypes.DayOfWeek2> dayOfWeekList = new ArrayList<>();
        if (daysLabel == null || daysLabel.isEmpty()) {
            return dayOfWeekList;
        }

        TrafficTypes.DayOfWeek2 dayOfWeek;
        for (String label : daysLabel) {
            // Labels are matched exactly against the three-letter constants, so "mon" or "Monday"
            // does not match and is dropped.
            switch (label) {
                case CONVERT_LABEL_MONDAY:
                    dayOfWeek = TrafficTypes.DayOfWeek2.MONDAY;
                    break;
                case CONVERT_LABEL_TUESDAY:
                    dayOfWeek = TrafficTypes.DayOfWeek2.TUESDAY;
                    break;
                case CONVERT_LABEL_WEDNESDAY:
                    dayOfWeek = TrafficTypes.DayOfWeek2.WEDNESDAY;
                    break;
                case CONVERT_LABEL_THURSDAY:
                    dayOfWeek = TrafficTypes.DayOfWeek2.THURSDAY;
                    break;
                case CONVERT_LABEL_FRIDAY:
                    dayOfWeek = TrafficTypes.DayOfWeek2.FRIDAY;
                    break;
                case CONVERT_LABEL_SATURDAY:
                    dayOfWeek = TrafficTypes.DayOfWeek2.SATURDAY;
                    break;
                case CONVERT_LABEL_SUNDAY:
                    dayOfWeek = TrafficTypes.DayOfWeek2.SUNDAY;
                    break;
                // Unknown labels skip the add below; for example ["Mon", "Xyz", "Sun"] gives
                // [MONDAY, SUNDAY], and a repeated label is added again.
                default:
                    continue;
            }
            dayOfWeekList.add(dayOfWeek);
        }

        return dayOfWeekList;
    }

    /**
     * 規制の日付情報を扱うクラスを生成して返します。
     *
     * @return 規制の日付情報を扱うクラス
     */
    public CongestionOverlay createDateSpan() {
        CongestionOverlay span;
        // Pattern 0 gives a span with no start or end, 1 and 2 give spans bounded by the date and
        // time ranges, and any other value makes the method return null.
        switch (mTimePattern) {
            case TIME_PATTERN_NONE:
                span = new CongestionOverlay(TimeValidity.Mode.NONE);
                break;
            case TIME_PATTERN_CONTINUITY:
                span = new CongestionOverlay(TimeValidity.Mode.CONTINUITY);
                // The start pairs the start date with the start time; mDateRange and mTimeRange
                // default to empty ranges, so they are non-null unless the parsed data sets them
                // to null.
                span.setStart(mDateRange.getStart(), mTimeRange.getStart());
                span.setEnd(mDateRange.getEnd(), mTimeRange.getEnd());
                break;
            case TIME_PATTERN_INTERMITTENT:
                span = new CongestionOverlay(TimeValidity.Mode.INTERMITTENT);
                span.setStart(mDateRange.getStart(), mTimeRange.getStart());
                span.setEnd(mDateRange.getEnd(), mTimeRange.getEnd());
                break;
            // An unknown pattern returns before the weekday and holiday settings, so callers must
            // handle a null span.
            default:
                return null;
        }
        // Weekdays and holiday mode are applied in every mode, including NONE, so a span without
        // dates can still carry day conditions.
        span.setTrafficInfos(convertDayOfWeek(mDayOfWeek));
        // The raw holiday code is passed through fromCode; how a code with no match is handled is
        // left to that method.
        span.setTrafficInfo(TrafficTypes.HolidayMode.fromCode(mHolidayPattern));
        return span;
    }

    /**
     * 表示用の日付情報を扱うクラスを生成して返します。
     *
     * @return 表示用の日付情報を扱うクラス
     */
    public TimeValidity createDisplayDateSpan() {
        // All four values start as null, so a missing date or time range gives null start or end
        // parts rather than an error.
        String startDate = null;
        String endDate = null;
        if (mDisplayDateRange != null) {
            startDate = mDisplayDateRange.getStart();
            endDate = mDisplayDateRange.getEnd();
        }
        String startTime = null;
        String endTime = null;
        if (mDisplayTimeRange != null) {
            startTime = mDisplayTimeRange.getStart();
            endTime = mDisplayTimeRange.getEnd();
        }

        // The display span is always NONE mode, whatever mTimePattern holds, and gets no weekday
        // or holiday settings.
        TimeValidity span = new TimeValidity(TimeValidity.Mode.NONE);
        span.setStart(startDate, startTime);
        span.setEnd(endDate, endTime);
        return span;
    }

    /**
     * 二輪車種別に関する情報を取得します。
     *
     * @return 二輪車種別に関する情報
     */
    public NTBikeDisplacementRange getDisplacementRange() {
        return mDisplacementRange;
    }

    /**
     * Returns the raw display date range, which may be null; createDisplayDateSpan reads the same
     * field.
     */
    public NTRegulationRange getDisplayDateRange() {
        return mDisplayDateRange;
    }

    public NTRegulationRange getDisplayTimeRange() {
        return mDisplayTimeRange;
    }
    /**
     * 未定義の休日パターンを取得します。
     *
     * @return 未定義の休日パターン
     */
    public int getHolidayPattern() {
        return mHolidayPattern;
    }

    /**
     * 規制名を取得します。
     *
     * @return 規制名
     */
    public String getRegulationCategoryName() {
        return mRegulationCategoryName;
    }

    /**
     * 規制および工事の中分類コードを取得します。
     *
     * @return 規制および工事の中分類コード
     */
    public String getRegulationCategorySubName() {
        return mRegulationCategorySubName;
    }

    /**
     * 規制の大分類コードを取得します。
     *
     * @return 規制の大分類コード
     */
    public String getRegulationCategoryType() {
        return mRegulationCategoryType;
    }

    /**
     * 規制種別を取得します。
     *
     * @return 規制種別
     */
    public int getRegulationTypeId() {
        return mRegulationTypeId;
    }

    /**
     * 規制表示名を取得します。
     *
     * @return 規制表示名
     */
    public String getRegulationTypeName() {
        return mRegulationTypeName;
    }

    /**
     * 道路種別を取得します。
     *
     * @return 道路種別
     */
    public int getRoadType() {
        return mRoadType;
    }

    /**
     * 時間パターンを取得します。<br>
     * 時間パターンは以下を参照:<br>
     * 0 : 日時指定なし<br>
     * 1 : 連続<br>
     * 2 : 間欠<br>
     *
     * @return 時間パターン
     */
    public int getTimePattern() {
        return mTimePattern;
    }

}
