/*
 * Static accessors only, over the app preferences and AppUtils helpers. The score is read with a
 * default of 0. Result keys go through a Set for the caller and a List for storage. The routine
 * type and the swipe setting are single preference entries.
 */
package com.velrimex.morningroutines.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.alarm.AppUtils;
import app.model.RoutineType;

/**
 * Progress of the older routine screens, kept in the app's shared preferences: the stars
 * collected so far and the keys of the finished tasks (TaskResultKey) as the last round's list.
 */
public final class ChallengeProgressStore {
    private ChallengeProgressStore() {
    }

    public static int getScore(Context context) {
        return AppUtils.getPreferences(context).getInt("pref_current_stars", 0);
    }

    /**
     * A copy the caller may change and store again with setResultKeys. The keys are the last
     * round's steps that the results screen lists, shared with the newer routine flow.
     */
    public static Set<String> getResultKeys(Context context) {
        // The HashSet drops duplicate keys and any order the stored list had.
        return new HashSet<String>(AppUtils.getLastRoundActivities(context));
    }

    public static void setResultKeys(Context context, Set<String> keys) {
        // The set's iteration order becomes the stored order, and a HashSet does not fix that
        // order.
        AppUtils.saveLastRoundActivities(context, new ArrayList<String>(keys));
    }

    public static void setRoutineType(Context context, RoutineType type) {
        // The value is stored as the enum constant's name, so renaming a RoutineType constant
        // changes what is saved here.
        AppUtils.getPreferences(context).edit().putString("pref_last_round_activities_type", type.name()).apply();
    }

    /**
     * While pages may be swiped, a finished task's result is hidden once the next task shows, so
     * swiping back does not show it again.
     */
    public static boolean shouldHidePreviousResult(Context context) {
        // Defaults to true when the swipe setting was never saved.
        return AppUtils.getPreferences(context).getBoolean("pref_is_swipe_next_enabled", true);
    }
}
