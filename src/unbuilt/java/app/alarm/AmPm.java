package app.alarm;

/**
 * Half of a twelve-hour day. AM has ordinal 0 and PM has ordinal 1.
 */
public enum AmPm {
    /**
     * Before noon
     */
    AM,
    /**
     * After noon
     */
    PM;

    AmPm() {
    }
}
