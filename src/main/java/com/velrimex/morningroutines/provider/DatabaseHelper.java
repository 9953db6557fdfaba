/*
 * Creates the three tables on first open and seeds both activity tables from the type enums, one
 * row per constant. onCreate walks each enum in declaration order and works out the custom slot
 * number and whether the type gets a minimal duration. It hands each row to insertActivity, which
 * builds the values and inserts them. onUpgrade does nothing, and deleteDatabase removes the file
 * by name.
 */
package com.velrimex.morningroutines.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;

import com.velrimex.morningroutines.model.EveningActivityType;
import com.velrimex.morningroutines.model.MorningActivityType;

/**
 * The older database behind MorningActivityProvider: morning_activities, evening_activities and
 * certificates. A new database holds one row per activity type with _id equal to the type's value,
 * in the types' order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "morning_activities.db";
    private static final int DATABASE_VERSION = 1;

    // Column order as in ActivityProjection. Durations are in milliseconds; a minimal duration of
    // 0 means none.
    private static final String ACTIVITY_COLUMNS = " ("
            + "_id INTEGER PRIMARY KEY,"
            + "activity_duration INTEGER NOT NULL DEFAULT 0,"
            + "activity_minimal_duration INTEGER NOT NULL DEFAULT 0,"
            + "activity_title TEXT,"
            + "activity_type INTEGER NOT NULL,"
            + "activity_enabled INTEGER NOT NULL DEFAULT 1,"
            + "activity_timer_enabled INTEGER NOT NULL DEFAULT 1,"
            + "activity_position INTEGER NOT NULL DEFAULT 0)";

    /**
     * 10 minutes, which is 600000 ms, the starting duration of every seeded activity.
     */
    private static final long DEFAULT_DURATION = 10 * DateUtils.MINUTE_IN_MILLIS;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Static, so it needs only a Context and no helper instance.
     */
    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE morning_activities" + ACTIVITY_COLUMNS);
        db.execSQL("CREATE TABLE evening_activities" + ACTIVITY_COLUMNS);
        db.execSQL("CREATE TABLE certificates (_id INTEGER PRIMARY KEY, certificate_date INTEGER NOT NULL)");

        // Positions start again at 0 for each table and follow the enum order, so the first seeded
        // row of each table is at position 0.
        int position = 0;
        for (MorningActivityType type : MorningActivityType.values()) {
            // Counts from 1 at the first custom slot. Morning CUSTOM_ACTIVITY_THIRD has ordinal 10
            // and CUSTOM_ACTIVITY_FIRST has ordinal 8, giving 10 - 8 + 1 = 3. For the named types
            // the number is zero or negative, and it is never used because they have a string.
            int customNumber = type.ordinal() - MorningActivityType.CUSTOM_ACTIVITY_FIRST.ordinal() + 1;
            insertActivity(db, "morning_activities", type.getValue(), type.getStringResId(), customNumber,
                    type == MorningActivityType.BRUSH_TEETH_WASH_FACE, position++);
        }
        position = 0;
        for (EveningActivityType type : EveningActivityType.values()) {
            int customNumber = type.ordinal() - EveningActivityType.CUSTOM_ACTIVITY_FIRST.ordinal() + 1;
            insertActivity(db, "evening_activities", type.getValue(), type.getStringResId(), customNumber,
                    type == EveningActivityType.BRUSH_TEETH, position++);
        }
    }

    /**
     * Types without a string are the custom slots, titled "New Activity 1" to "New Activity 4".
     * Brushing teeth gets a minimal duration of one minute.
     */
    private void insertActivity(SQLiteDatabase db, String table, int type, int stringResId, int customNumber,
                                boolean hasMinimal, int position) {
        ContentValues values = new ContentValues();
        values.put("_id", type);
        values.put("activity_duration", DEFAULT_DURATION);
        values.put("activity_minimal_duration", hasMinimal ? DateUtils.MINUTE_IN_MILLIS : 0L);
        // The title is resolved once, in the locale that is current when the database is created.
        values.put("activity_title", stringResId != 0 ? context.getString(stringResId) : "New Activity " + customNumber);
        values.put("activity_type", type);
        values.put("activity_enabled", 1);
        values.put("activity_timer_enabled", 1);
        values.put("activity_position", position);
        // Throws on failure, such as a duplicate _id, which aborts onCreate.
        db.insertOrThrow(table, null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
