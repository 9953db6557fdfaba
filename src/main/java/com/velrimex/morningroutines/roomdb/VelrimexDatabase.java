package com.velrimex.morningroutines.roomdb;

import app.roomdb.schema.CertificateDao;
import app.roomdb.schema.OnDemandRoutineDao;
import app.roomdb.schema.DevSettingDao;
import app.roomdb.schema.RoutineDao;

import androidx.room.RoomDatabase;

/**
 * Database exposing four DAOs. VelrimexDatabase_Impl implements each accessor.
 */
public abstract class VelrimexDatabase extends RoomDatabase {
    // The database file's name (Room.databaseBuilder(context, VelrimexDatabase.class, NAME)).
    public static final String NAME = "morning_routines.db";

    public abstract CertificateDao certificateDao();

    public abstract DevSettingDao devSettingDao();

    public abstract OnDemandRoutineDao onDemandRoutineDao();

    public abstract RoutineDao routineDao();
}
