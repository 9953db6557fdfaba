/*
 * A plain row holder for the routines table, filled through its constructor in column order. Every
 * field is final except position, which callers change in place while reordering. A changed
 * position reaches the database only when the row is written again.
 */
package app.roomdb.schema;

/**
 * One routines row. Same columns as OnDemandRoutine; position is written back when the routines
 * are reordered.
 */
public final class Routine {
    public final int id;
    public final String name;
    public final String type;
    public final String subType;
    /**
     * getEnabledRoutines filters on this field in memory rather than in SQL.
     */
    public final boolean enabled;
    public final boolean timerEnabled;
    /**
     * The only mutable field, so one Routine instance shared between lists shows every position
     * change to all of them.
     */
    public int position;
    public final String uiResultsIconRes;
    public final String uiGirlLayoutRes;
    public final String uiBoyLayoutRes;
    public final String uiSettingsIconRes;
    public final String uiMusicRes;
    public final String uiResultsInterIconRes;
    /**
     * RoutineDao writes duration and minimalDuration through separate updates, so callers decide
     * how the two relate.
     */
    public final long duration;
    public final long minimalDuration;
    public final boolean customRoutine;

    public Routine(int id, String name, String type, String subType, boolean enabled, boolean timerEnabled, int position, String uiResultsIconRes, String uiGirlLayoutRes, String uiBoyLayoutRes, String uiSettingsIconRes, String uiMusicRes, String uiResultsInterIconRes, long duration, long minimalDuration, boolean customRoutine) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.subType = subType;
        this.enabled = enabled;
        this.timerEnabled = timerEnabled;
        this.position = position;
        this.uiResultsIconRes = uiResultsIconRes;
        this.uiGirlLayoutRes = uiGirlLayoutRes;
        this.uiBoyLayoutRes = uiBoyLayoutRes;
        this.uiSettingsIconRes = uiSettingsIconRes;
        this.uiMusicRes = uiMusicRes;
        this.uiResultsInterIconRes = uiResultsInterIconRes;
        this.duration = duration;
        this.minimalDuration = minimalDuration;
        this.customRoutine = customRoutine;
    }
}
