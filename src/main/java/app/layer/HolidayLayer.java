/*
 * Answers holiday queries for dates, using a list supplied through setHolidays. Before the first
 * setHolidays call, isHoliday returns false and getDetailDate returns null. The public methods
 * share one lock on this layer, so a query never sees a list that is only partly replaced.
 */
package app.layer;

import com.sysazo.components.map3.render.manager.calender.type.NTHolidayData;
import com.sysazo.components.map3.render.manager.calender.type.NTMapDetailDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.map.MapLayerController;

public class HolidayLayer extends BaseLayer {

    private List<NTHolidayData> holidays = new ArrayList<>();
    private boolean loaded = false;

    public HolidayLayer(MapLayerController controller) {
        super(controller);
    }

    @Override
    public void onInit() {

    }

    /**
     * Midnight of the date's day in the default time zone; holidays only match when their getDate
     * values sit exactly at that local midnight.
     */
    private Date toDayStart(Date date) {
        Calendar base = Calendar.getInstance();
        base.setTime(date);

        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.YEAR, base.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, base.get(Calendar.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, base.get(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    public synchronized NTMapDetailDate getDetailDate(Date date) {
        if (!loaded) {
            return null;
        }

        boolean isHoliday = isHoliday(date);
        return new NTMapDetailDate(date, isHoliday);
    }

    public synchronized boolean isHoliday(Date date) {
        if (!loaded) {
            return false;
        }

        boolean isHoliday = false;

        Date dayStart = toDayStart(date);

        // The loop goes on after a match; the result is the same either way.
        for (NTHolidayData holiday : holidays) {
            if (dayStart.getTime() == holiday.getDate().getTime()) {
                isHoliday = true;
            }
        }

        return isHoliday;
    }

    /**
     * Copies the entries into its own list. An empty list still marks the data as loaded, so later
     * queries return false rather than null.
     */
    public synchronized void setHolidays(List<NTHolidayData> list) {
        holidays.clear();
        holidays.addAll(list);
        loaded = true;
    }
}
