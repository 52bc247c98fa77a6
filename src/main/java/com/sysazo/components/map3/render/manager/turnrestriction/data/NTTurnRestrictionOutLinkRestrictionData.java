package com.sysazo.components.map3.render.manager.turnrestriction.data;

import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionOutLinkLimitedTime;
import com.sysazo.components.map3.options.access.loader.common.value.turnrestriction.parse.NTTurnRestrictionOutLinkRestriction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import callout.TrafficTypes;

public class NTTurnRestrictionOutLinkRestrictionData {

    /** コピーライト */
    private final String mCopyright;
    /** 規制種別 */
    private final int mRestrictionType;
    /** 開始時間 */
    private final Date mRestrictionStartTime;
    /** 終了時間 */
    private final Date mRestrictionEndTime;
    /** 開始期間 */
    private final Date mRestrictionStartDate;
    /** 終了期間 */
    private final Date mRestrictionEndDate;
    /** 時間規制の曜日 */
    private List<TrafficTypes.WeekdayFlag> mOnDateTypeList;
    /** 車種による規制 */
    private NTTurnRestrictionOutLinkRestrictionCarData mCarData;
    /** 開始・終了日付のフォーマッタ */
    private final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("MM/dd", Locale.US);
    /** 開始・終了時刻のフォーマッタ */
    private final SimpleDateFormat TIME_FORMATTER = new SimpleDateFormat("HH:mm", Locale.US);

    /**
     * コンストラクタ.
     */
    public NTTurnRestrictionOutLinkRestrictionData(NTTurnRestrictionOutLinkRestriction restriction) {
        mCopyright = restriction.getCopyright();
        mRestrictionType = restriction.getRestrictionType();
        // A window with any part missing, or with a start equal to its end, counts as no time
        // limit, so both time fields stay null and their getters return null.
        boolean enabledLimitedTime = isLimitedTimeEnabled(restriction.getLimitedTime());
        // Year, month and day are passed as 0, and only hour and minute are used when formatting;
        // for example, a begin time of 7:30 later reads as "07:30". The calendar is lenient, so
        // out-of-range values roll over instead of throwing.
        mRestrictionStartTime = enabledLimitedTime
                ? new GregorianCalendar(
                0, 0, 0,
                restriction.getLimitedTime().getBeginHour(),
                restriction.getLimitedTime().getBeginMin()).getTime()
                : null;
        mRestrictionEndTime = enabledLimitedTime
                ? new GregorianCalendar(
                0, 0, 0,
                restriction.getLimitedTime().getEndHour(),
                restriction.getLimitedTime().getEndMin()).getTime()
                : null;
        mRestrictionStartDate = createRestrictionStartDate(restriction.getLimitedTime());
        mRestrictionEndDate = createRestrictionEndDate(restriction.getLimitedTime());
        // Without a weekday mask, mOnDateTypeList stays null, which differs from the empty list
        // returned when the mask matches no flag.
        if (restriction.getLimitedTime() != null && restriction.getLimitedTime().getOnDay() != null) {
            mOnDateTypeList = createOnDateTypeList(restriction.getLimitedTime().getOnDay());
        }
        // Without vehicle limits, mCarData stays null, so callers of getCarData must handle null.
        if (restriction.getLimitedCar() != null) {
            mCarData = new NTTurnRestrictionOutLinkRestrictionCarData(restriction.getLimitedCar());
        }
    }

    /**
     * 時間規制の適用される曜日を生成.
     * @param onDay 曜日規制フラグ
     */
    private List<TrafficTypes.WeekdayFlag> createOnDateTypeList(int onDay) {
        List<TrafficTypes.WeekdayFlag> list = new ArrayList<>();

        TrafficTypes.WeekdayFlag[] flags = TrafficTypes.WeekdayFlag.values();

        for (TrafficTypes.WeekdayFlag flag : flags) {
            // Each constant is tested by its own bit; a mask holding the bits of two constants
            // yields exactly those two, in declaration order before the reversal.
            boolean hasOnDay = (onDay & flag.bit) != 0;
            if (hasOnDay) {
                list.add(flag);
            }
        }

        // Reversal returns the matches in the opposite of the enum's declaration order.
        Collections.reverse(list);

        return list;
    }

