/*
 * Declares schedule load, save and result streams as UiResult values, and the calls that save a
 * list of schedules, save one day's schedule, or optimize and then save it. Each per-day call has
 * a shorter overload and a mask helper. Both of them default the last flag to true, so the two
 * ways of omitting it behave the same.
 */
package app.collection;

import androidx.lifecycle.LiveData;

import app.common.UiResult;

import com.sysazo.travel.data.server.contents.plan.Schedule;

import kotlin.Unit;

import java.time.LocalDate;
import java.util.List;

/**
 * スケジュールの保存を制御するコントラクト。
 */
public interface ScheduleSaveContract {
    LiveData<UiResult<Unit>> getScheduleLoadState();

    LiveData<UiResult<Unit>> getScheduleSaveState();

    LiveData<UiResult<Schedule>> getScheduleState();

    void saveScheduleList(String planId, List<Schedule> scheduledDataList, boolean showPlanList);

    void saveSchedule(String planId, LocalDate localDate, Schedule scheduledData, boolean withAd, boolean withBack);

    /**
     * Omitting withBack forwards true. For example, saveSchedule(id, day, s, false) becomes
     * saveSchedule(id, day, s, false, true).
     */
    default void saveSchedule(String planId, LocalDate localDate, Schedule scheduledData, boolean withAd) {
        saveSchedule(planId, localDate, scheduledData, withAd, true);
    }

    void optimizeAndSaveSchedule(String planId, LocalDate localDate, Schedule scheduledData, boolean showMessage, boolean withAd);

    /**
     * Omitting withAd forwards true, so the four-argument form always asks for the ad variant.
     */
    default void optimizeAndSaveSchedule(String planId, LocalDate localDate, Schedule scheduledData, boolean showMessage) {
        optimizeAndSaveSchedule(planId, localDate, scheduledData, showMessage, true);
    }

    final class DefaultImpls {
        public static void optimizeAndSaveSchedule$default(ScheduleSaveContract contract, String planId,
                LocalDate localDate, Schedule scheduledData, boolean showMessage, boolean withAd, int mask,
                Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: optimizeAndSaveSchedule");
            }
            // Bit 0x10 stands for the fifth parameter, withAd. Mask 0x10 forces true, and any mask
            // without that bit keeps the caller's value. A non-null handler throws.
            contract.optimizeAndSaveSchedule(planId, localDate, scheduledData, showMessage, (mask & 0x10) != 0 ? true : withAd);
        }

        public static void saveSchedule$default(ScheduleSaveContract contract, String planId, LocalDate localDate,
                Schedule scheduledData, boolean withAd, boolean withBack, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveSchedule");
            }
            // Bit 0x10 stands for the fifth parameter, withBack. For example, mask 0x10 with
            // withBack false still forwards true. A non-null handler throws.
            contract.saveSchedule(planId, localDate, scheduledData, withAd, (mask & 0x10) != 0 ? true : withBack);
        }
    }
}
