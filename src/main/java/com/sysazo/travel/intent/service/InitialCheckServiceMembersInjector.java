/*
 * Static setters that fill InitialCheckService's initialCheckRepository and planPushUseCase
 * fields. Each writes its argument directly, and since they touch different fields they can be
 * called in either order.
 */
package com.sysazo.travel.intent.service;

import app.plan.reservation.PlanPushUseCase;
import app.repository.InitialCheckRepository;

public final class InitialCheckServiceMembersInjector implements injectors.MembersInjector<InitialCheckService> {

    public static void injectInitialCheckRepository(InitialCheckService service, InitialCheckRepository initialCheckRepository) {
        service.initialCheckRepository = initialCheckRepository;
    }

    public static void injectPlanPushUseCase(InitialCheckService service, PlanPushUseCase planPushUseCase) {
        service.planPushUseCase = planPushUseCase;
    }
}
