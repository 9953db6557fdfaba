/*
 * Builds the intent that opens this app's store listing, trying the store app's link first and the
 * web address second.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents to other apps.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * The store page of this app: the store app's link when an app handles it, else the store's
     * web page when a browser does, else null.
     */
    public static Intent createRateAppIntent(Context context) {
        // The running app's own package name keys both links.
        String packageName = context.getPackageName();
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // The store opens as its own task, so Back returns here rather than into the store.
        storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // resolveActivity returns null when no installed app handles the intent, which is how the
        // fallback is chosen. The web intent gets none of the task flags.
        if (storeIntent.resolveActivity(context.getPackageManager()) != null) {
            return storeIntent;
        }
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        if (webIntent.resolveActivity(context.getPackageManager()) != null) {
            return webIntent;
        }
        // Null means neither link resolves, so a caller must check the result before starting it.
        return null;
    }
}
