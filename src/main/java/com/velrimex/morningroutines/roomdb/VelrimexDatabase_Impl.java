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

import r8.j_2;

import s8.q_2;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

/**
 * Each DAO accessor reads a lazy holder built in the constructor.
 */
public final class VelrimexDatabase_Impl extends VelrimexDatabase {
    public final j_2 devSettingDaoLazy;
    public final j_2 routineDaoLazy;
    public final j_2 onDemandRoutineDaoLazy;
    public final j_2 certificateDaoLazy;

    public VelrimexDatabase_Impl() {
        // Initialize lazy delegates for the DAOs
       DaoProvider devSettingDaoProvider = new DaoProvider(this, 0);
        this.devSettingDaoLazy = new j_2(devSettingDaoProvider);

        DaoProvider routineDaoProvider= new DaoProvider(this, 1);
        this.routineDaoLazy = new j_2(routineDaoProvider);

        DaoProvider onDemandRoutineDaoProvider= new DaoProvider(this, 2);
        this.onDemandRoutineDaoLazy = new j_2(onDemandRoutineDaoProvider);

        DaoProvider certificateDaoProvider= new DaoProvider(this, 3);
        this.certificateDaoLazy = new j_2(certificateDaoProvider);
    }

    @Override
    public final List createAutoMigrations(Map linkedHashMap) {
        // Returns a new empty list whatever map is passed in.
        return new ArrayList();
    }

    // Tracks the database's tables
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // The four table names are devSettings, routines, onDemandRoutines and certificates. Both
        // maps passed with them are empty.
        return new InvalidationTracker(this, linkedHashMap, linkedHashMap2, "devSettings", "routines", "onDemandRoutines", "certificates");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new VelrimexOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        // Returns a new empty set on each call.
        return new LinkedHashSet<>();
    }

    // Maps each DAO class to the same shared value
    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        // The LinkedHashMap keeps insertion order: DevSettingDao, RoutineDao, OnDemandRoutineDao,
        // CertificateDao.
        LinkedHashMap linkedHashMap = new LinkedHashMap();

         List noopCallback = q_2.p;

        linkedHashMap.put(Reflection.getOrCreateKotlinClass(DevSettingDao.class), noopCallback);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(RoutineDao.class), noopCallback);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(OnDemandRoutineDao.class), noopCallback);
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(CertificateDao.class), noopCallback);

        return linkedHashMap;
    }

    @Override
    public final void clearAllTables() {
        performClear(false, "devSettings", "routines", "onDemandRoutines", "certificates");
    }

    // The open delegate's onOpen reaches the protected tracker set-up through here.
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final CertificateDao certificateDao() {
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
