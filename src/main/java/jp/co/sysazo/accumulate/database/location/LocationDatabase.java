package jp.co.sysazo.accumulate.database.location;

import i1.v_2;

import location.LocationDao;

/**
 * Room database holding the recorded location samples; LocationDatabase_Impl builds it.
 */
public abstract class LocationDatabase extends v_2 {

    public abstract LocationDao getLocationDao();
}
