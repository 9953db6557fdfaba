package app.alarm;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.x7_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsEvent;
import app.analytics.BundleEvents;

public final class AnalyticsLogger {
    public final Context context;

    public AnalyticsLogger(Context context) {
        this.context = context;
    }

    /**
     * Logs "view_item" with the screen title as content and the event name as content_type. The
     * fields must hold a ScreenName and a ContentType, or the casts fail.
     */
    public final void logViewItem(AnalyticsEvent analyticsEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("content", ((ScreenName) analyticsEvent.screenName).title);
        bundle.putString("content_type", ((ContentType) analyticsEvent.analyticsEvent).eventName);
        x7_2 analyticsClient = FirebaseAnalytics.getInstance(this.context).a;
        analyticsClient.getClass();
        BundleEvents.logEvent(analyticsClient, null, "view_item", bundle, false);
    }
}
