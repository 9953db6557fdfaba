/*
 * Each public method packs only the columns it changes into a ContentValues and hands it to
 * update. update logs the change and sends it to the content resolver as one update of the given
 * URI with no selection, so the URI alone picks the row. Booleans are stored as 1 or 0. The name
 * and evening arguments only shape the log line, and updateName also writes its name as the new
 * title.
 */
package com.velrimex.morningroutines.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.format.DateUtils;

/**
 * Writes the settings of one morning or evening activity row, given by its item URI, through
 * MorningActivityProvider. Durations are in milliseconds.
 */
public class ActivityUpdater {
    private static final String TAG = Logger.createTag("ActivityUpdater");

    private final Context context;

    public ActivityUpdater(Context context) {
        this.context = context;
    }

    /**
     * Resets the row's enabled flag, title and timer flag at once.
     */
    public void updateActivity(Uri activityUri, boolean enabled, String title, boolean timerEnabled) {
        ContentValues values = new ContentValues();
        values.put("activity_enabled", enabled ? 1 : 0);
        values.put("activity_title", title);
        values.put("activity_timer_enabled", timerEnabled ? 1 : 0);
        // The title doubles as the log name and evening is fixed to false here, so the log line
        // reads as a morning activity for any row.
        update(activityUri, values, title, false);
    }

    public void updateDuration(Uri activityUri, long duration, String name, boolean evening) {
        ContentValues values = new ContentValues();
        values.put("activity_duration", duration);
        update(activityUri, values, name, evening);
    }

    public void updateMinimalDuration(Uri activityUri, long minimalDuration, String name, boolean evening) {
        ContentValues values = new ContentValues();
        values.put("activity_minimal_duration", minimalDuration);
        update(activityUri, values, name, evening);
    }

    /**
     * A minimal duration of 0 means none, so enabling stores one minute and disabling stores 0.
     */
    public void updateMinimalEnabled(Uri activityUri, boolean enabled, String name, boolean evening) {
        // Enabling writes 60000 ms and disabling writes 0. Both go through updateMinimalDuration,
        // so the log line shows activity_minimal_duration.
        updateMinimalDuration(activityUri, enabled ? DateUtils.MINUTE_IN_MILLIS : 0L, name, evening);
    }

    public void updateActivityEnabled(Uri activityUri, boolean enabled, String name, boolean evening) {
        ContentValues values = new ContentValues();
        values.put("activity_enabled", enabled ? 1 : 0);
        update(activityUri, values, name, evening);
    }

    public void updateName(Uri activityUri, String name, boolean evening) {
        ContentValues values = new ContentValues();
        values.put("activity_title", name);
        update(activityUri, values, name, evening);
    }

    public void updateTimerEnabled(Uri activityUri, boolean enabled, String name, boolean evening) {
        ContentValues values = new ContentValues();
        values.put("activity_timer_enabled", enabled ? 1 : 0);
        update(activityUri, values, name, evening);
    }

    private void update(Uri activityUri, ContentValues values, String name, boolean evening) {
        // Logging comes before the write, so the attempted values reach the log even when the
        // update then fails. ContentValues prints as its column=value pairs.
        Logger.debug(TAG, (evening ? "Evening" : "Morning") + " activity " + name + ": " + values);
        // The returned row count is dropped, so a URI that matches no row gives the caller no
        // sign.
        context.getContentResolver().update(activityUri, values, null, null);
    }
}
