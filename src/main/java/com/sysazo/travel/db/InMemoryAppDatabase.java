/*
 * Declares five abstract accessors on one database type, each returning a different repository or
 * DAO; a subclass must supply every one of them.
 */
package com.sysazo.travel.db;

import i1.v_2;

import airport.db.AirportRepository;
import airport.db.ReservationDao;
import airport.db.SavedArticleDao;
import airport.db.SavedValroZoDao;
import airport.db.SavedSpotRepository;

public abstract class InMemoryAppDatabase extends v_2 {
    public abstract AirportRepository cacheEntryDao();
    public abstract ReservationDao sessionDao();
    public abstract SavedArticleDao historyDao();
    public abstract SavedValroZoDao settingsDao();
    public abstract SavedSpotRepository searchDao();
}
