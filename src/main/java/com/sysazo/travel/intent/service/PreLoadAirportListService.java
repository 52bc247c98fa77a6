/*
 * Fetches the airport list from the server when an intent arrives and replaces the local airport
 * store with it. A loading flag brackets the request. The cache timestamp is cleared up front and
 * set again only after a successful, non-null list is saved.
 */
package com.sysazo.travel.intent.service;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.sysazo.travel.data.entity.flight.Airport;
import com.sysazo.travel.data.pref.config.PrefCacheDataConfig;
import com.sysazo.travel.data.server.contents.response.AirportListResponse;

import airport.db.AirportRepository;
import app.api.AirportApi;

import java.util.Date;
import java.util.List;

public class PreLoadAirportListService extends Hilt_PreLoadAirportListService {

    private static final String serviceName = PreLoadAirportListService.class.getSimpleName();

    AirportApi airportRepository;
    AirportRepository airportCache;

    public PreLoadAirportListService() {
        super(serviceName);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent's contents are not read; every intent triggers a full reload.
        loadAirports();
    }

    @SuppressLint("CheckResult")
    private void loadAirports() {
        PrefCacheDataConfig.setIsLoadingAirports(getApplicationContext(), true);
        PrefCacheDataConfig.setTimeStampOfAirportsCache(getApplicationContext(), null);

        airportRepository.fetchAirportList()
                .m(vm.a_2.c())
                .p(this::onAirportsLoaded);
    }

    private void onAirportsLoaded(AirportListResponse response, Throwable throwable) throws Exception {
        PrefCacheDataConfig.setIsLoadingAirports(getApplicationContext(), false);

        if (response != null) {
            List<Airport> airports = response.items;
            // Both a success status and a non-null list are required; otherwise the old airports
            // stay, but the timestamp remains null from loadAirports.
            if (response.isSuccess() && airports != null) {
                airportCache.clear();
                airportCache.save(airports);

                PrefCacheDataConfig.setTimeStampOfAirportsCache(getApplicationContext(), new Date());
            }
        }
    }
}
