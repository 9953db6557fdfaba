package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Analytics for Firebase (not served). One instance per application; it sends
 * nothing anywhere and keeps the logged events in memory, in order, where a test can read them.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** Every event logged: (event name, copy of its parameters). */
    public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    private final Context applicationContext;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The instance of this application; a new application (a new test) gets a new one. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The instance is replaced whenever the application context changes, while the real
        // instance is a process-wide singleton.
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseAnalytics(applicationContext);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // The event is only recorded in memory, while the real logEvent sends events to Google
        // Analytics.
        events.add(new Pair<>(name, params == null ? new Bundle() : new Bundle(params)));
    }

    public static final class Event {
        public static final String VIEW_ITEM = "view_item";

        private Event() {
        }
    }

    public static final class Param {
        public static final String CONTENT = "content";
        public static final String CONTENT_TYPE = "content_type";

        private Param() {
        }
    }
}
