package app.alarm;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

public final class AnalyticsLogger {
    public final Context context;

    public AnalyticsLogger(Context context) {
        this.context = context;
    }

    /**
     * Logs "view_item" with the screen title as content and the event name as content_type. The
     * pair must hold a ScreenName and an AnalyticsEvent, or the casts fail.
     */
    public final void logViewItem(Pair screenAndEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("content", ((ScreenName) screenAndEvent.getFirst()).title);
        bundle.putString("content_type", ((AnalyticsEvent) screenAndEvent.getSecond()).eventName);
        FirebaseAnalytics.getInstance(this.context).logEvent("view_item", bundle);
    }
}
