/*
 * Static setters for LoadMyReservationService that store the session API in accountRepository and
 * the reservation repository in reservationRepository. They write independent fields, so call
 * order does not matter.
 */
package com.sysazo.travel.intent.service;

import app.repository.ReservationRepository;
import app.repository.UserSessionApi;

public final class LoadMyReservationServiceMembersInjector implements injectors.MembersInjector<LoadMyReservationService> {

    public static void injectAccountRepository(LoadMyReservationService service, UserSessionApi accountRepository) {
        service.accountRepository = accountRepository;
    }

    public static void injectReservationRepository(LoadMyReservationService service, ReservationRepository reservationRepository) {
        service.reservationRepository = reservationRepository;
    }
}
