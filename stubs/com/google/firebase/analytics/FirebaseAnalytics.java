package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.x7_2;

/**
 * Stand-in for Google Analytics for Firebase (not served). One instance per application; its
 * client `a` keeps the logged events in memory instead of sending them.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement client the app's inlined logEvent calls hand their events to. */
    public final x7_2 a = new x7_2();

    private final Context applicationContext;

    private FirebaseAnalytics(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** The instance of this application; a new application (a new test) gets a new one. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.applicationContext != applicationContext) {
            instance = new FirebaseAnalytics(applicationContext);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.a(new q7_2(a, null, name, params, false));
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
