/*
 * Serves morning activities, evening activities and certificates from one SQLite database through
 * the content provider interface. A static matcher turns each incoming Uri into an integer code.
 * Query, update and delete turn that code into a SelectionBuilder that names the table and any id
 * or type filter, and the caller's selection is then added. The count Uris skip the caller's
 * projection and selection and return a single row. Writes notify observers of the Uri they
 * touched. A delete on the root content Uri removes and recreates the whole database, and
 * applyBatch runs its operations inside one transaction.
 */
package com.velrimex.morningroutines.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.velrimex.morningroutines.model.EveningActivityType;
import com.velrimex.morningroutines.model.MorningActivityType;
import com.velrimex.morningroutines.util.SelectionBuilder;
import com.velrimex.morningroutines.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A {@link ContentProvider} authority for read/write data in the morning routines databases
 *
 */
public class MorningActivityProvider extends ContentProvider {

    private static final String TAG = Logger.createTag("MorningActivityProvider");

    /**
     * The codes below are compile-time constants, so they already hold their values when
     * createUriMatcher runs during this field's initialization, even though they are declared
     * later.
     */
    private static final UriMatcher URI_MATCHER = createUriMatcher();

    /**
     * Codes are grouped by tens: 10x for morning activities, 11x for certificates and 12x for
     * evening activities.
     */
    private static final int ACTIVITY_DIR = 100;
    private static final int ACTIVITY_ITEM = 101;
    private static final int ACTIVITY_BASIC = 102;
    private static final int ACTIVITY_ENABLED_COUNT = 103;
    private static final int ACTIVITY_ENABLED_BASIC_COUNT = 104;

    private static final int CERTIFICATE_DIR = 110;
    private static final int CERTIFICATE_ITEM = 111;
    private static final int CERTIFICATE_LATEST = 112;

    private static final int EVENING_ACTIVITY_DIR = 120;
    private static final int EVENING_ACTIVITY_ITEM = 121;
    private static final int EVENING_ACTIVITY_BASIC = 122;
    private static final int EVENING_ACTIVITY_ENABLED_COUNT = 123;
    private static final int EVENING_ACTIVITY_ENABLED_BASIC_COUNT = 124;

