/*
 * Declares two abstract accessors; a subclass supplies the store behind each.
 */
package com.sysazo.travel.db;

import i1.v_2;

import airport.db.CachedPickupDao;
import airport.db.CollectionRepository;

public abstract class DiskCacheAppDatabase extends v_2 {
    public abstract CachedPickupDao collectionDao();
    public abstract CollectionRepository pickupDao();
}
