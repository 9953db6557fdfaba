/*
 * Keeps the shared column list for activity queries in one constant; the class cannot be
 * instantiated.
 */
package com.velrimex.morningroutines.model;

/**
 * Columns of a morning_activities or evening_activities row in the order the data objects'
 * fromCursor reads them.
 */
public final class ActivityProjection {
    /**
     * Index i of this array is column i of the cursor; activity_position is not in the list.
     */
    public static final String[] PROJECTION = {
            "_id",
            "activity_duration",
            "activity_minimal_duration",
            "activity_title",
            "activity_type",
            "activity_enabled",
            "activity_timer_enabled"
    };

    private ActivityProjection() {
    }
}
