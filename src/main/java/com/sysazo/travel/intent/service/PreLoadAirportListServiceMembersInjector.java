/*
 * Static setters that put the network API into airportRepository and the local store into
 * airportCache of a PreLoadAirportListService; each simply overwrites its field.
 */
package com.sysazo.travel.intent.service;

import airport.db.AirportRepository;
import app.api.AirportApi;

public final class PreLoadAirportListServiceMembersInjector implements injectors.MembersInjector<PreLoadAirportListService> {

    public static void injectAirportRepository(PreLoadAirportListService service, AirportApi airportRepository) {
        service.airportRepository = airportRepository;
    }

    public static void injectAirportCache(PreLoadAirportListService service, AirportRepository airportCache) {
        service.airportCache = airportCache;
    }
}
