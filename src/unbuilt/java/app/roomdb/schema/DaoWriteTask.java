package app.roomdb.schema;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1;

/**
 * opIndex decides both how receiver and argument are cast and what runs. The constructor's three
 * values must be chosen as a matching set, or the casts fail with ClassCastException.
 */
public final class DaoWriteTask implements f9.l_2 {

    public final int opIndex;

    public final Object receiver;
    public final Object argument;

    public DaoWriteTask(int opIndex, Object receiver, Object argument) {
        this.opIndex = opIndex;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object i(Object _connection) {
        switch(this.opIndex) {
            case 0:
                CertificateDao certificateDao = (CertificateDao)this.receiver;
                Certificate cert = (Certificate)this.argument;
                g2.a_2 connection = (g2.a_2)_connection;
                g9.j_2.e("_connection", connection);
                certificateDao.insertAdapter.B(connection, cert);
                return r8.l_2.a;
            case 1:
                DevSettingDao devSettingDao = (DevSettingDao)this.receiver;
                DevSetting devSetting = (DevSetting)this.argument;
                g2.a_2 connection1 = (g2.a_2)_connection;
                g9.j_2.e("_connection", connection1);
                devSettingDao.insertAdapter.B(connection1, devSetting);
                return r8.l_2.a;
            case 2:
                DaoHolder daoHolder = (DaoHolder)this.receiver;
                List<OnDemandRoutine> list = (List<OnDemandRoutine>)this.argument;
                g2.a_2 connection2 = (g2.a_2)_connection;
                g9.j_2.e("_connection", connection2);
                // Case 2 accepts any List, while case 3 casts to ArrayList, so passing another
                // List type there throws ClassCastException.
                daoHolder.insertAdapter.A(connection2, list);
                return r8.l_2.a;
            case 3:
                RoutineDao routineDao = (RoutineDao)this.receiver;
                ArrayList list1 = (ArrayList)this.argument;
                g2.a_2 connection3 = (g2.a_2)_connection;
                g9.j_2.e("_connection", connection3);
                routineDao.insertAdapter.A(connection3, list1);
                return r8.l_2.a;

            // Any opIndex above 3 lands here. In this branch the call argument is cast to
            // Throwable, not to a connection.
            default:
                return HandlerContext.Q((HandlerContext)this.receiver,
                    (HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1)this.argument,
                    (Throwable)_connection);
        }
    }
}
