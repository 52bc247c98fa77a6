package dao;

import airport.db.PlanRepository;

public interface PlanDetailDao extends PlanRepository {

    void deleteSavedPlan(String planId);

    /** The Kotlin default of PlanRepository, which Java implementers don't inherit. */
    @Override
    default void deletePlan(String planId) {
        PlanRepository.DefaultImpls.deletePlan(this, planId);
    }
}
