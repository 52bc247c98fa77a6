/*
 * Declares the operations on plan push rows and their per-plan PlanPushMaster records. Every
 * method returns a plain value, list or nothing, with no wrapper type, so each call has finished
 * by the time it returns.
 */
package airport.db;

import com.sysazo.travel.data.entity.push.PlanPush;
import com.sysazo.travel.data.entity.push.PlanPushMaster;

import java.time.OffsetDateTime;
import java.util.List;

/**
 * Plan push notifications and their per-plan masters; PlanPushDaoImpl runs the SQL.
 */
public interface PlanPushDao {
    List<PlanPush> getPlanPushesByRange(String planId, String deliveryDate);

    PlanPush getPlanPushById(long id);

    /**
     * Finds the row by its numeric id, whereas updateTimeByKeys finds rows by the planId and
     * pushTime strings.
     */
    int updateTimeById(long id, String deliveryTime, OffsetDateTime updateTime);

    void insertPlanPushes(List<PlanPush> planPushList);

    void deleteByIds(List<Long> idList);

    List<PlanPush> getPlanPushesByKeys(String planId, String planDate, String pushTime);

    List<PlanPush> getPlanPushesByPlanIds(List<String> planIdList);

    int deletePlanPushesByKeys(String planId, String planDate, String pushTime);

    void deleteAllPlanPushes();

    void deleteByPlanIds(List<String> planIdList);

    int updateTimeByKeys(String planId, String pushTime, OffsetDateTime updateTime);

    /**
     * isEnabled is a primitive boolean and cannot be null, unlike the Boolean flags taken by
     * updateFlags.
     */
    int updateByKeys(String planId, boolean isEnabled, String registerTime, OffsetDateTime updateTime);

    List<PlanPushMaster> getAllMasters();

    /**
     * The three flags are boxed Boolean, so any of them may be passed as null.
     */
    int updateFlags(String planId, Boolean sendMemberEnabled, Boolean isRemindEnabled, Boolean isCustomEnabled);

    void deleteByUser(String planId);

    List<PlanPush> getPlanPushesByPlan(String planId);

    void deleteByKeys(List<String> planIdList);

    void updateStatus(String planId, String planTitle);

    void insertMaster(PlanPushMaster planPushMaster);

    List<PlanPush> getPlanPushesByUser(String planId);

    int updateTimeByPlanId(long id, String eventDate, OffsetDateTime updateTime);

    void deleteMasterById(String planId);

    PlanPushMaster getMasterById(String planId);
}
