/*
 * Mutable holder that pairs one plan's PlanDetail with its list of DaySchedule entries; each
 * getter returns the stored reference, which is null until its setter runs.
 */
package com.sysazo.travel.data.entity.plan;

import java.util.List;

public final class SavedPlan {

    private PlanDetail detail;

    private List<DaySchedule> schedules;

    public final PlanDetail getDetail() {
        return detail;
    }

    public final List<DaySchedule> getSchedules() {
        return schedules;
    }

    public final void setDetail(final PlanDetail detail) {
        this.detail = detail;
    }

    public final void setSchedules(final List<DaySchedule> schedules) {
        this.schedules = schedules;
    }
}
