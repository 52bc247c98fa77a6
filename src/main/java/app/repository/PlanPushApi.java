/*
 * Declares plan push notification storage and server calls, every one a Kotlin suspend function
 * that takes a Continuation and returns Object. The members count pushes and fetch them by plan,
 * type, user or id; they also mark pushes read, delete them, save push masters, register a device
 * token and update push settings. The nested defaults class forwards to updatePushSetting,
 * replacing masked Boolean flags with null.
 */
package app.repository;

import com.sysazo.travel.data.entity.push.PlanPush;
import com.sysazo.travel.data.entity.push.PlanPushMaster;
import com.sysazo.travel.data.entity.push.PlanPushType;
import com.sysazo.travel.data.server.contents.response.CommonResponse;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface PlanPushApi {
    Object fetchPushCountByPlan(String tripId, String planId, String status, Continuation<? super Integer> $completion);

    Object fetchPushesByPlan(String tripId, String planId, String status, Continuation<? super List<PlanPush>> $completion);

    Object clearPushes(String tripId, Continuation<? super Unit> $completion);

    /**
     * Push ids are String lists here and in fetchPushes, deletePushes and deletePush, but long
     * values in fetchPushById, markPushesRead, markPushRead and deletePushById. Callers must hold
     * the form each member expects.
     */
    Object dismissPushes(List<String> pushIdList, Continuation<? super Unit> $completion);

    Object fetchPushesForPlan(String planIdCsv, Continuation<? super List<PlanPush>> $completion);

    Object fetchPushMaster(String planId, Continuation<? super PlanPushMaster> $completion);

    Object savePushMasters(List<PlanPushMaster> pushMasterList, Continuation<? super Unit> $completion);

    Object fetchPushesByType(String tripId, PlanPushType pushType, Continuation<? super List<PlanPush>> $completion);

    Object savePushes(List<PlanPush> pushList, Continuation<? super Unit> $completion);

    Object fetchPushes(List<String> pushIdList, Continuation<? super List<PlanPush>> $completion);

    Object fetchPushById(long pushId, Continuation<? super PlanPush> $completion);

    Object markPushesRead(List<Long> pushIdList, Continuation<? super Unit> $completion);

    Object deletePush(String pushId, Continuation<? super Unit> $completion);

    Object countPlanPushes(long primaryId, String userId, Continuation<? super Integer> $completion);

    Object markPushRead(long pushId, Continuation<? super Unit> $completion);

    /**
     * Unlike fetchUnreadCount, this counts by trip id with a read flag and a category string
     * rather than by plan id.
     */
    Object fetchPushCount(String tripId, boolean includeRead, String category, Continuation<? super Integer> $completion);

    Object deletePushes(List<String> pushIdList, Continuation<? super Unit> $completion);

    Object fetchPushesForUser(String tripId, Continuation<? super List<PlanPush>> $completion);

    Object updatePushStatus(String tripId, String pushId, boolean isBatteryReset, Continuation<? super CommonResponse> $completion);

    Object registerPush(String appVersion, String deviceToken, String planId, Continuation<? super CommonResponse> $completion);

    /**
     * The three flags are boxed Boolean, so null is a legal value; PlanPushApiDefaults passes null
     * for any flag it masks out.
     */
    Object updatePushSetting(String tripId, Boolean isBatteryReset, Boolean isLocationSet, Boolean isMapSaved, Continuation<? super Integer> $completion);

    Object deletePushById(long pushId, Continuation<? super Unit> $completion);

    Object clearAllPushes(Continuation<? super Unit> $completion);

    Object countPushesForPlan(long primaryId, String userId, Continuation<? super Integer> $completion);

    Object fetchPushMasters(Continuation<? super List<PlanPushMaster>> $completion);

    Object fetchUnreadCount(String tripId, String planId, Continuation<? super Integer> $completion);

    /**
     * Its single method is named updateSetting, yet it forwards to updatePushSetting.
     */
    final class PlanPushApiDefaults {

        // Stands in for Kotlin default arguments: each set bit in mask replaces that argument with null.
        public static Object updateSetting(PlanPushApi instance, String tripId, Boolean isBatteryReset, Boolean isLocationSet, Boolean isMapSaved, Continuation<? super Integer> $completion, int mask, Object superCall) {
            // Any non-null superCall throws, so callers pass null.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSetting");
            }
            // Bit 1 is never tested, so tripId always goes through. For example, mask 12 (bits 4
            // and 8) sends null isLocationSet and isMapSaved and keeps isBatteryReset.
            return instance.updatePushSetting(tripId, (mask & 2) != 0 ? null : isBatteryReset, (mask & 4) != 0 ? null : isLocationSet, (mask & 8) != 0 ? null : isMapSaved, $completion);
        }
    }
}
