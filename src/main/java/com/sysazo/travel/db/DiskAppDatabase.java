/*
 * Declares the DAO accessors the app database offers, grouped into search history, plan and push
 * data. It stays abstract, and DiskAppDatabase_Impl supplies each getter and the schema behind
 * them.
 */
package com.sysazo.travel.db;

import i1.v_2;

import airport.db.MapSearchWordHistoryDao;
import airport.db.NearbyCenterHistoryDao;
import dao.PlanDetailDao;
import airport.db.PlanPushDao;
import airport.db.SearchWordHistoryDao;
import airport.db.SharedItineraryDao;

public abstract class DiskAppDatabase extends v_2 {

    //Search

    public abstract SearchWordHistoryDao getSearchWordHistoryDao();
    public abstract NearbyCenterHistoryDao getNearbyCenterHistoryDao();
    public abstract MapSearchWordHistoryDao getMapSearchWordHistoryDao();

    //Plan

    public abstract SharedItineraryDao getSharedItineraryDao();
    public abstract PlanDetailDao getPlanDetailDao();

    //Push
    public abstract PlanPushDao getPlanPushDao();

}
