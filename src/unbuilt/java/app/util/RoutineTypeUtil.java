package app.util;

import app.model.RoutineType;

/**
 * Rules that depend on the kind of routine. An on-demand routine is started from its settings
 * screen for a result (the flow reports 4867 when it ends), the morning and evening routines from
 * the home screen.
 */
public final class RoutineTypeUtil {
    private RoutineTypeUtil() {
    }

    /** Whether the routine flow must report its end to the screen that started it. */
    public static boolean isResultRequired(RoutineType type) {
        return type == RoutineType.ON_DEMAND;
    }

    /** Whether the results screen hands the end of the flow back to the screen that opened it. */
    public static boolean returnsResult(RoutineType type) {
        return type == RoutineType.ON_DEMAND;
    }
}
