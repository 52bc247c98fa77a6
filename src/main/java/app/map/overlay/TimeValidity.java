/*
 * Decides whether a moment falls inside a configured validity window. NONE accepts every moment.
 * CONTINUITY needs the moment between one start date and time and one end date and time.
 * INTERMITTENT needs the date inside the date range and the time of day inside the daily time
 * range. A missing start date defaults to the day before the checked moment and a missing end date
 * to the day after; missing times default to 00:00 and 23:59. setStart and setEnd normalize their
 * strings, turning text that does not parse into null, which then takes those defaults.
 * Comparisons run at minute precision.
 */
package app.map.overlay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import callout.TrafficTypes;

/**
 * 有効期限情報
 */
public class TimeValidity {

    public enum Mode { NONE, CONTINUITY, INTERMITTENT }


    /**
     * Each instance has its own formatters; SimpleDateFormat keeps mutable state, so calls on one
     * instance from several threads need outside synchronization.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    private Mode mode;
    /**
     * Null until setTrafficInfos is called, and contains reads it directly.
     */
    private List<TrafficTypes.DayOfWeek2> trafficInfos;
    private String startDate;
    private String startTime;
    private String endDate;
    private String endTime;


    public TimeValidity(Mode mode) {
        this.mode = mode;
        startDate = null;
        startTime = null;
        endDate = null;
        endTime = null;
    }


    private Calendar computeEnd(Date afterNow) {

        StringBuilder endd = new StringBuilder();
        if (endDate != null)
            endd.append(endDate);
        else {
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(afterNow);
            // Without an end date the window runs to the day after the checked moment, so the date
            // bound never rejects that moment.
            endDate.add(Calendar.DAY_OF_MONTH, 1); // Add End Day
            endd.append(dateFormat.format(endDate.getTime()));
        }

        Date toDate;
        try {
            endd.append(" ");
            endd.append(endTime != null ? endTime : "23:59");
            toDate = dateTimeFormat.parse(endd.toString());
        } catch (ParseException e) {
            // Returns null when the combined text will not parse, and both validity checks then
            // report invalid.
            return null;
        }
        Calendar toCal = Calendar.getInstance();
        toCal.setTime(toDate);
        return toCal;
    }


    private Calendar computeStart(Date afterNow) {

        StringBuilder startf = new StringBuilder();
        if (startDate != null)
            startf.append(startDate);
        else {
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(afterNow);
            // Without a start date the window starts the day before the checked moment. With no
            // dates, a start of 08:00 and end of 20:00 spans yesterday 08:00 to tomorrow 20:00, so
            // CONTINUITY accepts any moment.
            startDate.add(Calendar.DAY_OF_MONTH, -1); // Sub Start Day
            startf.append(dateFormat.format(startDate.getTime()));
        }

        Date fromDate;
        try {
            startf.append(" ");
            startf.append(startTime != null ? startTime : "00:00");
            fromDate = dateTimeFormat.parse(startf.toString());
        } catch (ParseException e) {
            return null;
        }
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(fromDate);
        return fromCal;
    }


    private boolean isDayInRange(Calendar now, Calendar from, Calendar to) {

        // Reduces all three calendars to midnight of their day, so only the dates are compared and
        // both end days are inclusive.
        Calendar nowDay = toDay(now);
        Calendar fromDay = toDay(from);
        Calendar toDay = toDay(to);

        if (fromDay.compareTo(nowDay) > 0)
            return false;
        if (toDay.compareTo(nowDay) < 0)
            return false;
        return true;
    }


    private boolean isTimeInRange(Calendar now, Calendar from, Calendar to) {

        // Reduces all three calendars to hour and minute on one shared reset date. With 09:00 to
        // 17:00, 12:30 passes and 18:00 fails, even when the day is in range.
        Calendar nowTime = toTimeOfDay(now);
        Calendar fromTime = toTimeOfDay(from);
        Calendar toTime = toTimeOfDay(to);

        if (fromTime.compareTo(nowTime) > 0)
            return false;
        if (toTime.compareTo(nowTime) < 0)
            return false;
        return true;
    }


    private boolean isValidContinuity(Date when) {

        if (when == null)
            return false;

        // Drops seconds and milliseconds, so a moment at 23:59:45 truncates to 23:59 and still
        // meets a 23:59 end.
        Calendar now = toMinuteCalendar(when);
        Calendar from = computeStart(when);
        Calendar to = computeEnd(when);

        if (from == null || to == null)
            return false;
        if (from.compareTo(now) > 0)
            return false;
        if (to.compareTo(now) < 0)
            return false;

        return true;
    }


    private boolean isValidIntermittent(Date when) {

        if (when == null)
            return false;

        Calendar now = toMinuteCalendar(when);
        Calendar from = computeStart(when);
        Calendar to = computeEnd(when);

        if (from == null || to == null)
            return false;
        if (!isDayInRange(now, from, to))
            return false;
        if (!isTimeInRange(now, from, to))
            return false;

        return true;
    }


    private Calendar toDay(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        // clear resets every field first, so the hour, minute and smaller fields stay zero instead
        // of copying the current time.
        day.clear();
        day.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        day.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        day.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }


    private Calendar toMinuteCalendar(Date when) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(when);

        Calendar minuteCal = Calendar.getInstance();
        minuteCal.clear();

        minuteCal.set(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE));
        return minuteCal;
    }


    private Calendar toTimeOfDay(Calendar calendar) {
        Calendar time = Calendar.getInstance();
        // clearing first puts every result on the same reset date, so only hour and minute differ
        // between compared values.
        time.clear();
        time.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        time.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        return time;
    }


    public boolean isValidAt(Date when) {

        switch (mode) {
            case NONE:
                return true;
            case CONTINUITY:
                return isValidContinuity(when);
            case INTERMITTENT:
                return isValidIntermittent(when);
            default:
                break;
        }
        return false;
    }


    public boolean contains(TrafficTypes.DayOfWeek2 today) {
        if (today == null)
            return false;
        // Requires setTrafficInfos with a non-null list first; matching uses the element's equals.
        return trafficInfos.contains(today);
    }


    public void setTrafficInfos(List<TrafficTypes.DayOfWeek2> trafficInfos) {
        this.trafficInfos = trafficInfos;
    }


    public void setEnd(String day, String time) {
        // Normalizing gives a stored form that later parses with dateTimeFormat, such as a time
        // given as "9:05" being stored as "09:05".
        day = day != null ? normalize(day, dateFormat) : null;
        time = time != null ? normalize(time, timeFormat) : null;
        endDate = day;
        endTime = time;
    }


    private String normalize(String day, SimpleDateFormat format) {
        Date date;
        try {
            date = format.parse(day);
        } catch (ParseException e) {
            return null;
        }
        // Formatting the parsed value rewrites the input in the format's canonical form; text that
        // fails to parse yields null above.
        return format.format(date);
    }


    public void setStart(String day, String time) {
        day = day != null ? normalize(day, dateFormat) : null;
        time = time != null ? normalize(time, timeFormat) : null;
        startDate = day;
        startTime = time;
    }


}
