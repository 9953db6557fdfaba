/*
 * Supplies the insert SQL and parameter binding for four tables through one adapter class, with
 * kind, fixed at construction, choosing the table. EntityInsertAdapter prepares the statement from
 * createQuery and calls bind with the entity before running it, so the placeholder count must
 * equal the values bind supplies: 5 for certificates, 3 for devSettings and 16 for each routine
 * table. Each statement uses INSERT OR REPLACE, so a row that clashes on a primary key or unique
 * constraint is replaced instead of raising an error.
 */
package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

/**
 * kind chooses the entity type in both bind and createQuery. The two switches must agree, because
 * bind binds values in the order of the column list createQuery returns.
 */
public final class TableInsertAdapter extends EntityInsertAdapter<Object> {

    /**
     * 0 selects certificates, 1 devSettings, 2 onDemandRoutines, and any other value routines, in
     * both switches.
     */
    public final int kind;

    public TableInsertAdapter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    protected final void bind(SQLiteStatement statement, Object entity) {
        // Each case casts entity to its own type, so an entity of the wrong class throws
        // ClassCastException before anything is bound.
        switch(kind) {
            case 0:
                Certificate certificate = (Certificate)entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                // Indices are 1-based; index 1 feeds nullif(?, 0), so a certificate with id 0 is
                // written with a NULL id.
                statement.bindLong(1, certificate.id);
                statement.bindText(2, certificate.name);
                statement.bindText(3, certificate.reward);
                statement.bindText(4, certificate.photoName);
                statement.bindLong(5, certificate.timeStamp);
                // Without this break the certificate case would run on into the dev setting case
                // and fail its cast.
                break;
            case 1:
                DevSetting devSetting = (DevSetting) entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindLong(1, devSetting.id);
                statement.bindText(2, devSetting.key);
                // Flags are stored as 1 or 0, which the reading side turns back into booleans with
                // != 0.
                long tmp = devSetting.value ? 1L : 0L;
                statement.bindLong(3, tmp);
                break;
            case 2:
                OnDemandRoutine onDemandRoutine = (OnDemandRoutine) entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindLong(1, onDemandRoutine.id);
                statement.bindText(2, onDemandRoutine.name);
                statement.bindText(3, onDemandRoutine.type);
                statement.bindText(4, onDemandRoutine.subType);
                // Both flags, and customRoutine at index 16, use the same 1 or 0 encoding.
                long tmp_1 = onDemandRoutine.enabled ? 1L : 0L;
                statement.bindLong(5, tmp_1);
                long tmp_5 = onDemandRoutine.timerEnabled ? 1L : 0L;
                statement.bindLong(6, tmp_5);
                statement.bindLong(7, onDemandRoutine.position);
                statement.bindText(8, onDemandRoutine.uiResultsIconRes);
                statement.bindText(9, onDemandRoutine.uiGirlLayoutRes);
                statement.bindText(10, onDemandRoutine.uiBoyLayoutRes);
                statement.bindText(11, onDemandRoutine.uiSettingsIconRes);
                statement.bindText(12, onDemandRoutine.uiMusicRes);
                statement.bindText(13, onDemandRoutine.uiResultsInterIconRes);
                // Indices 14 and 15 take the long durations unchanged.
                statement.bindLong(14, onDemandRoutine.duration);
                statement.bindLong(15, onDemandRoutine.minimalDuration);
                long tmp_2 = onDemandRoutine.customRoutine ? 1L : 0L;
                statement.bindLong(16, tmp_2);
                break;
            default:
                Routine routine = (Routine)entity;
                Intrinsics.checkNotNullParameter(statement, "statement");
                statement.bindLong(1, routine.id);
                statement.bindText(2, routine.name);
                statement.bindText(3, routine.type);
                statement.bindText(4, routine.subType);
                // Same 1 or 0 encoding and same sixteen positions as the on-demand case.
                long tmp_7 = routine.enabled ? 1L : 0L;
                statement.bindLong(5, tmp_7);
                long tmp_3 = routine.timerEnabled ? 1L : 0L;
                statement.bindLong(6, tmp_3);
                statement.bindLong(7, routine.position);
                statement.bindText(8, routine.uiResultsIconRes);
                statement.bindText(9, routine.uiGirlLayoutRes);
                statement.bindText(10, routine.uiBoyLayoutRes);
                statement.bindText(11, routine.uiSettingsIconRes);
                statement.bindText(12, routine.uiMusicRes);
                statement.bindText(13, routine.uiResultsInterIconRes);
                statement.bindLong(14, routine.duration);
                statement.bindLong(15, routine.minimalDuration);
                long tmp_4 = routine.customRoutine ? 1L : 0L;
                statement.bindLong(16, tmp_4);
        }
    }

    @Override
    protected final String createQuery() {
        return switch (kind) {
            // nullif turns a bound 0 into NULL, so id 0 never reaches the id column as 0, while a
            // nonzero id is written as given.
            case 0 -> "INSERT OR REPLACE INTO `certificates` (`id`,`name`,`reward`,`photoName`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?)";
            // Here id is bound directly, so a setting with id 0 is stored with id 0.
            case 1 -> "INSERT OR REPLACE INTO `devSettings` (`id`,`key`,`value`) VALUES (?,?,?)";
            case 2 -> "INSERT OR REPLACE INTO `onDemandRoutines` (`id`,`name`,`type`,`subType`,`enabled`,`timerEnabled`,`position`,`uiResultsIconRes`,`uiGirlLayoutRes`,`uiBoyLayoutRes`,`uiSettingsIconRes`,`uiMusicRes`,`uiResultsInterIconRes`,`duration`,`minimalDuration`,`customRoutine`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // The default covers every kind other than 0 to 2, matching the default branch in
            // bind.
            default -> "INSERT OR REPLACE INTO `routines` (`id`,`name`,`type`,`subType`,`enabled`,`timerEnabled`,`position`,`uiResultsIconRes`,`uiGirlLayoutRes`,`uiBoyLayoutRes`,`uiSettingsIconRes`,`uiMusicRes`,`uiResultsInterIconRes`,`duration`,`minimalDuration`,`customRoutine`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        };
    }
}
