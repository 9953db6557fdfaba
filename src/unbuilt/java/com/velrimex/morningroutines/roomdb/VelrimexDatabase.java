package com.velrimex.morningroutines.roomdb;

import app.roomdb.schema.CertificateDao;
import app.roomdb.schema.DaoHolder;
import app.roomdb.schema.DevSettingDao;
import app.roomdb.schema.RoutineDao;

import y1.s_2;

/**
 * Database exposing four DAOs. VelrimexDatabase_Impl implements each accessor.
 */
public abstract class VelrimexDatabase extends s_2 {
    public abstract CertificateDao certificateDao();

    public abstract DevSettingDao devSettingDao();

    public abstract DaoHolder daoHolder();

    public abstract RoutineDao routineDao();
}
