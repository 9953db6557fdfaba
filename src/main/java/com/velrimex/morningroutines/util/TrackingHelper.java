/*
 * Each call builds a fresh parameter Bundle from the pair and sends it through the
 * FirebaseAnalytics instance for the stored context. The event name is always the same, so presses
 * are told apart only by their parameters.
 */
package com.velrimex.morningroutines.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.alarm.ScreenName;
import kotlin.Pair;

/**
 * Logs a button press of the older settings screens as "view_item": the screen's title as
 * content, the text as content_type.
 */
public class TrackingHelper {
    private final Context context;

    public TrackingHelper(Context context) {
        this.context = context;
    }

    public void trackEvent(Pair<ScreenName, String> event) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT, event.getFirst().title);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, event.getSecond());
        // getInstance returns the shared analytics instance, so fetching it for each event does
        // not create new loggers.
        FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }
}
