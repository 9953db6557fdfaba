package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * kind chooses the entity type in both bind and createQuery. The two switches must agree, because
 * bind binds values in the order of the column list createQuery returns.
 */
public final class TableInsertAdapter extends EntityInsertAdapter<Object> {

    public final int kind;

    public TableInsertAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    protected final void bind(SQLiteStatement _statement, Object entity) {
        g2.c_2 statement = new g2.c_2(_statement);
        switch(kind) {
            case 0:
                Certificate certificate = (Certificate)entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                // The id is bound unchanged. The nullif in the certificates SQL is what turns 0
                // into NULL.
                statement.g(0x1, (long)certificate.id);
                statement.A(0x2, certificate.name);
                statement.A(0x3, certificate.reward);
                statement.A(0x4, certificate.photoName);
                statement.g(0x5, certificate.timeStamp);
                break;
            case 1:
                DevSetting devSetting = (DevSetting) entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.g(1, (long) devSetting.id);
                statement.A(2, devSetting.key);
                // true is stored as 1 and false as 0, which the readers in ConfigQueries turn back
                // with a nonzero test.
                long tmp = devSetting.value ? 1L : 0L;
                statement.g(3, tmp);
                break;
            case 2:
                OnDemandRoutine onDemandRoutine = (OnDemandRoutine) entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.g(1, (long) onDemandRoutine.id);
                statement.A(2, onDemandRoutine.name);
                statement.A(3, onDemandRoutine.type);
                statement.A(4, onDemandRoutine.subType);
                long tmp_1 = onDemandRoutine.enabled ? 1L : 0L;
                statement.g(5, tmp_1);
                long tmp_5 = onDemandRoutine.timerEnabled ? 1L : 0L;
                statement.g(6, tmp_5);
                statement.g(7, (long) onDemandRoutine.position);
                statement.A(8, onDemandRoutine.uiResultsIconRes);
                statement.A(9, onDemandRoutine.uiGirlLayoutRes);
                statement.A(10, onDemandRoutine.uiBoyLayoutRes);
                statement.A(11, onDemandRoutine.uiSettingsIconRes);
                statement.A(12, onDemandRoutine.uiMusicRes);
                statement.A(13, onDemandRoutine.uiResultsInterIconRes);
                statement.g(14, onDemandRoutine.duration);
                statement.g(15, onDemandRoutine.minimalDuration);
                long tmp_2 = onDemandRoutine.customRoutine ? 1L : 0L;
                statement.g(16, tmp_2);
                break;
            // Any kind other than 0, 1 or 2 binds as a Routine, so an unexpected kind with another
            // entity fails with ClassCastException.
            default:
                Routine routine = (Routine)entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.g(1, (long)routine.id);
                statement.A(2, routine.name);
                statement.A(3, routine.type);
                statement.A(4, routine.subType);
                long tmp_7 = routine.enabled ? 1L : 0L;
                statement.g(5, tmp_7);
                long tmp_3 = routine.timerEnabled ? 1L : 0L;
                statement.g(6, tmp_3);
                statement.g(7, (long)routine.position);
                statement.A(8, routine.uiResultsIconRes);
                statement.A(9, routine.uiGirlLayoutRes);
                statement.A(10, routine.uiBoyLayoutRes);
                statement.A(11, routine.uiSettingsIconRes);
                statement.A(12, routine.uiMusicRes);
                statement.A(13, routine.uiResultsInterIconRes);
                statement.g(14, routine.duration);
                statement.g(15, routine.minimalDuration);
                long tmp_4 = routine.customRoutine ? 1L : 0L;
                statement.g(16, tmp_4);
        }
    }

    @Override
    protected final String createQuery() {
        return switch (kind) {
            // nullif(?, 0) stores an id of 0 as NULL; the other tables store 0 as given. INSERT OR
            // REPLACE removes a row whose unique key conflicts and inserts the new one instead of
            // failing.
            case 0 -> "INSERT OR REPLACE INTO `certificates` (`id`,`name`,`reward`,`photoName`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?)";
            case 1 -> "INSERT OR REPLACE INTO `devSettings` (`id`,`key`,`value`) VALUES (?,?,?)";
            case 2 -> "INSERT OR REPLACE INTO `onDemandRoutines` (`id`,`name`,`type`,`subType`,`enabled`,`timerEnabled`,`position`,`uiResultsIconRes`,`uiGirlLayoutRes`,`uiBoyLayoutRes`,`uiSettingsIconRes`,`uiMusicRes`,`uiResultsInterIconRes`,`duration`,`minimalDuration`,`customRoutine`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default -> "INSERT OR REPLACE INTO `routines` (`id`,`name`,`type`,`subType`,`enabled`,`timerEnabled`,`position`,`uiResultsIconRes`,`uiGirlLayoutRes`,`uiBoyLayoutRes`,`uiSettingsIconRes`,`uiMusicRes`,`uiResultsInterIconRes`,`duration`,`minimalDuration`,`customRoutine`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        };
    }
}
