/*
 * Contract for trip-plan data: route searches, plan and schedule fetches, saving and publishing,
 * members, POIs, export, and local cache handling. Most calls return s_2 results. The observe
 * methods return h_2 instead. A few setters, cache checks and the preference-listener calls are
 * plain synchronous methods. A nested helper class supplies null defaults for
 * replaceScheduleListDate.
 */
package app.repository;

import android.content.SharedPreferences;
import android.net.Uri;

import com.sysazo.travel.data.entity.plan.PlanDetail;
import com.sysazo.travel.data.local.PlanLastUpdate;
import com.sysazo.travel.data.server.contents.plan.Plan;
import com.sysazo.travel.data.server.contents.plan.PlanForSave;
import com.sysazo.travel.data.server.contents.plan.PlanMember;
import com.sysazo.travel.data.server.contents.plan.Poi;
import com.sysazo.travel.data.server.contents.plan.Schedule;
import com.sysazo.travel.data.server.contents.response.CommonResponse;
import com.sysazo.travel.data.server.contents.response.PlanListResponse;
import com.sysazo.travel.data.server.contents.response.SavePlanResponse;
import com.sysazo.travel.data.server.contents.response.ScheduleResponse;
import com.sysazo.travel.data.server.contents.response.ShapeResponse;
import com.sysazo.travel.data.server.contents.route.RouteItem;
import com.sysazo.travel.data.server.contents.route.RouteSearchCondition;
import com.sysazo.travel.data.server.mocha.SpecialPassBean;
import com.sysazo.travel.data.server.mocha.SpotData;

import kotlin.Unit;

import java.time.LocalDate;
import java.util.List;

import zl.b_2;
import zl.h_2;
import zl.s_2;

public interface PlanRepository {
    /**
     * Takes SpotData endpoints and returns the route as a URL string. The byid, platform and
     * searchType strings are passed along with the route condition.
     */
    s_2<String> searchRouteUrl(String language, String byid, String platform, 
                                  SpotData origin, SpotData dest, String searchType, 
                                  RouteSearchCondition condition);

    /**
     * Unlike searchRouteUrl, this takes Poi endpoints and returns RouteItem lists. routeSearchId
     * and maxRouteCount are boxed types, so callers can pass null for them.
     */
    s_2<List<RouteItem>> searchRoutes(String language, Poi origin, Poi dest, String searchType, 
                                         String strategy, RouteSearchCondition condition, 
                                         String routeSearchId, Integer maxRouteCount);

    s_2<List<PlanDetail>> fetchAllPlans();
    s_2<Unit> fetchPlanOptions(String language);
    /**
     * observeSchedules, observePlanDetail, observePlanLastUpdate and observeSchedule return h_2,
     * while the matching fetch methods return s_2.
     */
    h_2<List<Schedule>> observeSchedules(String byid);
    s_2<PlanDetail> fetchPlanDetail(String byid);
    h_2<PlanDetail> observePlanDetail(String byid);
    h_2<PlanLastUpdate> observePlanLastUpdate(String byid);
    s_2<List<PlanDetail>> fetchPlanDetails(String byid);
    s_2<SavePlanResponse> savePlan(String byid, PlanForSave planForSave);
    s_2<Schedule> fetchSchedule(String byid, LocalDate localDate);
    s_2<Schedule> fetchScheduleForDay(String byid, LocalDate localDate);
    h_2<Schedule> observeSchedule(String byid, LocalDate localDate);
    /**
     * Synchronous: it takes and returns a plain schedule list. Through PlanRepositoryDefaults, ed
     * and byid may arrive as null.
     */
    List<Schedule> replaceScheduleListDate(List<Schedule> list, LocalDate se, LocalDate ed, String byid);
    s_2<List<PlanDetail>> fetchLocalPlans();
    s_2<Boolean> checkPlanExists(String planId);
    s_2<List<Schedule>> fetchSchedules(String byid);
    s_2<CommonResponse> saveSchedules(String byid, List<Schedule> scheduleList);
    s_2<CommonResponse> uploadPlan(String byid, PlanForSave planForSave);
    s_2<SavePlanResponse> createPlan(String title, String language);
    s_2<CommonResponse> insertPoi(Plan plan, String byid, Poi poi, String startDate, String endDate);
    
