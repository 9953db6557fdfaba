/*
 * Room's concrete database, which creates each DAO on first use and tells Room which tables exist.
 * The constructor sets up one lazy holder per DAO, each keyed by a DaoProvider index, and each
 * accessor casts the value that holder builds. The invalidation tracker and clearAllTables name
 * the same four tables in the same order, so a new table must be added to both. Opening is handed
 * to a VelrimexOpenDelegate that receives this instance.
 */
package com.velrimex.morningroutines.roomdb;

import kotlin.jvm.internal.Reflection;
import app.roomdb.schema.CertificateDao;
import app.roomdb.schema.OnDemandRoutineDao;
import app.roomdb.schema.DaoProvider;
import app.roomdb.schema.DevSettingDao;
import app.roomdb.schema.VelrimexOpenDelegate;
import app.roomdb.schema.RoutineDao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

public final class VelrimexDatabase_Impl extends VelrimexDatabase {
    public final Lazy devSettingDaoLazy;
    public final Lazy routineDaoLazy;
    public final Lazy onDemandRoutineDaoLazy;
    public final Lazy certificateDaoLazy;

    public VelrimexDatabase_Impl() {
        // Initialize lazy delegates for the DAOs
        this.devSettingDaoLazy = LazyKt.lazy(new DaoProvider(this, 0));
        this.routineDaoLazy = LazyKt.lazy(new DaoProvider(this, 1));
        this.onDemandRoutineDaoLazy = LazyKt.lazy(new DaoProvider(this, 2));
        this.certificateDaoLazy = LazyKt.lazy(new DaoProvider(this, 3));
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        // There are no auto-migrations; each call returns a new empty list.
        return new ArrayList();
    }

    // Tracks the database's tables
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap shadowTablesMap = new LinkedHashMap();
        LinkedHashMap viewTables = new LinkedHashMap();
        // No shadow tables or views are registered, so observers are tracked only against these
        // four table names.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "devSettings", "routines", "onDemandRoutines", "certificates");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new VelrimexOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    // Maps each DAO class to its type converters, none for any of them
    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        // The LinkedHashMap keeps insertion order: DevSettingDao, RoutineDao, OnDemandRoutineDao,
        // CertificateDao.
        LinkedHashMap typeConverters = new LinkedHashMap();

        // This one empty list is shared by all four entries.
        List noConverters = CollectionsKt.emptyList();

        typeConverters.put(Reflection.getOrCreateKotlinClass(DevSettingDao.class), noConverters);
        typeConverters.put(Reflection.getOrCreateKotlinClass(RoutineDao.class), noConverters);
        typeConverters.put(Reflection.getOrCreateKotlinClass(OnDemandRoutineDao.class), noConverters);
        typeConverters.put(Reflection.getOrCreateKotlinClass(CertificateDao.class), noConverters);

        return typeConverters;
    }

    @Override
    public final void clearAllTables() {
        // false is Room's hasForeignKeys argument. The table list matches the one given to the
        // invalidation tracker.
        performClear(false, "devSettings", "routines", "onDemandRoutines", "certificates");
    }

    // The open delegate's onOpen reaches the protected tracker set-up through here.
    public final void initInvalidationTracker(SQLiteConnection connection) {
        // Passes the connection on unchanged to RoomDatabase's own tracker setup.
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final CertificateDao certificateDao() {
        // The first call runs the DaoProvider with index 3; later calls return the cached DAO.
        return (CertificateDao)this.certificateDaoLazy.getValue();
    }
    @Override
    public final DevSettingDao devSettingDao() {
        return (DevSettingDao) this.devSettingDaoLazy.getValue();
    }
    @Override
    public final OnDemandRoutineDao onDemandRoutineDao() {
        return (OnDemandRoutineDao) this.onDemandRoutineDaoLazy.getValue();
    }
    @Override
    public final RoutineDao routineDao() {
        return (RoutineDao)this.routineDaoLazy.getValue();
    }
}
