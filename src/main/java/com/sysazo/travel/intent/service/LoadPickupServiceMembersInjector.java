/*
 * Static setter that stores the pickup API in a LoadPickupService's pickupRepository field,
 * overwriting any prior value.
 */
package com.sysazo.travel.intent.service;

import app.repository.PickupApi;

public final class LoadPickupServiceMembersInjector implements injectors.MembersInjector<LoadPickupService> {

    public static void injectPickupRepository(LoadPickupService service, PickupApi pickupRepository) {
        service.pickupRepository = pickupRepository;
    }
}
