/*
 * Wraps one insert so it can run later on a connection: opIndex chooses which DAO's insert adapter
 * gets the stored argument, and invoke casts receiver and argument to the types that index expects
 * before passing them on with the connection. Cases 0 and 1 insert one entity, while the other two
 * pass a whole collection.
 */
package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class DaoWriteTask implements Function1<SQLiteConnection, Unit> {

    /**
     * 0 inserts a certificate, 1 a dev setting, 2 a list of on-demand routines, and any other
     * value an ArrayList of routines; receiver and argument must match this, or the casts throw
     * ClassCastException.
     */
    public final int opIndex;

    public final Object receiver;
    public final Object argument;

    public DaoWriteTask(int opIndex, Object receiver, Object argument) {
        this.opIndex = opIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Unit invoke(SQLiteConnection _connection) {
        switch(this.opIndex) {
            case 0:
                CertificateDao certificateDao = (CertificateDao)this.receiver;
                Certificate cert = (Certificate)this.argument;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // The connection is checked for null first, so a null connection throws before the
                // adapter is touched.
                certificateDao.insertAdapter.insert(_connection, cert);
                return Unit.INSTANCE;
            case 1:
                DevSettingDao devSettingDao = (DevSettingDao)this.receiver;
                DevSetting devSetting = (DevSetting)this.argument;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                devSettingDao.insertAdapter.insert(_connection, devSetting);
                return Unit.INSTANCE;
            case 2:
                OnDemandRoutineDao onDemandRoutineDao = (OnDemandRoutineDao)this.receiver;
                List<OnDemandRoutine> list = (List<OnDemandRoutine>)this.argument;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                onDemandRoutineDao.insertAdapter.insert(_connection, list);
                return Unit.INSTANCE;
            default:
                RoutineDao routineDao = (RoutineDao)this.receiver;
                // This branch requires an ArrayList; any other List type throws ClassCastException
                // here.
                ArrayList routines = (ArrayList)this.argument;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                routineDao.insertAdapter.insert(_connection, routines);
                return Unit.INSTANCE;

        }
    }
}
