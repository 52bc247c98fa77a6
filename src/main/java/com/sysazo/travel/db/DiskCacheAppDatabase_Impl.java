/*
 * Gives the database its two stores, its table list and its schema handling. Each accessor builds
 * its store lazily, at most once, and passes this instance to it. The callback built in h creates,
 * drops and checks the CachedPickup and Collection tables. It also forwards each open event to the
 * callbacks in h. The configuration's factory turns the callback into the helper that h returns.
 */
package com.sysazo.travel.db;

import i1.p_2;
import i1.x_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k1.e_2;

import m1.i_2;
import m1.j_2;

import airport.db.CachedPickupDao;
import airport.db.CachedPickupStore;
import airport.db.CollectionRepository;
import airport.db.CollectionStore;

public final class DiskCacheAppDatabase_Impl extends DiskCacheAppDatabase {
  /**
   * Store returned by collectionDao; volatile so a thread that skips the lock still sees a fully
   * built store.
   */
  private volatile CachedPickupDao o;

  private volatile CollectionRepository p;

  @Override
  public CollectionRepository pickupDao() {
    // The first check skips the lock once the store exists; the second check inside the lock stops
    // two threads that both saw null from each building a store.
    if (p != null) {
      return p;
    } else {
      synchronized(this) {
        if(p == null) {
          p = new CollectionStore(this);
        }
        return p;
      }
    }
  }

  @Override
  public CachedPickupDao collectionDao() {
    if (o != null) {
      return o;
    } else {
      synchronized(this) {
        if(o == null) {
          o = new CachedPickupStore(this);
        }
        return o;
      }
    }
  }

  @Override
  protected p_2 g() {
    // Both maps are empty, so only the two table names passed below are tracked, with no shadow
    // tables or views.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new p_2(this, _shadowTablesMap, _viewTables, "CachedPickup","Collection");
  }