    /**
     * Returns void, so callers get no result or failure signal back from this setter.
     */
    void setPlanPublic(String planId, boolean isPublic);
    s_2<List<PlanMember>> fetchPlanMembers(String planId);
    s_2<CommonResponse> joinMember(String tripId, String planId);
    s_2<ShapeResponse> fetchScheduleShape(String planId, LocalDate date, Schedule schedule);
    /**
     * Synchronous cache check keyed by plan id. clearPlanCache below takes the same kind of id.
     */
    boolean hasPlanCache(String planId);
    s_2<CommonResponse> updatePlanTitle(String planId, String title);
    s_2<SpecialPassBean> fetchSpecialPass();
    s_2<PlanDetail> fetchSharedPlan(String shareId);
    
    /**
     * Both calls take the same SharedPreferences listener type, so a listener registered here can
     * later be removed by passing the same instance to unregister.
     */
    void registerPreferenceListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener);
    void unregisterPreferenceListener(android.content.SharedPreferences.OnSharedPreferenceChangeListener listener);


    /**
     * Default-argument bridge. list and localDate always pass through. Bit 4 of i replaces
     * localDate2 with null, and bit 8 replaces str with null. For example, i = 12 calls
     * replaceScheduleListDate(list, localDate, null, null), and i = 4 keeps str. A non-null obj
     * always throws UnsupportedOperationException.
     */
    final class PlanRepositoryDefaults {
        public static List replaceScheduleListDate$default(PlanRepository planRepository, List list, LocalDate localDate, LocalDate localDate2, String str, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceScheduleListDate");
            }
            return planRepository.replaceScheduleListDate(list, localDate, (i & 4) != 0 ? null : localDate2, (i & 8) != 0 ? null : str);
        }
    }
    
    /**
     * Plan mutations that mostly return an s_2 of CommonResponse. updateSchedule returns
     * ScheduleResponse and copyPlan2 returns SavePlanResponse instead.
     */
    s_2<CommonResponse> deletePlan2(String byid);
    s_2<CommonResponse> addPoiToPlan(Plan plan, String remarks, Poi poi, String startTime, String endTime, boolean isMoveStart);
    s_2<CommonResponse> setPlanFavorite(String byid, boolean isFavorite);
    s_2<CommonResponse> deletePlanMember(String byid, String name);
    s_2<CommonResponse> setPlanArchived(String byid, boolean isArchived);
    /**
     * Unlike the mutations around it, this returns void rather than an s_2 result.
     */
    void setPlanNotification(String byid, boolean isEnabled);
    s_2<CommonResponse> updateScheduleDate(String byid, LocalDate newDate, Schedule schedule);
    s_2<ScheduleResponse> updateSchedule(Schedule schedule, String byid);
    s_2<SavePlanResponse> copyPlan2(String encodedString, String jsonTitle);
    s_2<CommonResponse> publishPlan(String jsonString, String title, PlanForSave plan, boolean isPublish);
    /**
     * Plan lists come back as PlanListResponse, whether requested by app URL, as own plans or as
     * shared plans.
     */
    s_2<PlanListResponse> fetchPlanList(String appUrl);
    s_2<List<Poi>> fetchPois(String byid);

    s_2<Boolean> getPlanStatus(String byid);

    s_2<PlanListResponse> fetchOwnPlanList(String byid);

    s_2<PlanListResponse> fetchSharedPlanList(String byid);

    /**
     * exportPlanText and exportPlanUrl both take a whole PlanDetail and return an s_2 of String.
     */
    s_2<String> exportPlanText(PlanDetail planDetail);

    s_2<String> exportPlanUrl(PlanDetail planDetail);

    /**
     * Sends an image by Android Uri for byid. isUpdate is passed alongside it.
     */
    s_2<CommonResponse> uploadPlanImage(String byid, boolean isUpdate, Uri imageUri);
    
    /**
     * Synchronous like hasPlanCache. getPlanCount below returns its total as an s_2 of Long.
     */
    void clearPlanCache(String planId);
    s_2<Long> getPlanCount();

    /**
     * Synchronous: returns a plain list of schedules for a date range and a clusterId string.
     */
    List<Schedule> getSchedulesBetween(LocalDate startDate, LocalDate toDate, String clusterId);
}
