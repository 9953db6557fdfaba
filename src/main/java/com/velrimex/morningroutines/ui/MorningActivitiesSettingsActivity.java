/*
 * Shows the morning activities stored in the app's content provider, sorted by position, in a list
 * the user can reorder by dragging and tap to open. Loader 0 queries the provider, and
 * onLoadFinished copies the rows into objects that the list view and adapter share. A content
 * observer forces loader 0 to reload whenever activity data changes. Purchase state from
 * billingClient decides which URI is queried, whether a drag is saved or undone, and which items a
 * tap may open. onCreate must inject dependencies before it adds the lifecycle observer or starts
 * the loader, because both read billingClient.
 */
package com.velrimex.morningroutines.ui;

import android.app.LoaderManager;
import android.content.ContentProviderOperation;
import android.content.Context;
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
import androidx.lifecycle.Lifecycle;

import com.velrimex.morningroutines.R;
import com.velrimex.morningroutines.model.ActivityProjection;
import com.velrimex.morningroutines.model.MorningActivityDataObject;
import com.velrimex.morningroutines.model.MorningActivityType;
import com.velrimex.morningroutines.provider.ActivityContract;
import com.velrimex.morningroutines.ui.widget.ActivityListAdapter;
import com.velrimex.morningroutines.ui.widget.DynamicEveningListView;
import com.velrimex.morningroutines.util.ActivityUpdater;
import com.velrimex.morningroutines.util.Logger;
import com.velrimex.morningroutines.util.TrackingHelper;
import app.alarm.AppUtils;
import app.alarm.ScreenName;
import app.purchase.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

public final class MorningActivitiesSettingsActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor>, DynamicEveningListView.DragCompleteListener<MorningActivityDataObject>,
        AdapterView.OnItemClickListener {
    private static final String TAG = Logger.createTag("MorningActivitiesSettingsActivity");

    /**
     * Null until injection in onCreate; read by the loader, drag and click callbacks to decide
     * what an unpaid user may do.
     */
    public BillingClient billingClient;
    public TrackingHelper trackingHelper;

    private DynamicEveningListView<MorningActivityDataObject> listView;
    /**
     * Raw map from boxed view id to View, created on first use by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Assigned in the instance initializer at the end of the class, so it exists before onCreate
     * registers it.
     */
    private final ContentObserver dataObserver;

    /**
     * Builds one update that sets activity_position on the row with the given _id, for example id
     * 7 and position 2 gives "_id = ? " with "7" and activity_position 2.
     */
    private final ContentProviderOperation buildPositionUpdate(long activityId, int position) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ActivityContract.MorningActivities.CONTENT_URI);
        builder.withSelection("_id = ? ", new String[]{String.valueOf(activityId)});
        builder.withValue("activity_position", position);
        return builder.build();
    }

    /**
     * Throws away the current loader 0 and builds a new one through onCreateLoader, so the
     * purchase check and URI choice run again.
     */
    private Loader<Cursor> restartLoader() {
        return getLoaderManager().restartLoader(
                0,
                null,
                this
        );
    }

    private void openActivityItem(int position) {
        MorningActivityDataObject item = this.listView.getItemAtPosition(position);

        Pair<ScreenName, String> event = new Pair<>(ScreenName.ACTIVITIES_SETTINGS_SCREEN, "Activity " + item.getDisplayName(this) + " Button Pressed");
        this.trackingHelper.trackEvent(event);
        Uri selectedUri = ActivityContract.MorningActivities.buildUri(String.valueOf(item.getId()));
        Intent intent = new Intent(Intent.ACTION_VIEW, selectedUri);

        // Passes the current purchase state to the detail screen along with the activity URI.
        intent.putExtra("bAllSettingsPayed", this.billingClient.isPurchased());
        this.startActivity(intent);
    }

    /**
     * Each activity's new position is its index in the dragged list, so [A, B, C] writes A=0, B=1,
     * C=2 in a single batch.
     */
    private void saveActivityOrder(ArrayList<MorningActivityDataObject> listAfterDrag) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (int i = 0; i < listAfterDrag.size(); ++i) {
            MorningActivityDataObject activity = listAfterDrag.get(i);
            operations.add(this.buildPositionUpdate(activity.getId(), i));
        }

        try {
            this.getContentResolver().applyBatch("com.velrimex.morningroutines", operations);
        } catch (RemoteException e) {
            // Both checked failures are rethrown unchecked, so a failed batch is not silently
            // ignored.
            throw new RuntimeException("Problem applying batch operation", e);
        } catch (OperationApplicationException e) {
            throw new RuntimeException("Problem applying batch operation", e);
        }
    }

    // Looks up views by id once and caches them.
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A null lookup is cached as null, which reads back as a miss, so a missing id is searched
        // again on each call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Logger.info(TAG, "onLoadFinished");
        ArrayList<MorningActivityDataObject> activities;
        try {
            activities = new ArrayList<>(data.getCount());
            // Rows are copied into objects, so the list never reads from the cursor afterwards.
            // The loader owns it and hands it again to a recreated screen, so it is rewound below,
            // not closed.
            while (data.moveToNext()) {
                activities.add(MorningActivityDataObject.fromCursor(data));
            }
        } finally {
            data.moveToPosition(-1);
        }
        ActivityListAdapter adapter = new ActivityListAdapter(this, activities);

        // The list view and the adapter get the same list instance, so each reload replaces both
        // together.
        this.listView.setList(activities);

        this.listView.setAdapter(adapter);
    }

    @Override
    public void onDragComplete(ArrayList<MorningActivityDataObject> listAfterDrag) {
        // Only a paid user's order is saved; otherwise the unlock dialog opens and the list is
        // reloaded from the provider, which puts the rows back in their stored order.
        if (this.billingClient.isPurchased()) {
            this.saveActivityOrder(listAfterDrag);
        } else {
            BillingClient.Companion.showUnlockDialog(this);
            this.restartLoader();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context applicationContext = this.getApplicationContext();
        // Injection must come first: the next steps read billingClient, and initLoader calls
        // onCreateLoader, which reads it too.
        AppUtils.getAppComponent(applicationContext).inject(this);
        this.setContentView(R.layout.activity_settings_morning_activities);
        Lifecycle lifecycle = this.getLifecycle();

        lifecycle.addObserver(this.billingClient);
        this.listView = (DynamicEveningListView<MorningActivityDataObject>) this.findViewCached(R.id.listview);

        this.listView.setOnDragCompleteListener(this);

        this.listView.setOnItemClickListener(this);
        this.getLoaderManager().initLoader(0, null, this);
        // With descendants included, changes to single-activity URIs under this one also reach the
        // observer; onDestroy removes it.
        this.getContentResolver().registerContentObserver(ActivityContract.MorningActivities.CONTENT_URI, true, this.dataObserver);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri;

        // Paid users load the full activity URI and unpaid users the basic one.
        if (this.billingClient.isPurchased()) {
            uri = ActivityContract.MorningActivities.CONTENT_URI;
        } else {
            uri = ActivityContract.MorningActivities.CONTENT_BASIC_URI;
            // For unpaid users, rows 9 to 12 are rewritten through ActivityUpdater each time a
            // loader is created, before the query runs.
            ActivityUpdater updater = new ActivityUpdater(this);
            updater.updateActivity(ActivityContract.MorningActivities.buildUri("9"), false, "New Activity 1", true);
            updater.updateActivity(ActivityContract.MorningActivities.buildUri("10"), false, "New Activity 2", true);
            updater.updateActivity(ActivityContract.MorningActivities.buildUri("11"), false, "New Activity 3", true);
            updater.updateActivity(ActivityContract.MorningActivities.buildUri("12"), false, "New Activity 4", true);
        }

        return new CursorLoader(
                this,
                uri,
                ActivityProjection.PROJECTION,
                null,
                null,
                "activity_position ASC"
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.getContentResolver().unregisterContentObserver(this.dataObserver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MorningActivityDataObject item = this.listView.getItemAtPosition(position);

        if (!this.billingClient.isPurchased()) {
            // Without a purchase, only the four custom activity types may be opened; any other
            // type logs a tracking event and shows the unlock dialog instead.
            if (item.getActivityType() != MorningActivityType.CUSTOM_ACTIVITY_FIRST && item.getActivityType() != MorningActivityType.CUSTOM_ACTIVITY_SECOND && item.getActivityType() != MorningActivityType.CUSTOM_ACTIVITY_THIRD && item.getActivityType() != MorningActivityType.CUSTOM_ACTIVITY_FOURTH) {
                Pair<ScreenName, String> event = new Pair<>(ScreenName.ACTIVITIES_SETTINGS_SCREEN, "Activity " + item.getDisplayName(this) + " Button Pressed - Not Paid - Showing Buy Modal Window");
                this.trackingHelper.trackEvent(event);
                BillingClient.Companion.showUnlockDialog(this);
                return;
            }
        }

        this.openActivityItem(position);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Returns to the parent screen declared for this activity.
     */
    public final void onSettingsClick(View view) {
        NavUtils.navigateUpFromSameTask(this);
    }

    {
        // Built without a looper, so the handler uses the thread that creates the activity and
        // onChange runs there.
        Handler handler = new Handler();
        // Reloads the list whenever the activities change.
        this.dataObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                // Loader 0 is null until onCreate calls initLoader; forceLoad reruns the existing
                // query instead of building a new loader, so the URI chosen earlier stays in use.
                Loader loader = MorningActivitiesSettingsActivity.this.getLoaderManager().getLoader(0);
                if (loader != null) {
                    loader.forceLoad();
                }
            }
        };
    }
}