    /**
     * Not final because recreateDatabase replaces it with a fresh helper after deleting the
     * database file.
     */
    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(final Uri uri) {
        final int uriMatch = URI_MATCHER.match(uri);
        // Single-row Uris report an item MIME type, while directory, basic and count Uris report a
        // dir type. The latest certificate is reported as an item. Any unmatched Uri throws
        // instead of returning null.
        switch (uriMatch) {
            case ACTIVITY_DIR:
                return "vnd.android.cursor.dir/vnd.velrimex.morning_activity";
            case ACTIVITY_ITEM:
                return "vnd.android.cursor.item/vnd.velrimex.morning_activity";
            case ACTIVITY_BASIC:
            case ACTIVITY_ENABLED_COUNT:
            case ACTIVITY_ENABLED_BASIC_COUNT:
                return "vnd.android.cursor.dir/vnd.velrimex.morning_activity";
            case CERTIFICATE_DIR:
                return "vnd.android.cursor.dir/vnd.velrimex.certificate";
            case CERTIFICATE_ITEM:
            case CERTIFICATE_LATEST:
                return "vnd.android.cursor.item/vnd.velrimex.certificate";
            case EVENING_ACTIVITY_DIR:
                return "vnd.android.cursor.dir/vnd.velrimex.evening_activity";
            case EVENING_ACTIVITY_ITEM:
                return "vnd.android.cursor.item/vnd.velrimex.evening_activity";
            case EVENING_ACTIVITY_BASIC:
            case EVENING_ACTIVITY_ENABLED_COUNT:
            case EVENING_ACTIVITY_ENABLED_BASIC_COUNT:
                return "vnd.android.cursor.dir/vnd.velrimex.evening_activity";
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        Logger.debug(TAG, "query(uri=" + uri + ", proj=" + Arrays.toString(projection) + ")");

        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        final int uriMatch = URI_MATCHER.match(uri);
        // The four count codes ignore the caller's projection, selection, arguments and sort
        // order. Each returns one row with a single COUNT(1) column under a fixed alias.
        switch (uriMatch) {
            case ACTIVITY_ENABLED_COUNT: {
                final SelectionBuilder builder = new SelectionBuilder();
                final String[] localProjection = new String[]{"COUNT(1) AS morning_activities_count"};
                builder.table("morning_activities");
                builder.where("activity_enabled=1");
                return builder.query(db, localProjection, null);
            }
            case ACTIVITY_ENABLED_BASIC_COUNT: {
                final SelectionBuilder builder = new SelectionBuilder();
                final String[] localProjection = new String[]{"COUNT(1) AS morning_activities_count"};
                builder.table("morning_activities");
                // The basic count also leaves out the four custom activity types, whose values are
                // bound to the four placeholders rather than pasted into the SQL.
                builder.where("activity_enabled=1 AND activity_type NOT IN (?,?,?,?)",
                        MorningActivityType.CUSTOM_ACTIVITY_FIRST.getValue(),
                        MorningActivityType.CUSTOM_ACTIVITY_SECOND.getValue(),
                        MorningActivityType.CUSTOM_ACTIVITY_THIRD.getValue(),
                        MorningActivityType.CUSTOM_ACTIVITY_FOURTH.getValue());
                return builder.query(db, localProjection, null);
            }
            case EVENING_ACTIVITY_ENABLED_COUNT: {
                final SelectionBuilder builder = new SelectionBuilder();
                final String[] localProjection = new String[]{"COUNT(1) AS evening_activities_count"};
                builder.table("evening_activities");
                builder.where("activity_enabled=1");
                return builder.query(db, localProjection, null);
            }
            case EVENING_ACTIVITY_ENABLED_BASIC_COUNT: {
                final SelectionBuilder builder = new SelectionBuilder();
                final String[] localProjection = new String[]{"COUNT(1) AS evening_activities_count"};
                builder.table("evening_activities");
                builder.where("activity_enabled=1 AND activity_type NOT IN (?,?,?,?)",
                        EveningActivityType.CUSTOM_ACTIVITY_FIRST.getValue(),
                        EveningActivityType.CUSTOM_ACTIVITY_SECOND.getValue(),
                        EveningActivityType.CUSTOM_ACTIVITY_THIRD.getValue(),
                        EveningActivityType.CUSTOM_ACTIVITY_FOURTH.getValue());
                return builder.query(db, localProjection, null);
            }
            default: {
                // All other codes get their table and built-in filter from buildQuery, and the
                // caller's selection is added on top. An unknown code throws there before any
                // database read.
                final SelectionBuilder builder = buildQuery(uri, uriMatch);
                builder.where(selection, selectionArgs);
                return builder.query(db, projection, sortOrder);
            }
        }
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        Logger.debug(TAG, "insert(uri=" + uri + ", values=" + values.toString() + ")");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final int uriMatch = URI_MATCHER.match(uri);
        // Only the three directory Uris accept inserts. Item, basic, count and latest Uris fall
        // through to the exception.
        switch (uriMatch) {
            case ACTIVITY_DIR: {
                // insertOrThrow raises SQLException on failure instead of returning -1, so a
                // failed insert never builds a Uri. On success, the new row id is appended to the
                // table's content Uri.
                long id = db.insertOrThrow("morning_activities", null, values);
                notifyUriChanged(uri);
                return ActivityContract.MorningActivities.buildUri(String.valueOf(id));
            }
            case CERTIFICATE_DIR: {
                long id = db.insertOrThrow("certificates", null, values);
                notifyUriChanged(uri);
                return ActivityContract.CertificateContract.buildUri(String.valueOf(id));
            }
            case EVENING_ACTIVITY_DIR: {
                long id = db.insertOrThrow("evening_activities", null, values);
                notifyUriChanged(uri);
                return ActivityContract.EveningActivities.buildUri(String.valueOf(id));
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        Logger.debug(TAG, "update(uri=" + uri + ", values=" + values.toString() + ")");
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // buildQueryForUri accepts only directory and single-item codes, so updating a basic,
        // count or latest Uri throws. Observers are notified even when no row changed.
        final SelectionBuilder builder = buildQueryForUri(uri);
        builder.where(selection, selectionArgs);
        final int updateCount = builder.update(db, values);
        notifyUriChanged(uri);
        return updateCount;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        Logger.debug(TAG, "delete(uri=" + uri + ")");
        // The root content Uri is not registered in the matcher, so it is checked first. It wipes
        // every table by recreating the database and reports 1 no matter how many rows existed.
        if (ActivityContract.CONTENT_URI.equals(uri)) {
            recreateDatabase();
            notifyUriChanged(uri);
            return 1;
        }

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final SelectionBuilder builder = buildQueryForUri(uri);
        builder.where(selection, selectionArgs);
        final int deleteCount = builder.delete(db);
        notifyUriChanged(uri);
        return deleteCount;
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) {
        // The match result is not used. Every call reaches the exception, so no Uri opens a file.
        URI_MATCHER.match(uri);

        throw new UnsupportedOperationException("Unknown uri: " + uri);
    }

    @Override
    public ContentProviderResult[] applyBatch(final ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // Each operation's apply calls back into this provider's insert, update or delete, and the
        // results array lets a later operation refer back to earlier ones. If any operation
        // throws, setTransactionSuccessful is skipped and endTransaction in the finally block
        // rolls the transaction back.
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            final int numOperations = operations.size();
            final ContentProviderResult[] results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                results[i] = operations.get(i).apply(this, results, i);
            }

            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Used by update and delete. It covers only plain tables and single rows by id, bound as the
     * "_id=?" argument. For example, ".../morning_activities/7" becomes table morning_activities
     * with _id=7.
     */
    private SelectionBuilder buildQueryForUri(final Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int uriMatch = URI_MATCHER.match(uri);
        switch (uriMatch) {
            case ACTIVITY_DIR: {
                builder.table("morning_activities");
                return builder;
            }
            case ACTIVITY_ITEM: {
                final String activityId = ActivityContract.MorningActivities.getId(uri);
                builder.table("morning_activities");
                builder.where("_id=?", activityId);
                return builder;
            }
            case CERTIFICATE_DIR: {
                builder.table("certificates");
                return builder;
            }
            case CERTIFICATE_ITEM: {
                final String id = ActivityContract.CertificateContract.getId(uri);
                builder.table("certificates");
                builder.where("_id=?", id);
                return builder;
            }
            case EVENING_ACTIVITY_DIR: {
                builder.table("evening_activities");
                return builder;
            }
            case EVENING_ACTIVITY_ITEM: {
                final String activityId = ActivityContract.EveningActivities.getId(uri);
                builder.table("evening_activities");
                builder.where("_id=?", activityId);
                return builder;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri for " + uriMatch + ": " + uri);
            }
        }
    }

    /**
     * Used by query. Beyond the table and id cases of buildQueryForUri, it also adds the basic
     * filters and the latest certificate. Count codes are answered in query before this is
     * reached.
     */
    private SelectionBuilder buildQuery(final Uri uri, final int uriMatch) {
        final SelectionBuilder builder = new SelectionBuilder();

        switch (uriMatch) {
            case ACTIVITY_DIR: {
                builder.table("morning_activities");
                return builder;
            }
            case ACTIVITY_ITEM: {
                final String activityId = ActivityContract.MorningActivities.getId(uri);
                builder.table("morning_activities");
                builder.where("_id=?", activityId);
                return builder;
            }
            case ACTIVITY_BASIC: {
                builder.table("morning_activities");
                builder.where("activity_type NOT IN (?,?,?,?)",
                        MorningActivityType.CUSTOM_ACTIVITY_FIRST.getValue(),
                        MorningActivityType.CUSTOM_ACTIVITY_SECOND.getValue(),
                        MorningActivityType.CUSTOM_ACTIVITY_THIRD.getValue(),
                        MorningActivityType.CUSTOM_ACTIVITY_FOURTH.getValue());
                return builder;
            }
            case CERTIFICATE_DIR: {
                builder.table("certificates");
                return builder;
            }
            case CERTIFICATE_ITEM: {
                final String id = ActivityContract.CertificateContract.getId(uri);
                builder.table("certificates");
                builder.where("_id=?", id);
                return builder;
            }
            case CERTIFICATE_LATEST: {
                builder.table("certificates");
                // The subquery selects every certificate whose date equals the maximum, so two
                // certificates sharing the latest date both come back. An empty table gives MAX of
                // NULL, which matches no row.
                builder.where("certificate_date=(SELECT MAX(certificate_date) FROM certificates)");
                return builder;
            }

            case EVENING_ACTIVITY_DIR: {
                builder.table("evening_activities");
                return builder;
            }
            case EVENING_ACTIVITY_ITEM: {
                final String activityId = ActivityContract.EveningActivities.getId(uri);
                builder.table("evening_activities");
                builder.where("_id=?", activityId);
                return builder;
            }
            case EVENING_ACTIVITY_BASIC: {
                builder.table("evening_activities");
                builder.where("activity_type NOT IN (?,?,?,?)",
                        EveningActivityType.CUSTOM_ACTIVITY_FIRST.getValue(),
                        EveningActivityType.CUSTOM_ACTIVITY_SECOND.getValue(),
                        EveningActivityType.CUSTOM_ACTIVITY_THIRD.getValue(),
                        EveningActivityType.CUSTOM_ACTIVITY_FOURTH.getValue());
                return builder;
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    private void recreateDatabase() {
        // The helper is closed before the file is deleted so no open connection still holds the
        // old database. Later calls then go through the new helper.
        dbHelper.close();
        DatabaseHelper.deleteDatabase(getContext());
        dbHelper = new DatabaseHelper(getContext());
    }

    private void notifyUriChanged(final Uri uri) {
        // The null observer means no registered observer is skipped, and false means no network
        // sync is requested.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    private static UriMatcher createUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = ActivityContract.CONTENT_AUTHORITY;

        // Each literal path is added before its wildcard because the matcher takes the first child
        // segment that fits. So ".../morning_activities/basic" gives 102, while
        // ".../morning_activities/42" falls to "*" and gives 101. With the wildcard added first,
        // "basic" would be read as an item id.
        matcher.addURI(authority, "morning_activities", ACTIVITY_DIR);
        matcher.addURI(authority, "morning_activities/basic", ACTIVITY_BASIC);
        matcher.addURI(authority, "morning_activities/enabled_count", ACTIVITY_ENABLED_COUNT);
        matcher.addURI(authority, "morning_activities/enabled_basic_count", ACTIVITY_ENABLED_BASIC_COUNT);
        matcher.addURI(authority, "morning_activities/*", ACTIVITY_ITEM);

        matcher.addURI(authority, "certificates", CERTIFICATE_DIR);
        matcher.addURI(authority, "certificates/latest", CERTIFICATE_LATEST);
        matcher.addURI(authority, "certificates/*", CERTIFICATE_ITEM);

        matcher.addURI(authority, "evening_activities", EVENING_ACTIVITY_DIR);
        // The evening paths repeat the same order: literals first, then the wildcard item path.
        matcher.addURI(authority, "evening_activities/basic", EVENING_ACTIVITY_BASIC);
        matcher.addURI(authority, "evening_activities/enabled_count", EVENING_ACTIVITY_ENABLED_COUNT);
        matcher.addURI(authority, "evening_activities/enabled_basic_count", EVENING_ACTIVITY_ENABLED_BASIC_COUNT);
        matcher.addURI(authority, "evening_activities/*", EVENING_ACTIVITY_ITEM);

        return matcher;
    }
}
