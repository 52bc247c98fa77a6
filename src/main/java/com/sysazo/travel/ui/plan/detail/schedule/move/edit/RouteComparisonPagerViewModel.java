/*
 * Holds the state for one page of the route comparison screen. setup stores the plan id, date and
 * route index and right away asks PlanRepository for that day's schedule. The outcome lands in
 * scheduleResults as a Success holding the Schedule or an Error carrying a message id, and
 * observers read it through getScheduleResultsLiveData. The other fields are plain values that the
 * screen sets and reads back: selected index, start and goal spots, origin and destination names,
 * and the route list as a JSON string. The JSON string is only turned into lists when
 * getRouteComparisonList is called.
 */
package com.sysazo.travel.ui.plan.detail.schedule.move.edit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z;

import com.sysazo.travel.data.local.RouteComparisonItem;
import com.sysazo.travel.data.server.ApiError;
import com.sysazo.travel.data.server.contents.plan.Schedule;
import com.sysazo.travel.data.server.mocha.SpotData;
import app.repository.PlanRepository;
import common.Resource;
import app.util.Logger;

import f.b.x.b.a;
import disposables.b_2;

import h.n0.d.r;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.threeten.bp.LocalDate;

/**
 * ルート比較　項目ごとの画面
 */
public final class RouteComparisonPagerViewModel extends ViewModel {

    private final PlanRepository planRepository;
    /**
     * The schedule subscription is handed to this container, and onCleared calls d on it.
     */
    private final b_2 disposables;

    public String planId;
    public LocalDate date;
    /**
     * Kept as raw JSON and parsed again on every getRouteComparisonList call, so it must be set
     * before that call.
     */
    private String routeComparisonListJson;
    private int selectedIndex;
    private int routeIndex;
    private SpotData goalSpot;
    private SpotData startSpot;
    private String destinationName;
    private String originName;

    private final z<Resource<Schedule>> scheduleResults;
    /**
     * The same object as scheduleResults, handed out only under the LiveData type.
     */
    private final LiveData<Resource<Schedule>> scheduleResultsLiveData;

    public RouteComparisonPagerViewModel(PlanRepository planRepository) {
        r.g(planRepository, "planRepository");
        this.planRepository = planRepository;
        scheduleResults = new z<>();
        scheduleResultsLiveData = scheduleResults;
        this.disposables = new b_2();
    }

    /**
     * Must run before getPlanId or getDate is used, since both fields start out null; each call
     * also starts a new schedule request.
     */
    public void setup(String planId, LocalDate date, int routeIndex) {
        r.g(planId, "planId");
        r.g(date, "date");

        setPlanId(planId);
        setDate(date);
        this.routeIndex = routeIndex;

        fetchSchedule();
    }

    private void fetchSchedule() {
        // Requests the schedule for the stored plan and date; the first callback receives the
        // loaded Schedule and the second receives any error.
        disposables.b(planRepository.getSchedule(getPlanId(), getDate())
                            .m(a.a())
                            .r(
                                    schedule -> onScheduleLoaded(RouteComparisonPagerViewModel.this, schedule),
                                    error -> onScheduleFailed(RouteComparisonPagerViewModel.this, error)
                            ));
    }

    private static void onScheduleLoaded(RouteComparisonPagerViewModel this$0, Schedule schedule) {
        r.g(this$0, "this$0");
        this$0.scheduleResults.o(new Resource.Success<>(schedule));
    }

    private static void onScheduleFailed(RouteComparisonPagerViewModel this$0, Throwable e) throws IOException {
        r.g(this$0, "this$0");
        Logger.log(Logger.getTag(RouteComparisonListViewModel.class), e.getMessage());
        // ApiError derives an error type from the throwable, and only that type's message id
        // reaches observers, never the raw exception text.
        this$0.scheduleResults.o(new Resource.Error(new ApiError(e).getErrorType().getMessageId()));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.d();
    }

    /**
     * Returns date once set; while it is still null, calls r.w with the field name and then
     * returns null.
     */
    public final LocalDate getDate() {
        LocalDate value = this.date;
        if (value != null) {
            return value;
        }
        r.w("date");
        return null;
    }

    public final LiveData<Resource<Schedule>> getScheduleResultsLiveData() {
        return scheduleResultsLiveData;
    }

    public final SpotData getGoalSpot() {
        return this.goalSpot;
    }

    public final int getRouteIndex() {
        return this.routeIndex;
    }

    public final String getPlanId() {
        String str = this.planId;
        if (str != null) {
            return str;
        }
        r.w("planId");
        return null;
    }

    /**
     * Parses the stored JSON using the nested list type captured by RouteListTypeToken; nothing is
     * cached, so each call parses the string anew.
     */
    public final List<List<RouteComparisonItem>> getRouteComparisonList() {
        Type listType = new RouteListTypeToken().getType();
        Object result = new d.f.b.f_2().k(routeComparisonListJson, listType);
        r.f(result, "Gson().fromJson(routeComparisonListJson, listType)");

        return (List<List<RouteComparisonItem>>) result;
    }

    public final String getDestinationName() {
        return this.destinationName;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final String getOriginName() {
        return this.originName;
    }

    public final SpotData getStartSpot() {
        return this.startSpot;
    }

    public final void setDate(LocalDate date) {
        r.g(date, "<set-?>");
        this.date = date;
    }

    public final void setGoalSpot(SpotData goalSpot) {
        this.goalSpot = goalSpot;
    }

    public final void setPlanId(String str) {
        r.g(str, "<set-?>");
        this.planId = str;
    }

    public final void setRouteComparisonListJson(String str) {
        this.routeComparisonListJson = str;
    }

    public final void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setOriginName(String originName) {
        this.originName = originName;
    }

    public final void setStartSpot(SpotData startSpot) {
        this.startSpot = startSpot;
    }
}
