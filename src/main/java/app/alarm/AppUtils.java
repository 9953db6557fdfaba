/*
 * Static helpers shared across the app. Most of them read or write keys in one private
 * SharedPreferences file, and every accessor reaches that file through getPreferences. Stars, the
 * star target, the last-round activity list, theme, names, photo, reminder time and flags all live
 * there. Setters use apply, so later reads in the same process see the new value at once while the
 * disk write happens in the background. Other helpers format durations and clock times, inflate a
 * last-round row, hash a file with MD5 and fetch the application's component.
 */
package app.alarm;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrimex.morningroutines.MorningRoutinesApplication;
import com.velrimex.morningroutines.R;

import app.purchase.BaseActivity;
import app.purchase.ChildGender;
import app.view.ViewFinder;
import di.AppComponent;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AppUtils {
    /**
     * Theme used by getSelectedTheme when there is no context, no preferences or no stored value;
     * that method returns this constant's enum name.
     */
    public static final ChildGender DEFAULT_THEME = ChildGender.GIRL;

    /**
     * Inflates one last-round row. More than one star (stars > 1) shows the three-star image,
     * anything else the one-star image. Throws if either child view is missing from the layout.
     */
    public static final LinearLayout inflateLastRoundRow(LayoutInflater layoutInflater, int iconResId, int stars, LinearLayout parent) {
        // Inflated with attachToRoot false, so the caller must add the returned row to parent
        // itself.
        View rowView = layoutInflater.inflate(R.layout.last_round_activity_row, parent, false);
        int lookedUpId = R.id.activity_icon;
        ImageView iconView = ViewFinder.findChildViewById(rowView, R.id.activity_icon);
        if (iconView != null) {
            lookedUpId = R.id.stars_results;
            ImageView starsView = ViewFinder.findChildViewById(rowView, R.id.stars_results);
            if (starsView != null) {
                LinearLayout root = (LinearLayout) rowView;
                iconView.setImageResource(iconResId);
                starsView.setImageResource(stars > 1 ? R.drawable.results_three_stars : R.drawable.results_one_stars);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        // lookedUpId still holds the id of the lookup that failed, so the message names the missing
        // view.
        String resourceName = rowView.getResources().getResourceName(lookedUpId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Truncates millis to whole minutes, then splits them into hours and leftover minutes. The
     * minute part uses a plural resource and is shown when there are no hours or some minutes are
     * left over. For example, 5400000 ms gives 90 minutes, which prints as the 1-hour text
     * followed by the plural for 30. An exact 3600000 ms gives only the hour part, which ends in a
     * space. Anything under a minute gives the plural for 0.
     */
    public static final String formatDurationLong(Resources resources, long millis) {
        int totalMinutes = ((int) (millis / 1000)) / 60;
        int hourCount = totalMinutes / 60;
        int minuteCount = totalMinutes % 60;
        String minutes = "";
        String hours = hourCount > 0 ? hourCount + " " + resources.getString(R.string.abbreviation_hour) + " " : "";
        if (hourCount == 0 || minuteCount > 0) {
            minutes = resources.getQuantityString(R.plurals.plurals_minute, minuteCount, Integer.valueOf(minuteCount));
            Intrinsics.checkNotNullExpressionValue(minutes, "getQuantityString(...)");
        }
        return hours + minutes;
    }

    /**
     * Same split as formatDurationLong, but with abbreviations and no plurals. A part that is zero
     * is dropped, so 3600000 ms gives the hour text alone and anything under one minute gives an
     * empty string.
     */
    public static final String formatDurationShort(Resources resources, long millis) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        int totalMinutes = ((int) (millis / 1000)) / 60;
        int hourCount = totalMinutes / 60;
        int minuteCount = totalMinutes % 60;
        return (hourCount > 0 ? hourCount + " " + resources.getString(R.string.abbreviation_hour) + " " : "") + (minuteCount > 0 ? minuteCount + " " + resources.getString(R.string.abbreviation_min) : "");
    }

    /**
     * Casts the context to the application class, so only the application object itself may be
     * passed; an activity context fails the cast. A null component throws an
     * uninitialized-property exception.
     */
    public static final AppComponent getAppComponent(Context context) {
        AppComponent component = ((MorningRoutinesApplication) context).component;
        if (component != null) {
            return component;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appComponent");
        // Never reached, because the call above always throws; it only ends the method for the
        // compiler.
        throw null;
    }

    public static final String getPhotoName(Context context) {
        // An empty string means no photo name has been saved.
        String photoName = getPreferences(context).getString("pref_photo_name", "");
        return photoName == null ? "" : photoName;
    }

    public static final String getReward(Context context) {
        // With a non-null default, getString returns the default reward for a missing key, so the
        // null branch below is only a fallback.
        String reward = getPreferences(context).getString("pref_reward", context.getString(R.string.default_kids_reward));
        if (reward != null) {
            return reward;
        }
        String defaultReward = context.getString(R.string.default_kids_reward);
        Intrinsics.checkNotNullExpressionValue(defaultReward, "getString(...)");
        return defaultReward;
    }

    public static final String getKidsName(Context context) {
        String name = getPreferences(context).getString("pref_name", context.getString(R.string.default_kids_name));
        if (name != null) {
            return name;
        }
        String defaultName = context.getString(R.string.default_kids_name);
        Intrinsics.checkNotNullExpressionValue(defaultName, "getString(...)");
        return defaultName;
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the 16-byte digest as 32
     * lowercase hex characters. A missing MD5 algorithm becomes a RuntimeException, and an
     * IOException is rethrown as is through sneakyThrow.
     */
    public static final String computeMd5(File file) throws IOException {
        try {
            InputStream fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            Intrinsics.checkNotNull(messageDigest);
            do {
                // read returns -1 only at end of file; a read of 0 bytes adds nothing and the loop
                // goes on.
                int read = fileInputStream.read(buffer);
                if (read > 0) {
                    messageDigest.update(buffer, 0, read);
                }
                if (read == -1) {
                    break;
                }
            } while (true);
            fileInputStream.close();
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                kotlin.text.CharsKt.checkRadix(16);
                // Taken unsigned, each byte gives three digits ("189" for 0x89) and the cut leaves two.
                String hex = Integer.toString((b & 0xff) + 256, 16);
                Intrinsics.checkNotNullExpressionValue(hex, "toString(...)");
                String twoDigits = hex.substring(1);
                Intrinsics.checkNotNullExpressionValue(twoDigits, "substring(...)");
                sb.append(twoDigits);
            }
            String md5 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(md5, "toString(...)");
            return md5;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Formats a millisecond count as zero-padded hours and minutes. Hours do not wrap at 24, so
     * 28800000 gives 08:00 and 90000000 gives 25:00.
     */
    public static final String formatClock(long millis) {
        long hours = millis / 3600000;
        long minutes = (millis % 3600000) / 60000;
        String hoursText = String.valueOf(hours);
        if (hours < 10) {
            hoursText = "0" + hours;
        }
        String minutesText = String.valueOf(minutes);
        if (minutes < 10) {
            minutesText = "0" + minutes;
        }
        return hoursText + ":" + minutesText;
    }

    /**
     * Reads the JSON list written by saveLastRoundActivities; a missing key yields a fresh empty
     * list. Any exception while reading or parsing goes to the catch, for example when the key
     * holds a string set instead of a string, because getString then throws. The catch returns the
     * stored set's elements in the set's own iteration order.
     */
    public static final List getLastRoundActivities(Context context) {
        Set storedSet = null;
        try {
            SharedPreferences sharedPreferences;
            String json = (context == null || (sharedPreferences = getPreferences(context)) == null) ? null : sharedPreferences.getString("pref_last_round_activities", "");
            Intrinsics.checkNotNull(json);
            if (json.length() <= 0) {
                return new ArrayList();
            }
            Object parsed = new Gson().fromJson(json, new StringListType().getType());
            Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
            return (List) parsed;
        } catch (Exception e) {
            // Older versions stored the activities as a string set
            if (context != null) {
                SharedPreferences preferences = getPreferences(context);
                if (preferences != null) {
                    storedSet = preferences.getStringSet("pref_last_round_activities", new HashSet());
                }
            }
            return new ArrayList(storedSet);
        }
    }

    public static final long getMorningReminderTime(Context context) {
        // The default of 28800000 ms is what formatClock renders as 08:00.
        return getPreferences(context).getLong("pref_morning_reminder_time", 28800000L);
    }

    /**
     * Returns 0 when no resource of that name and type exists in this package.
     */
    public static final int getResourceId(Context context, String resourceName, String resourceType) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(resourceName, "resourceName");
        return context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
    }

    /**
     * Returns the stored theme string exactly as setSelectedTheme wrote it. The name of
     * DEFAULT_THEME is returned when there is no context, no preferences or no stored value.
     */
    public static final String getSelectedTheme(Context context) {
        ChildGender gender = DEFAULT_THEME;
        if (context != null) {
            SharedPreferences sharedPreferences = getPreferences(context);
            if (sharedPreferences != null) {
                String theme = sharedPreferences.getString("pref_selected_theme", gender.name());
                if (theme != null) {
                    return theme;
                }
            }
        }
        return gender.name();
    }

    /**
     * 225 is the star target whenever the context or preferences are missing or no target has been
     * stored.
     */
    public static final int getTargetStars(Context context) {
        if (context != null) {
            SharedPreferences preferences = getPreferences(context);
            if (preferences != null) {
                return preferences.getInt("pref_target_stars", 225);
            }
        }
        return 225;
    }

    public static final boolean isBackgroundMusicEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Background music counts as enabled until the key is written.
        return getPreferences(context).getBoolean("pref_is_background_music_enabled", true);
    }

    public static final void markActivityStarted(BaseActivity baseActivity) {
        getPreferences(baseActivity).edit().putBoolean("pref_has_activity_been_started_at_least_once", true).apply();
    }

    /**
     * Saves the display time, then increments the counter. Each step uses its own apply, and the
     * read in between sees the value already in memory, so the first call moves the count from 0
     * to 1.
     */
    public static final void recordRateUsDisplayed(BaseActivity baseActivity, long time) {
        getPreferences(baseActivity).edit().putLong("pref_last_time_rate_us_displayed", time).apply();
        long count = getPreferences(baseActivity).getLong("pref_rate_us_displayed_count", 0L);
        getPreferences(baseActivity).edit().putLong("pref_rate_us_displayed_count", count + 1).apply();
    }

    public static final void setPhotoName(Context context, String photoName) {
        Intrinsics.checkNotNullParameter(context, "context");
        getPreferences(context).edit().putString("pref_photo_name", photoName).apply();
    }

    public static final void setTargetStars(Context context, int targetStars) {
        // Reads the old target before the new one is written and compares it with the current
        // stars. If the old goal was already met, stars reset to 0 and the last-round list is
        // emptied. Example: target 225, current 230 and new target 300 resets to 0; with current
        // 100 the 100 stars are kept.
        if (getTargetStars(context) <= getPreferences(context).getInt("pref_current_stars", 0)) {
            setCurrentStars(context, 0);
            saveLastRoundActivities(context, new ArrayList());
        }
        getPreferences(context).edit().putInt("pref_target_stars", targetStars).apply();
    }

    public static final SharedPreferences getPreferences(Context context) {
        // Builds the file name as the package name plus _preferences and opens it in private mode;
        // every preference helper in this class goes through here.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Serializes with the list's runtime class rather than a generic element type, then stores the
     * JSON string under the key that getLastRoundActivities parses. An IOException from writing is
     * wrapped in Gson's JsonIOException.
     */
    public static final void saveLastRoundActivities(Context context, List list) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        Gson gson = new Gson();
        Class<?> cls = list.getClass();
        StringBuilder sb = new StringBuilder();
        try {
            // A JsonWriter on the builder with the Gson's own settings.
            JsonWriter jsonWriter = gson.newJsonWriter(Streams.writerForAppendable(sb));
            gson.toJson(list, cls, jsonWriter);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        editor.putString("pref_last_round_activities", sb.toString()).apply();
    }

    public static final void setCurrentStars(Context context, int stars) {
        getPreferences(context).edit().putInt("pref_current_stars", stars).apply();
    }

    public static final void setRoutinePaused(Context context, boolean paused) {
        getPreferences(context).edit().putBoolean("pref_routine_paused", paused).apply();
    }

    public static final void setSelectedTheme(Context context, ChildGender gender) {
        // Stores gender.toString(); getSelectedTheme hands this string back unchanged.
        getPreferences(context).edit().putString("pref_selected_theme", gender.toString()).apply();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
