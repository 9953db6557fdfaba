/*
 * Turns a fixed query number into one SQL statement run on the given SQLiteConnection, and maps
 * the result rows onto Certificate, DevSetting, OnDemandRoutine or Routine objects; one branch
 * instead deletes every routine. Every branch follows the same path: check the connection, prepare
 * the statement, resolve column positions by name, step through rows converting values, return,
 * and close the statement in a finally block. invoke returns Object, so the caller must cast to
 * what its queryId yields: a Certificate or null, a List, or Unit. The only state is the queryId
 * set at construction, so invoking an instance again reruns the same statement.
 */
package app.roomdb.schema;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * One Function1 implementation serving eight queries on Room's connection; queryId picks the
 * branch.
 */
public final class ConfigQueries implements Function1<SQLiteConnection, Object> {

    /**
     * 0 gives the newest certificate, 1 all certificates, 2 all dev settings, 3 all on-demand
     * routines, 4 deletes all routines, 5 all routines, 6 morning routines, and any other value
     * the evening routines.
     */
    public final int queryId;

    /**
     * Any int is accepted with no range check, so a wrong value shows up only as a different query
     * being run.
     */
    public ConfigQueries(int queryId) {
        this.queryId = queryId;
    }

    /**
     * Only this call's own statement is prepared and closed here; the connection is neither opened
     * nor closed, so the caller owns it and any transaction around it.
     */
    @Override
    public final Object invoke(SQLiteConnection _connection) {
        // The catch encloses the whole switch, so it sees exceptions from every branch, including
        // the null check on the connection.
        try {
            // Each case returns from inside its try block, so no branch falls through into the
            // next, and the taken branch's finally runs before the value leaves.
            switch(this.queryId) {
                case 0:
                    // The null check comes before prepare, so a null connection throws before any
                    // statement exists.
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // The subquery yields the largest timeStamp; on an empty table it yields NULL,
                    // and timeStamp=NULL matches no row, so the branch returns null instead of
                    // throwing.
                    final String _sql = "SELECT * FROM certificates WHERE timeStamp=(SELECT Max(timeStamp) FROM certificates)";
                    // The statement is prepared anew on every call; nothing is cached between
                    // invocations.
                    final SQLiteStatement _stmt = _connection.prepare(_sql);
                    try {
                        // A missing column makes getColumnIndexOrThrow throw here, before any
                        // step, and the finally still closes the statement.
                        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                        final int _columnIndexOfReward = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reward");
                        final int _columnIndexOfPhotoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "photoName");
                        final int _columnIndexOfTimeStamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeStamp");
                        final Certificate _result;
                        // Only one step is taken: if two certificates share the largest timeStamp,
                        // whichever row SQLite returns first wins, since no ORDER BY decides
                        // between them.
                        if (_stmt.step()) {
                            final int _tmpId;
                            // id is read as a long and cast to int, so a stored 2147483648 becomes
                            // -2147483648.
                            _tmpId = (int)(_stmt.getLong(_columnIndexOfId));
                            final String _tmpName;
                            _tmpName = _stmt.getText(_columnIndexOfName);
                            final String _tmpReward;
                            _tmpReward = _stmt.getText(_columnIndexOfReward);
                            final String _tmpPhotoName;
                            _tmpPhotoName = _stmt.getText(_columnIndexOfPhotoName);
                            final long _tmpTimeStamp;
                            // timeStamp keeps the full long, so unlike id it loses no range.
                            _tmpTimeStamp = _stmt.getLong(_columnIndexOfTimeStamp);
                            _result = new Certificate(_tmpId,_tmpName,_tmpReward,_tmpPhotoName,_tmpTimeStamp);
                        } else {
                            // null stands for an empty table here; a caller must test for it
                            // before using the result.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // Closing in finally releases the statement on both the return path and
                        // the exception path.
                        _stmt.close();
                    }

                case 1:
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // No WHERE and no ORDER BY, so the list holds every certificate in whatever
                    // order SQLite scans the table.
                    final String _sql_1 = "SELECT * FROM certificates";
                    final SQLiteStatement _stmt_1 = _connection.prepare(_sql_1);
                    try {
                        // Column lookups run once per call, outside the loop, so each row costs
                        // only the getter calls.
                        final int _columnIndexOfId_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "id");
                        final int _columnIndexOfName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "name");
                        final int _columnIndexOfReward_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "reward");
                        final int _columnIndexOfPhotoName_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "photoName");
                        final int _columnIndexOfTimeStamp_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_1, "timeStamp");
                        // The list starts empty and is returned as is when the table has no rows,
                        // so callers get an empty list rather than null.
                        final List<Certificate> _result_1 = new ArrayList<Certificate>();
                        // step returns false after the last row, ending the loop; each true step
                        // yields one new Certificate.
                        while (_stmt_1.step()) {
                            final Certificate _item;
                            final int _tmpId_1;
                            // Same long-to-int narrowing as in case 0, so ids beyond the int range
                            // wrap.
                            _tmpId_1 = (int)(_stmt_1.getLong(_columnIndexOfId_1));
                            final String _tmpName_1;
                            _tmpName_1 = _stmt_1.getText(_columnIndexOfName_1);
                            final String _tmpReward_1;
                            _tmpReward_1 = _stmt_1.getText(_columnIndexOfReward_1);
                            final String _tmpPhotoName_1;
                            _tmpPhotoName_1 = _stmt_1.getText(_columnIndexOfPhotoName_1);
                            final long _tmpTimeStamp_1;
                            _tmpTimeStamp_1 = _stmt_1.getLong(_columnIndexOfTimeStamp_1);
                            _item = new Certificate(_tmpId_1,_tmpName_1,_tmpReward_1,_tmpPhotoName_1,_tmpTimeStamp_1);
                            // Rows are appended in step order, so list positions follow the order
                            // the rows came back.
                            _result_1.add(_item);
                        }
                        // The caller receives a fresh ArrayList built by this call and can change
                        // it without touching the database.
                        return _result_1;
                    } finally {
                        _stmt_1.close();
                    }

                case 2:
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Reads the whole devSettings table; with no rows the result is an empty list.
                    final String _sql_2 = "SELECT * FROM devSettings";
                    final SQLiteStatement _stmt_2 = _connection.prepare(_sql_2);
                    try {
                        final int _columnIndexOfId_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "id");
                        // key and value are found by name, so their position in the table does not
                        // matter to this branch.
                        final int _columnIndexOfKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "key");
                        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_2, "value");
                        final List<DevSetting> _result_2 = new ArrayList<DevSetting>();
                        // One DevSetting per row, in the order SQLite returns them, with no
                        // ordering by key.
                        while (_stmt_2.step()) {
                            final DevSetting _item_1;
                            final int _tmpId_2;
                            _tmpId_2 = (int)(_stmt_2.getLong(_columnIndexOfId_2));
                            final String _tmpKey;
                            _tmpKey = _stmt_2.getText(_columnIndexOfKey);
                            final boolean _tmpValue;
                            final int _tmp;
                            // value is narrowed to int before the comparison, which keeps the low
                            // 32 bits, so a stored 4294967296 reads as 0 and thus as false.
                            _tmp = (int)(_stmt_2.getLong(_columnIndexOfValue));
                            // Any nonzero number counts as true: 1, 2 and -1 all give true, and
                            // only 0 gives false.
                            _tmpValue = _tmp != 0;
                            // Values go to the constructor as id, key, value, matching its
                            // parameter order.
                            _item_1 = new DevSetting(_tmpId_2,_tmpKey,_tmpValue);
                            _result_2.add(_item_1);
                        }
                        return _result_2;
                    } finally {
                        _stmt_2.close();
                    }

                case 3:
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Reads every on-demand routine; the sixteen columns are the same set the
                    // routines branches read.
                    final String _sql_3 = "SELECT * FROM onDemandRoutines";
                    final SQLiteStatement _stmt_3 = _connection.prepare(_sql_3);
                    try {
                        // All sixteen lookups run before the first step, so renaming any one
                        // column in the table makes this branch throw before it returns anything.
                        final int _columnIndexOfId_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "id");
                        final int _columnIndexOfName_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "name");
                        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "type");
                        final int _columnIndexOfSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "subType");
                        final int _columnIndexOfEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "enabled");
                        final int _columnIndexOfTimerEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "timerEnabled");
                        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "position");
                        final int _columnIndexOfUiResultsIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "uiResultsIconRes");
                        final int _columnIndexOfUiGirlLayoutRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "uiGirlLayoutRes");
                        final int _columnIndexOfUiBoyLayoutRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "uiBoyLayoutRes");
                        final int _columnIndexOfUiSettingsIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "uiSettingsIconRes");
                        final int _columnIndexOfUiMusicRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "uiMusicRes");
                        final int _columnIndexOfUiResultsInterIconRes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "uiResultsInterIconRes");
                        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "duration");
                        final int _columnIndexOfMinimalDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "minimalDuration");
                        final int _columnIndexOfCustomRoutine = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_3, "customRoutine");
                        final List<OnDemandRoutine> _result_3 = new ArrayList<OnDemandRoutine>();
                        while (_stmt_3.step()) {
                            final OnDemandRoutine _item_2;
                            final int _tmpId_3;
                            // id and position are the two columns narrowed from long to int;
                            // duration and minimalDuration stay long.
                            _tmpId_3 = (int)(_stmt_3.getLong(_columnIndexOfId_3));
                            final String _tmpName_2;
                            _tmpName_2 = _stmt_3.getText(_columnIndexOfName_2);
                            final String _tmpType;
                            _tmpType = _stmt_3.getText(_columnIndexOfType);
                            final String _tmpSubType;
                            _tmpSubType = _stmt_3.getText(_columnIndexOfSubType);
                            final boolean _tmpEnabled;
                            final int _tmp_1;
                            // enabled, timerEnabled and customRoutine share one path, long to int
                            // to boolean, where only 0 becomes false.
                            _tmp_1 = (int)(_stmt_3.getLong(_columnIndexOfEnabled));
                            _tmpEnabled = _tmp_1 != 0;
                            final boolean _tmpTimerEnabled;
                            final int _tmp_2;
                            _tmp_2 = (int)(_stmt_3.getLong(_columnIndexOfTimerEnabled));
                            _tmpTimerEnabled = _tmp_2 != 0;
                            final int _tmpPosition;
                            // As with id, a position past Integer.MAX_VALUE wraps to a negative
                            // number.
                            _tmpPosition = (int)(_stmt_3.getLong(_columnIndexOfPosition));
                            final String _tmpUiResultsIconRes;
                            _tmpUiResultsIconRes = _stmt_3.getText(_columnIndexOfUiResultsIconRes);
                            final String _tmpUiGirlLayoutRes;
                            _tmpUiGirlLayoutRes = _stmt_3.getText(_columnIndexOfUiGirlLayoutRes);
                            final String _tmpUiBoyLayoutRes;
                            _tmpUiBoyLayoutRes = _stmt_3.getText(_columnIndexOfUiBoyLayoutRes);
                            final String _tmpUiSettingsIconRes;
                            _tmpUiSettingsIconRes = _stmt_3.getText(_columnIndexOfUiSettingsIconRes);
                            final String _tmpUiMusicRes;
                            _tmpUiMusicRes = _stmt_3.getText(_columnIndexOfUiMusicRes);
                            final String _tmpUiResultsInterIconRes;
                            _tmpUiResultsInterIconRes = _stmt_3.getText(_columnIndexOfUiResultsInterIconRes);
                            final long _tmpDuration;
                            // duration and minimalDuration are kept as long with no narrowing, so
                            // large values pass through intact.
                            _tmpDuration = _stmt_3.getLong(_columnIndexOfDuration);
                            final long _tmpMinimalDuration;
                            _tmpMinimalDuration = _stmt_3.getLong(_columnIndexOfMinimalDuration);
                            final boolean _tmpCustomRoutine;
                            final int _tmp_3;
                            _tmp_3 = (int)(_stmt_3.getLong(_columnIndexOfCustomRoutine));
                            _tmpCustomRoutine = _tmp_3 != 0;
                            // The six ui string values share one type, so swapping any two
                            // arguments here compiles and silently moves each value into the
                            // other's field.
                            _item_2 = new OnDemandRoutine(_tmpId_3,_tmpName_2,_tmpType,_tmpSubType,_tmpEnabled,_tmpTimerEnabled,
                                _tmpPosition,_tmpUiResultsIconRes,_tmpUiGirlLayoutRes,_tmpUiBoyLayoutRes,_tmpUiSettingsIconRes,_tmpUiMusicRes,
                                _tmpUiResultsInterIconRes,_tmpDuration,_tmpMinimalDuration,_tmpCustomRoutine);
                            _result_3.add(_item_2);
                        }
                        // An empty onDemandRoutines table gives an empty list.
                        return _result_3;
                    } finally {
                        _stmt_3.close();
                    }

                case 4:
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // With no WHERE, every routine row goes; on an empty table nothing changes and
                    // the branch still returns Unit.
                    final String _sql_4 = "DELETE FROM routines";
                    final SQLiteStatement _stmt_4 = _connection.prepare(_sql_4);
                    try {
                        // A single step executes the delete; it yields no rows, so nothing is read
                        // back.
                        _stmt_4.step();
                        // Unit stands in for "no result" so this branch fits invoke's Object
                        // return like the others.
                        return Unit.INSTANCE;
                    } finally {
                        _stmt_4.close();
                    }

                case 5:
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Reads every routine regardless of type; case 6 and the default narrow the
                    // same table with a WHERE on type.
                    final String _sql_5 = "SELECT * FROM routines";
                    final SQLiteStatement _stmt_5 = _connection.prepare(_sql_5);
                    try {
                        // The same sixteen column names as the on-demand branch, resolved here
                        // against routines.
                        final int _columnIndexOfId_4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "id");
                        final int _columnIndexOfName_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "name");
                        final int _columnIndexOfType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "type");
                        final int _columnIndexOfSubType_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "subType");
                        final int _columnIndexOfEnabled_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "enabled");
                        final int _columnIndexOfTimerEnabled_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "timerEnabled");
                        final int _columnIndexOfPosition_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "position");
                        final int _columnIndexOfUiResultsIconRes_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "uiResultsIconRes");
                        final int _columnIndexOfUiGirlLayoutRes_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "uiGirlLayoutRes");
                        final int _columnIndexOfUiBoyLayoutRes_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "uiBoyLayoutRes");
                        final int _columnIndexOfUiSettingsIconRes_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "uiSettingsIconRes");
                        final int _columnIndexOfUiMusicRes_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "uiMusicRes");
                        final int _columnIndexOfUiResultsInterIconRes_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "uiResultsInterIconRes");
                        final int _columnIndexOfDuration_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "duration");
                        final int _columnIndexOfMinimalDuration_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "minimalDuration");
                        final int _columnIndexOfCustomRoutine_1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_5, "customRoutine");
                        final List<Routine> _result_4 = new ArrayList<Routine>();
                        // The loop ends when step returns false, so an empty table gives an empty
                        // list.
                        while (_stmt_5.step()) {
                            final Routine _item_3;
                            final int _tmpId_4;
                            // Narrowed from long like the other ids, so out-of-range values wrap.
                            _tmpId_4 = (int)(_stmt_5.getLong(_columnIndexOfId_4));
                            final String _tmpName_3;
                            _tmpName_3 = _stmt_5.getText(_columnIndexOfName_3);
                            final String _tmpType_1;
                            _tmpType_1 = _stmt_5.getText(_columnIndexOfType_1);
                            final String _tmpSubType_1;
                            _tmpSubType_1 = _stmt_5.getText(_columnIndexOfSubType_1);
                            final boolean _tmpEnabled_1;
                            final int _tmp_4;
                            // Flag columns become booleans with only 0 as false, as in the
                            // on-demand branch.
                            _tmp_4 = (int)(_stmt_5.getLong(_columnIndexOfEnabled_1));
                            _tmpEnabled_1 = _tmp_4 != 0;
                            final boolean _tmpTimerEnabled_1;
                            final int _tmp_5;
                            _tmp_5 = (int)(_stmt_5.getLong(_columnIndexOfTimerEnabled_1));
                            _tmpTimerEnabled_1 = _tmp_5 != 0;
                            final int _tmpPosition_1;
                            _tmpPosition_1 = (int)(_stmt_5.getLong(_columnIndexOfPosition_1));
                            final String _tmpUiResultsIconRes_1;
                            _tmpUiResultsIconRes_1 = _stmt_5.getText(_columnIndexOfUiResultsIconRes_1);
                            final String _tmpUiGirlLayoutRes_1;
                            _tmpUiGirlLayoutRes_1 = _stmt_5.getText(_columnIndexOfUiGirlLayoutRes_1);
                            final String _tmpUiBoyLayoutRes_1;
                            _tmpUiBoyLayoutRes_1 = _stmt_5.getText(_columnIndexOfUiBoyLayoutRes_1);
                            final String _tmpUiSettingsIconRes_1;
                            _tmpUiSettingsIconRes_1 = _stmt_5.getText(_columnIndexOfUiSettingsIconRes_1);
                            final String _tmpUiMusicRes_1;
                            _tmpUiMusicRes_1 = _stmt_5.getText(_columnIndexOfUiMusicRes_1);
                            final String _tmpUiResultsInterIconRes_1;
                            _tmpUiResultsInterIconRes_1 = _stmt_5.getText(_columnIndexOfUiResultsInterIconRes_1);
                            final long _tmpDuration_1;
                            // Durations are read as long and passed on unchanged.
                            _tmpDuration_1 = _stmt_5.getLong(_columnIndexOfDuration_1);
                            final long _tmpMinimalDuration_1;
                            _tmpMinimalDuration_1 = _stmt_5.getLong(_columnIndexOfMinimalDuration_1);
                            final boolean _tmpCustomRoutine_1;
                            final int _tmp_6;
                            _tmp_6 = (int)(_stmt_5.getLong(_columnIndexOfCustomRoutine_1));
                            _tmpCustomRoutine_1 = _tmp_6 != 0;
                            // Same argument order as the on-demand branch; the String parameters
                            // can be swapped without any error.
                            _item_3 = new Routine(_tmpId_4,_tmpName_3,_tmpType_1,_tmpSubType_1,_tmpEnabled_1,_tmpTimerEnabled_1,
                                _tmpPosition_1,_tmpUiResultsIconRes_1,_tmpUiGirlLayoutRes_1,_tmpUiBoyLayoutRes_1,_tmpUiSettingsIconRes_1,
                                _tmpUiMusicRes_1,_tmpUiResultsInterIconRes_1,_tmpDuration_1,_tmpMinimalDuration_1,_tmpCustomRoutine_1);
                            _result_4.add(_item_3);
                        }
                        // The list is built by this call and owned by the caller.
                        return _result_4;
                    } finally {
                        _stmt_5.close();
                    }

                case 6:
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // With no % or _ this LIKE acts as an equality test, but SQLite's LIKE ignores
                    // ASCII case by default, so a type of 'Morning' or 'MORNING' matches too,
                    // while one with extra spaces does not.
                    final String _sql_6 = "SELECT * FROM routines WHERE type LIKE 'morning'";
                    final SQLiteStatement _stmt_6 = _connection.prepare(_sql_6);
                    try {
                        // Columns are resolved exactly as in case 5, so both branches fail the
                        // same way if the schema changes.
                        final int _columnIndexOfId_5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "id");
                        final int _columnIndexOfName_4 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "name");
                        final int _columnIndexOfType_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "type");
                        final int _columnIndexOfSubType_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "subType");
                        final int _columnIndexOfEnabled_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "enabled");
                        final int _columnIndexOfTimerEnabled_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "timerEnabled");
                        final int _columnIndexOfPosition_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "position");
                        final int _columnIndexOfUiResultsIconRes_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "uiResultsIconRes");
                        final int _columnIndexOfUiGirlLayoutRes_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "uiGirlLayoutRes");
                        final int _columnIndexOfUiBoyLayoutRes_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "uiBoyLayoutRes");
                        final int _columnIndexOfUiSettingsIconRes_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "uiSettingsIconRes");
                        final int _columnIndexOfUiMusicRes_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "uiMusicRes");
                        final int _columnIndexOfUiResultsInterIconRes_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "uiResultsInterIconRes");
                        final int _columnIndexOfDuration_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "duration");
                        final int _columnIndexOfMinimalDuration_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "minimalDuration");
                        final int _columnIndexOfCustomRoutine_2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_6, "customRoutine");
                        final List<Routine> _result_5 = new ArrayList<Routine>();
                        // Only rows whose type passed the LIKE filter reach this loop.
                        while (_stmt_6.step()) {
                            final Routine _item_4;
                            final int _tmpId_5;
                            _tmpId_5 = (int)(_stmt_6.getLong(_columnIndexOfId_5));
                            final String _tmpName_4;
                            _tmpName_4 = _stmt_6.getText(_columnIndexOfName_4);
                            final String _tmpType_2;
                            _tmpType_2 = _stmt_6.getText(_columnIndexOfType_2);
                            final String _tmpSubType_2;
                            _tmpSubType_2 = _stmt_6.getText(_columnIndexOfSubType_2);
                            final boolean _tmpEnabled_2;
                            final int _tmp_7;
                            _tmp_7 = (int)(_stmt_6.getLong(_columnIndexOfEnabled_2));
                            _tmpEnabled_2 = _tmp_7 != 0;
                            final boolean _tmpTimerEnabled_2;
                            final int _tmp_8;
                            _tmp_8 = (int)(_stmt_6.getLong(_columnIndexOfTimerEnabled_2));
                            _tmpTimerEnabled_2 = _tmp_8 != 0;
                            final int _tmpPosition_2;
                            _tmpPosition_2 = (int)(_stmt_6.getLong(_columnIndexOfPosition_2));
                            final String _tmpUiResultsIconRes_2;
                            _tmpUiResultsIconRes_2 = _stmt_6.getText(_columnIndexOfUiResultsIconRes_2);
                            final String _tmpUiGirlLayoutRes_2;
                            _tmpUiGirlLayoutRes_2 = _stmt_6.getText(_columnIndexOfUiGirlLayoutRes_2);
                            final String _tmpUiBoyLayoutRes_2;
                            _tmpUiBoyLayoutRes_2 = _stmt_6.getText(_columnIndexOfUiBoyLayoutRes_2);
                            final String _tmpUiSettingsIconRes_2;
                            _tmpUiSettingsIconRes_2 = _stmt_6.getText(_columnIndexOfUiSettingsIconRes_2);
                            final String _tmpUiMusicRes_2;
                            _tmpUiMusicRes_2 = _stmt_6.getText(_columnIndexOfUiMusicRes_2);
                            final String _tmpUiResultsInterIconRes_2;
                            _tmpUiResultsInterIconRes_2 = _stmt_6.getText(_columnIndexOfUiResultsInterIconRes_2);
                            final long _tmpDuration_2;
                            _tmpDuration_2 = _stmt_6.getLong(_columnIndexOfDuration_2);
                            final long _tmpMinimalDuration_2;
                            _tmpMinimalDuration_2 = _stmt_6.getLong(_columnIndexOfMinimalDuration_2);
                            final boolean _tmpCustomRoutine_2;
                            final int _tmp_9;
                            _tmp_9 = (int)(_stmt_6.getLong(_columnIndexOfCustomRoutine_2));
                            _tmpCustomRoutine_2 = _tmp_9 != 0;
                            _item_4 = new Routine(_tmpId_5,_tmpName_4,_tmpType_2,_tmpSubType_2,_tmpEnabled_2,_tmpTimerEnabled_2,
                                _tmpPosition_2,_tmpUiResultsIconRes_2,_tmpUiGirlLayoutRes_2,_tmpUiBoyLayoutRes_2,_tmpUiSettingsIconRes_2,
                                _tmpUiMusicRes_2,_tmpUiResultsInterIconRes_2,_tmpDuration_2,_tmpMinimalDuration_2,_tmpCustomRoutine_2);
                            _result_5.add(_item_4);
                        }
                        // Returns an empty list when no routine has the morning type.
                        return _result_5;
                    } finally {
                        // The statement is closed even when building a Routine throws partway
                        // through the rows.
                        _stmt_6.close();
                    }

                // Any queryId outside 0 to 6 lands here, so a mistyped number such as 8 runs the
                // evening query instead of failing.
                default:
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Same matching rule as the morning query: no wildcards and case-insensitive
                    // for ASCII letters.
                    final String _sql_7 = "SELECT * FROM routines WHERE type LIKE 'evening'";
                    final SQLiteStatement _stmt_7 = _connection.prepare(_sql_7);
                    try {
                        // A missing column throws here before any row is stepped, as in every
                        // other branch.
                        final int _columnIndexOfId_6 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "id");
                        final int _columnIndexOfName_5 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "name");
                        final int _columnIndexOfType_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "type");
                        final int _columnIndexOfSubType_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "subType");
                        final int _columnIndexOfEnabled_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "enabled");
                        final int _columnIndexOfTimerEnabled_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "timerEnabled");
                        final int _columnIndexOfPosition_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "position");
                        final int _columnIndexOfUiResultsIconRes_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "uiResultsIconRes");
                        final int _columnIndexOfUiGirlLayoutRes_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "uiGirlLayoutRes");
                        final int _columnIndexOfUiBoyLayoutRes_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "uiBoyLayoutRes");
                        final int _columnIndexOfUiSettingsIconRes_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "uiSettingsIconRes");
                        final int _columnIndexOfUiMusicRes_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "uiMusicRes");
                        final int _columnIndexOfUiResultsInterIconRes_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "uiResultsInterIconRes");
                        final int _columnIndexOfDuration_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "duration");
                        final int _columnIndexOfMinimalDuration_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "minimalDuration");
                        final int _columnIndexOfCustomRoutine_3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt_7, "customRoutine");
                        // Stays empty when no routine has the evening type.
                        final List<Routine> _result_6 = new ArrayList<Routine>();
                        while (_stmt_7.step()) {
                            final Routine _item_5;
                            final int _tmpId_6;
                            _tmpId_6 = (int)(_stmt_7.getLong(_columnIndexOfId_6));
                            final String _tmpName_5;
                            _tmpName_5 = _stmt_7.getText(_columnIndexOfName_5);
                            final String _tmpType_3;
                            _tmpType_3 = _stmt_7.getText(_columnIndexOfType_3);
                            final String _tmpSubType_3;
                            _tmpSubType_3 = _stmt_7.getText(_columnIndexOfSubType_3);
                            final boolean _tmpEnabled_3;
                            final int _tmp_10;
                            _tmp_10 = (int)(_stmt_7.getLong(_columnIndexOfEnabled_3));
                            _tmpEnabled_3 = _tmp_10 != 0;
                            final boolean _tmpTimerEnabled_3;
                            final int _tmp_11;
                            _tmp_11 = (int)(_stmt_7.getLong(_columnIndexOfTimerEnabled_3));
                            _tmpTimerEnabled_3 = _tmp_11 != 0;
                            final int _tmpPosition_3;
                            _tmpPosition_3 = (int)(_stmt_7.getLong(_columnIndexOfPosition_3));
                            final String _tmpUiResultsIconRes_3;
                            _tmpUiResultsIconRes_3 = _stmt_7.getText(_columnIndexOfUiResultsIconRes_3);
                            final String _tmpUiGirlLayoutRes_3;
                            _tmpUiGirlLayoutRes_3 = _stmt_7.getText(_columnIndexOfUiGirlLayoutRes_3);
                            final String _tmpUiBoyLayoutRes_3;
                            _tmpUiBoyLayoutRes_3 = _stmt_7.getText(_columnIndexOfUiBoyLayoutRes_3);
                            final String _tmpUiSettingsIconRes_3;
                            _tmpUiSettingsIconRes_3 = _stmt_7.getText(_columnIndexOfUiSettingsIconRes_3);
                            final String _tmpUiMusicRes_3;
                            _tmpUiMusicRes_3 = _stmt_7.getText(_columnIndexOfUiMusicRes_3);
                            final String _tmpUiResultsInterIconRes_3;
                            _tmpUiResultsInterIconRes_3 = _stmt_7.getText(_columnIndexOfUiResultsInterIconRes_3);
                            final long _tmpDuration_3;
                            _tmpDuration_3 = _stmt_7.getLong(_columnIndexOfDuration_3);
                            final long _tmpMinimalDuration_3;
                            _tmpMinimalDuration_3 = _stmt_7.getLong(_columnIndexOfMinimalDuration_3);
                            final boolean _tmpCustomRoutine_3;
                            final int _tmp_12;
                            _tmp_12 = (int)(_stmt_7.getLong(_columnIndexOfCustomRoutine_3));
                            _tmpCustomRoutine_3 = _tmp_12 != 0;
                            _item_5 = new Routine(_tmpId_6,_tmpName_5,_tmpType_3,_tmpSubType_3,_tmpEnabled_3,_tmpTimerEnabled_3,
                                _tmpPosition_3,_tmpUiResultsIconRes_3,_tmpUiGirlLayoutRes_3,_tmpUiBoyLayoutRes_3,_tmpUiSettingsIconRes_3,
                                _tmpUiMusicRes_3,_tmpUiResultsInterIconRes_3,_tmpDuration_3,_tmpMinimalDuration_3,_tmpCustomRoutine_3);
                            _result_6.add(_item_5);
                        }
                        // The list holds the matches in the order SQLite returned them.
                        return _result_6;
                    } finally {
                        // Releases this branch's statement on both return and exception.
                        _stmt_7.close();
                    }
            }
        } catch (Throwable throwable) {
            // The taken branch's finally has already closed its statement by the time the
            // exception reaches here, and it leaves invoke with its original type.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the object is thrown as is; the RuntimeException
        // return type lets callers write throw rethrow(...) so the catch block ends the method.
        throw (T) thrown;
    }
}
