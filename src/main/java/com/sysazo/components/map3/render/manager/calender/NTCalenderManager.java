/*
 * Loads holiday data once and hands it to the calendar layer for drawing. On each camera update,
 * fetchHolidayIfNeeded asks the loader's cache for holidays from eleven months before today to
 * eleven months after. On a hit it converts the entries that have dates, passes a non-empty list
 * to the layer obtained in init, keeps the main info so later updates skip the fetch, and
 * invalidates. On a miss it queues a request, and the next camera update tries the cache again.
 * init must run before the first updateCamera so that the layer is set.
 */
package com.sysazo.components.map3.render.manager.calender;

import com.sysazo.components.map3.options.access.loader.INTHolidayLoader;
import com.sysazo.components.map3.options.access.loader.common.value.holiday.NTHolidayMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.holiday.parse.NTHolidayParseData;
import com.sysazo.components.map3.options.access.loader.common.value.holiday.request.NTHolidayMainRequestParam;
import com.sysazo.components.map3.options.access.loader.common.value.holiday.request.NTHolidayMainRequestResult;
import com.sysazo.components.map3.render.manager.NTAbstractGLManager;
import com.sysazo.components.map3.render.manager.calender.type.NTHolidayData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.map.MapLayerController;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.layer.HolidayLayer;

/**
 * カレンダ描画用の管理を行うクラス.
 */
public class NTCalenderManager extends NTAbstractGLManager {

    /**
     * 11ヶ月前の指定.
     */
    private static final int DATE_MONTH_AGO = -11;

    /**
     * 11ヶ月先の指定.
     */
    private static final int DATE_MONTH_LATER = 11;

    private HolidayLayer mCalenderHandler;

    private final INTHolidayLoader mHolidayLoader;

    private NTHolidayMainInfo mHolidayMainInfo;

    private List<NTHolidayData> mHolidayList;

    /**
     * 指定月の分だけ加算/減算された日付を取得する.
     *
     * @param diffMonth ずれの月数.
     * @return 指定された月数分ずれた月の日付.
     */
    private Date getDiffMonthDate(int diffMonth) {
        // clear followed by setting only year, month and day gives midnight of today, so the time
        // of day never enters the window. Example: adding months to day 31 when the target month
        // has 30 days clamps the result to the 30th, as Calendar.add does.
        Calendar nowCalendar = Calendar.getInstance();
        Calendar diffCalendar = Calendar.getInstance();
        diffCalendar.clear();
        diffCalendar.set(nowCalendar.get(Calendar.YEAR), nowCalendar.get(Calendar.MONTH), nowCalendar.get(Calendar.DAY_OF_MONTH));
        diffCalendar.add(Calendar.MONTH, diffMonth);
        return diffCalendar.getTime();
    }

    /**
     * 祝日の取得.
     */
    private void fetchHolidayIfNeeded() {
        // 取得済みなら何もしない.
        if (mHolidayMainInfo != null) {
            return;
        }

        // Result and parameter are shared by both branches: the same parameter goes into the
        // queued request on a cache miss.
        NTHolidayMainRequestResult gN3HolidayMainRequestResult;
        NTHolidayMainRequestParam gN3HolidayMainRequestParam;
        Date startDate = getDiffMonthDate(DATE_MONTH_AGO);
        Date endDate = getDiffMonthDate(DATE_MONTH_LATER);
        gN3HolidayMainRequestParam = new NTHolidayMainRequestParam(
                startDate, endDate);
        gN3HolidayMainRequestResult = mHolidayLoader.getMainCacheData(gN3HolidayMainRequestParam);
        // キャッシュの取得結果で処理を分ける.
        if (gN3HolidayMainRequestResult != null) {
            // Clears any earlier list before it is refilled; this branch runs only while no main
            // info is stored.
            mHolidayList.clear();
            mHolidayMainInfo = gN3HolidayMainRequestResult.getMainInfo();
            List<NTHolidayParseData> dataList = mHolidayMainInfo.getHolidayList();
            for (NTHolidayParseData data : dataList) {
                Date date = data.getDate();
                // Entries with no date are skipped, so the list can end up shorter than the parsed
                // data.
                if (date == null) {
                    continue;
                }

                NTHolidayData.Builder builder = NTHolidayData.builder(date, data.getHolidayName());
                mHolidayList.add(builder.build());
            }

            // An empty result is not passed on, so the layer keeps whatever it held. The main info
            // is still stored, so no later update fetches again.
            if (!mHolidayList.isEmpty()) {
                mCalenderHandler.setHolidays(mHolidayList);
            }
            invalidate();
        } else {
            mHolidayLoader.addMainRequestQueue(gN3HolidayMainRequestParam);
        }
    }

    /**
     * コンストラクタ.
     *
     * @param mapLayerController     マップレイヤーハンドラー.
     * @param holidayLoader  祝日情報のローダー.
     */
    public NTCalenderManager(MapLayerController mapLayerController, INTHolidayLoader holidayLoader) {
        super(mapLayerController);
        mHolidayLoader = holidayLoader;
        mHolidayList = new ArrayList<>();
        mHolidayMainInfo = null;
    }

    @Override
    public void init() {
        // Must run before updateCamera, because fetchHolidayIfNeeded hands the holidays to this
        // layer.
        mCalenderHandler = mMapGLContext.getPrimaryListener();
    }

    @Override
    public synchronized void updateCamera(GraphicContext graphicContext, RenderContext renderContext) {
        // The method is synchronized, so two camera updates cannot both find the main info missing
        // and fetch at the same time.
        fetchHolidayIfNeeded();
    }

    @Override
    public synchronized void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUnload() {
        super.onUnload();
    }
}