  @Override
  protected j_2 h(i1.f_2 configuration) {
    // The callback is built with two hash strings; the first is the same value a writes into
    // room_master_table.
    final x_2 _openCallback = new x_2(configuration, new x_2.b_2(5) {
      @Override
      public void a(i_2 _db) {
        // IF NOT EXISTS lets a run on a database that already has these tables; only id
        // auto-increments, while Collection rows are keyed by their text collectionId.
        _db.q("CREATE TABLE IF NOT EXISTS `CachedPickup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `article` TEXT, `lp` TEXT)");
        _db.q("CREATE TABLE IF NOT EXISTS `Collection` (`collectionId` TEXT NOT NULL, `title` TEXT NOT NULL, `note` TEXT NOT NULL, `myCollection` INTEGER NOT NULL, `shareStatus` TEXT NOT NULL, `count` INTEGER NOT NULL, `spotCodes` TEXT, `updateTime` TEXT, PRIMARY KEY(`collectionId`))");
        _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at id 42, overwriting any earlier hash.
        _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '675e2e87daeccbfcbea27ee021aa6a08')");
      }

      @Override
      public void b(i_2 _db) {
        // Both tables go before the callbacks in h hear of it; h may be null, so it is checked
        // first.
        _db.q("DROP TABLE IF EXISTS `CachedPickup`");
        _db.q("DROP TABLE IF EXISTS `Collection`");
        if (DiskCacheAppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = DiskCacheAppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            DiskCacheAppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(i_2 _db) {
        // Only forwards the database to each registered callback's a.
        if (DiskCacheAppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = DiskCacheAppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            DiskCacheAppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(i_2 _db) {
        // The field is set before v and the callbacks run, so code reached from them can already
        // use this database.
        DiskCacheAppDatabase_Impl.this.a = _db;
        DiskCacheAppDatabase_Impl.this.v(_db);
        if (DiskCacheAppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = DiskCacheAppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            DiskCacheAppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      // Left empty, so this event does nothing extra.
      @Override
      public void e(i_2 _db) {
      }

      @Override
      public void f(i_2 _db) {
        // Only hands the database to k1.b_2.a.
        k1.b_2.a(_db);
      }

      @Override
      public x_2.c_2 g(i_2 _db) {
        // Builds the expected shape of each table and compares it with what e_2.a reads from the
        // live database. The first mismatch returns false with an Expected/Found message, so if
        // CachedPickup lacks lp, Collection is never checked. Only a full match returns true with
        // a null message.
        final HashMap<String, e_2.a_2> _columnsCachedPickup = new HashMap<String, e_2.a_2>(4);
        // The third argument follows NOT NULL and the fourth the primary key position, as in the
        // CREATE statement: id gets true and 1, while type, article and lp get false and 0.
        _columnsCachedPickup.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCachedPickup.put("type", new e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsCachedPickup.put("article", new e_2.a_2("article", "TEXT", false, 0, null, 1));
        _columnsCachedPickup.put("lp", new e_2.a_2("lp", "TEXT", false, 0, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices.
        final HashSet<e_2.c_2> _foreignKeysCachedPickup = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesCachedPickup = new HashSet<e_2.e_3>(0);
        final e_2 _infoCachedPickup = new e_2("CachedPickup", _columnsCachedPickup, _foreignKeysCachedPickup, _indicesCachedPickup);
        final e_2 _existingCachedPickup = e_2.a(_db, "CachedPickup");
        if (! _infoCachedPickup.equals(_existingCachedPickup)) {
          return new x_2.c_2(false, "CachedPickup(com.sysazo.travel.data.entity.cache.CachedPickup).\n"
                  + " Expected:\n" + _infoCachedPickup + "\n"
                  + " Found:\n" + _existingCachedPickup);
        }
        final HashMap<String, e_2.a_2> _columnsCollection = new HashMap<String, e_2.a_2>(8);
        // collectionId is the primary key, so it alone gets position 1; the other NOT NULL columns
        // get true and 0.
        _columnsCollection.put("collectionId", new e_2.a_2("collectionId", "TEXT", true, 1, null, 1));
        _columnsCollection.put("title", new e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsCollection.put("note", new e_2.a_2("note", "TEXT", true, 0, null, 1));
        _columnsCollection.put("myCollection", new e_2.a_2("myCollection", "INTEGER", true, 0, null, 1));
        _columnsCollection.put("shareStatus", new e_2.a_2("shareStatus", "TEXT", true, 0, null, 1));
        _columnsCollection.put("count", new e_2.a_2("count", "INTEGER", true, 0, null, 1));
        // spotCodes and updateTime are the only Collection columns declared without NOT NULL,
        // hence false.
        _columnsCollection.put("spotCodes", new e_2.a_2("spotCodes", "TEXT", false, 0, null, 1));
        _columnsCollection.put("updateTime", new e_2.a_2("updateTime", "TEXT", false, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysCollection = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesCollection = new HashSet<e_2.e_3>(0);
        final e_2 _infoCollection = new e_2("Collection", _columnsCollection, _foreignKeysCollection, _indicesCollection);
        final e_2 _existingCollection = e_2.a(_db, "Collection");
        if (! _infoCollection.equals(_existingCollection)) {
          return new x_2.c_2(false, "Collection(com.sysazo.travel.data.server.contents.collection.Collection).\n"
                  + " Expected:\n" + _infoCollection + "\n"
                  + " Found:\n" + _existingCollection);
        }
        return new x_2.c_2(true, null);
      }
    }, "675e2e87daeccbfcbea27ee021aa6a08", "496b31a66af18fa78999d2081928ac8a");
    // Combines fields a and b of the configuration with the open callback, then lets
    // configuration.c build the helper from that.
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
    final j_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<j1.b_2> j(
          Map<Class<? extends j1.a_2>, j1.a_2> autoMigrationSpecsMap) {
    // Declares no automatic migrations; the spec map is ignored and the list is always empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends j1.a_2>> o() {
    // Empty because no auto-migration spec classes are declared.
    final Set<Class<? extends j1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends j1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    // One entry for each store interface, keyed by the interface and holding the converter list
    // its implementing class reports.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CachedPickupDao.class, CachedPickupStore.getRequiredConverters());
    _typeConvertersMap.put(CollectionRepository.class, CollectionStore.getRequiredConverters());
    return _typeConvertersMap;
  }
}