    /**
     * 外部リンク終了日付生成.
     *
     * @param limitedTime 外部リンク期間
     * @return 終了日付
     */
    private Date createRestrictionEndDate(NTTurnRestrictionOutLinkLimitedTime limitedTime) {
        if (limitedTime == null
                || limitedTime.getLimitedDate() == null
                || limitedTime.getLimitedDate().getEndMonth() == null
                || limitedTime.getLimitedDate().getEndDay() == null) {
            return null;
        }
        // The data counts months from 1 but Calendar counts from 0, so month 12 becomes 11; with
        // day 25, getRestrictionEndDate later returns "12/25".
        final int field = limitedTime.getLimitedDate().getEndMonth() - 1;
        final int day = limitedTime.getLimitedDate().getEndDay();
        // The year is a placeholder, and only month and day reach the "MM/dd" output; a day past
        // the month's length rolls into the next month instead of failing, because the calendar is
        // lenient.
        return new GregorianCalendar(0, field, day, 0, 0).getTime();
    }

    /**
     * 外部リンク開始日付生成.
     *
     * @param limitedTime 外部リンク期間
     * @return 開始日付
     */
    private Date createRestrictionStartDate(NTTurnRestrictionOutLinkLimitedTime limitedTime) {
        if (limitedTime == null
                || limitedTime.getLimitedDate() == null
                || limitedTime.getLimitedDate().getBeginMonth() == null
                || limitedTime.getLimitedDate().getBeginDay() == null) {
            return null;
        }
        // The same conversion as the end date, applied to the begin month and day.
        final int field = limitedTime.getLimitedDate().getBeginMonth() - 1;
        final int day = limitedTime.getLimitedDate().getBeginDay();
        return new GregorianCalendar(0, field, day, 0, 0).getTime();
    }

    /**
     * 時間規制が有効か
     *
     * @param limitedTime 時間規制
     * @return true:有効, false:無効
     */
    private boolean isLimitedTimeEnabled(NTTurnRestrictionOutLinkLimitedTime limitedTime) {
        // Checks run in order: a missing object, then any of the four parts missing, then an
        // identical start and end, so 0:00 to 0:00 means no limit rather than a full day.
        if (limitedTime == null) {
            return false;
        } else if (limitedTime.getBeginHour() == null
                || limitedTime.getBeginMin() == null
                || limitedTime.getEndHour() == null
                || limitedTime.getEndMin() == null) {
            return false;
        } else if (limitedTime.getBeginHour().equals(limitedTime.getEndHour())
                && limitedTime.getBeginMin().equals(limitedTime.getEndMin())) {
            return false;
        }
        return true;
    }

    /**
     * 車種による規制.
     */
    public NTTurnRestrictionOutLinkRestrictionCarData getCarData() {
        return mCarData;
    }

    /**
     * コピーライト.
     */
    public String getCopyright() {
        return mCopyright;
    }

    /**
     * 時間規制の適用される曜日種別.
     */
    public List<TrafficTypes.WeekdayFlag> getOnDateTypeList() {
        return mOnDateTypeList;
    }

    /**
     * 規制終了期間.
     */
    public String getRestrictionEndDate() {
        if (mRestrictionEndDate == null) {
            return null;
        }
        // Each object has its own SimpleDateFormat, which keeps internal state while formatting,
        // so calls to one object's getters must not run at the same time.
        return DATE_FORMATTER.format(mRestrictionEndDate);
    }

    /**
     * 規制終了時刻.
     */
    public String getRestrictionEndTime() {
        if (mRestrictionEndTime == null) {
            return null;
        }
        // Gives zero-padded 24-hour time, e.g. 9:05 becomes "09:05".
        return TIME_FORMATTER.format(mRestrictionEndTime);
    }

    /**
     * 規制開始期間.
     */
    public String getRestrictionStartDate() {
        if (mRestrictionStartDate == null) {
            return null;
        }
        return DATE_FORMATTER.format(mRestrictionStartDate);
    }

    /**
     * 規制開始時刻.
     */
    public String getRestrictionStartTime() {
        if (mRestrictionStartTime == null) {
            return null;
        }
        return TIME_FORMATTER.format(mRestrictionStartTime);
    }

    /**
     * 規制種別
     */
    public int getRestrictionType() {
        return mRestrictionType;
    }

}
