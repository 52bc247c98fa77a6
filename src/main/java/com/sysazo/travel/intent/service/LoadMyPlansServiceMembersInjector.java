/*
 * Static setters that fill LoadMyPlansService's session API, plan push use case and plan
 * repository fields, one field per call.
 */
package com.sysazo.travel.intent.service;

import app.plan.reservation.PlanPushUseCase;
import app.repository.PlanRepository;
import app.repository.UserSessionApi;

public final class LoadMyPlansServiceMembersInjector implements injectors.MembersInjector<LoadMyPlansService> {

    public static void injectAccountRepository(LoadMyPlansService service, UserSessionApi accountRepository) {
        service.accountRepository = accountRepository;
    }

    /**
     * The use case goes into the field serviceDependency, so code in the service must read it from
     * there.
     */
    public static void injectPlanPushUseCase(LoadMyPlansService service, PlanPushUseCase planPushUseCase) {
        service.serviceDependency = planPushUseCase;
    }

    public static void injectPlanRepository(LoadMyPlansService service, PlanRepository planRepository) {
        service.planRepository = planRepository;
    }
}
