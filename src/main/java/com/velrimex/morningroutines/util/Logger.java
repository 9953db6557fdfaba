/*
 * createTag builds a prefixed tag once, as ActivityUpdater does in a static field. The other
 * methods pass straight to android.util.Log at the matching level and do no filtering of their
 * own.
 */
package com.velrimex.morningroutines.util;

import android.util.Log;

/**
 * Log calls of the older screens and the provider under tags made by createTag.
 */
public final class Logger {
    private static final String PREFIX = "acmeapp_";
    // Log tags may not exceed 23 characters
    private static final int MAX_TAG_LENGTH = 23;

    private Logger() {
    }

    public static String createTag(String name) {
        // The prefix is 8 characters, so names of up to 15 are kept whole and longer ones are cut
        // to their first 15. For example, "ActivityUpdater" (15) fits exactly, while a
        // 20-character name loses its last 5.
        return name.length() + PREFIX.length() <= MAX_TAG_LENGTH
                ? PREFIX + name
                : PREFIX + name.substring(0, MAX_TAG_LENGTH - PREFIX.length());
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
