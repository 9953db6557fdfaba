/*
 * Shows the evening activities in a draggable list ordered by stored position, and lets a user who
 * has purchased save a new order or open one activity's settings, while other users get an unlock
 * dialog instead. onCreate injects and wires the billing client, attaches the list listeners,
 * starts loader 0 and registers a content observer on the evening activities URI. Each load copies
 * the rows into data objects and builds a fresh adapter. A finished drag writes every position
 * back in one batch, and a data change under the URI makes the observer force loader 0 to query
 * again. Purchase state is read when the loader is created, on each drag and on each click.
 */
package com.velrimex.morningroutines.ui;

import android.app.LoaderManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.NavUtils;

import com.velrimex.morningroutines.MorningRoutinesApplication;
import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.model.ActivityProjection;
import com.velrimex.morningroutines.model.EveningActivityDataObject;
import com.velrimex.morningroutines.provider.ActivityContract;
import com.velrimex.morningroutines.ui.widget.DynamicEveningListView;
import com.velrimex.morningroutines.ui.widget.ActivityListAdapter;
import com.velrimex.morningroutines.util.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.purchase.BaseActivity;

import java.util.ArrayList;

/**
 * Activity for reordering evening activities and opening their settings
 */
public class EveningActivitiesSettingsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        DynamicEveningListView.DragCompleteListener<EveningActivityDataObject>, AdapterView.OnItemClickListener {

    private final static String TAG = Logger.createTag("EveningActivitiesSettingsActivity");

    /**
     * Read by onCreateLoader, onDragComplete, onItemClick and openActivitySettings to gate paid
     * features; it must be set by the inject call in onCreate before it is added as a lifecycle
     * observer.
     */
    public BillingClient billingClient;

    /**
     * Refreshes the list when data under the evening activities URI changes. forceLoad reruns the
     * existing loader 0 without calling onCreateLoader again, so the URI it chose stays in use.
     * The Handler is built when the activity is constructed, so onChange runs on that thread.
     */
    private final ContentObserver contentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // getLoader returns null if loader 0 has not been started yet, hence the check.
            Loader<Cursor> loader = getLoaderManager().getLoader(0);
            if (loader != null) {
                loader.forceLoad();
            }
        }
    };

    private DynamicEveningListView<EveningActivityDataObject> listView;

    /**
     * Creates a Content Provider operation to update the position of a single activity
     */
    private ContentProviderOperation buildPositionUpdate(long activityId,
                                                         int position) {
        // Each operation sets activity_position only on the row whose _id matches. For activity 7
        // at index 2, the selection argument is "7" and the value is 2.
        ContentProviderOperation.Builder builder = ContentProviderOperation
                .newUpdate(ActivityContract.EveningActivities.CONTENT_URI);
        builder.withSelection("_id = ? ",
                new String[]{String.valueOf(activityId)});
        builder.withValue("activity_position", position);

        return builder.build();
    }

    /**
     * Starts (or restarts) the loader
     */
    private Loader<Cursor> restartLoader() {
        // Unlike forceLoad, a restart drops the old loader and calls onCreateLoader again, so
        // purchase state is read afresh and the stored order is queried again.
        return getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Open the activity settings
     */
    private void openActivitySettings(int position){
        // The clicked list index gives the data object, and its id builds the single-activity URI
        // that the view intent targets. The extras pass the current purchase state and mark the
        // item as an evening activity.
        EveningActivityDataObject activity = listView.getItemAtPosition(position);
        long id = activity.getId();

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT, "Settings - Activities Screen");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Activity " + activity.getDisplayName(this) + " Button Pressed");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

        Uri activityUri = ActivityContract.EveningActivities.buildUri(String.valueOf(id));
        Intent intent = new Intent(Intent.ACTION_VIEW, activityUri);
        intent.putExtra("bAllSettingsPayed", billingClient.isPurchased());
        intent.putExtra("bIsEveningActivity", true);
        startActivity(intent);
    }

    /**
     * Saves the activity order
     */
    private void saveActivityOrder(ArrayList<EveningActivityDataObject> activities) {
        // The list index becomes the stored position, so the first item gets 0. All updates go to
        // the provider in a single applyBatch call, and either checked exception is rethrown
        // wrapped in a RuntimeException.
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            EveningActivityDataObject activity = activities.get(i);
            batch.add(buildPositionUpdate(activity.getId(), i));
        }

        try {
            ContentResolver resolver = getContentResolver();
            resolver.applyBatch("com.velrimex.morningroutines", batch);
        } catch (RemoteException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        Logger.info(TAG, "onLoadFinished");
        ArrayList<EveningActivityDataObject> activities;
        try {
            // Rows are copied into data objects, so the adapter and list never touch the cursor.
            // The loader owns it and hands it again to a recreated screen, so it is rewound, not
            // closed.
            activities = new ArrayList<EveningActivityDataObject>(cursor.getCount());

            while (cursor.moveToNext()) {
                activities.add(EveningActivityDataObject.fromCursor(cursor));
            }
        } finally {
            cursor.moveToPosition(-1);
        }
        // The list view and the adapter are given the same list instance.
        ActivityListAdapter adapter = new ActivityListAdapter(this, activities);
        listView.setList(activities);
        listView.setAdapter(adapter);
    }

    @Override
    public void onDragComplete(ArrayList<EveningActivityDataObject> activities) {
        // The list arrives in its new dragged order. For an unpaid user nothing is written, and
        // the loader restart reloads the rows in their stored order, undoing the drag on screen.
        if(billingClient.isPurchased()) {
            saveActivityOrder(activities);
        } else {
            BillingClient.Companion.showUnlockDialog(EveningActivitiesSettingsActivity.this);
            restartLoader();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MorningRoutinesApplication) getApplicationContext()).component.inject(this);
        setContentView(R.layout.activity_settings_evening_activities);

        // Lets the billing client receive this activity's lifecycle events.
        getLifecycle().addObserver(billingClient);

        listView = findViewById(R.id.listview);
        listView.setOnDragCompleteListener(this);
        listView.setOnItemClickListener(this);
        // initLoader reuses an existing loader 0 after a configuration change and calls
        // onCreateLoader only when none exists.
        getLoaderManager().initLoader(0, null, this);

        // Paired with the unregister call in onDestroy. The true flag also delivers changes to
        // URIs below CONTENT_URI.
        ContentResolver resolver = getContentResolver();
        resolver.registerContentObserver(ActivityContract.EveningActivities.CONTENT_URI, true,
                contentObserver);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Chosen only when the loader is created, so a purchase made later needs a restart to
        // switch from the basic URI.
        Uri uri = billingClient.isPurchased() ? ActivityContract.EveningActivities.CONTENT_URI
                : ActivityContract.EveningActivities.CONTENT_BASIC_URI;
        // Ascending activity_position makes the list order match the indexes saveActivityOrder
        // writes.
        return new CursorLoader(this, uri, ActivityProjection.PROJECTION, null, null,
                "activity_position ASC");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // In the unpaid branch, the data object is used only for the analytics label.
        EveningActivityDataObject activity = listView.getItemAtPosition(position);

        if(billingClient.isPurchased()){
            openActivitySettings(position);
        }else{
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.CONTENT, "Settings - Activities Screen");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Activity " + activity.getDisplayName(this) + " Button Pressed - Not Paid - Showing Buy Modal Window");
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);

            BillingClient.Companion.showUnlockDialog(EveningActivitiesSettingsActivity.this);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public void onSettingsClick(View v) {
        // Returns to the parent activity declared for this screen.
        NavUtils.navigateUpFromSameTask(this);
    }
}
