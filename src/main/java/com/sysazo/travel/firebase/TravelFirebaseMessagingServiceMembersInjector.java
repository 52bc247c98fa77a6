/*
 * Static setters that write the share URL builder into feedbackRepository and the plan push use
 * case into planPushUseCase on the messaging service; each stores whatever value it receives, null
 * included.
 */
package com.sysazo.travel.firebase;

import app.plan.reservation.PlanPushUseCase;
import app.repository.ShareUrlBuilder;

public final class TravelFirebaseMessagingServiceMembersInjector implements injectors.MembersInjector<TravelFirebaseMessagingService> {

    public static void injectFeedbackRepository(TravelFirebaseMessagingService service, ShareUrlBuilder feedbackRepository) {
        service.feedbackRepository = feedbackRepository;
    }

    public static void injectPlanPushUseCase(TravelFirebaseMessagingService service, PlanPushUseCase planPushUseCase) {
        service.planPushUseCase = planPushUseCase;
    }
}
