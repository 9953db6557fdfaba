/*
 * Builds the content URIs of the activity and certificate tables on one authority, with one nested
 * class per table. Each class gives the table URI, builds an item URI by appending an id, and
 * reads the id back as the second path segment. The morning and evening classes also put basic and
 * enabled-count URIs under their table URI.
 */
package com.velrimex.morningroutines.provider;

import android.net.Uri;

/**
 * URIs of MorningActivityProvider. Item URIs end in the row's _id.
 */
public final class ActivityContract {
    public static final String CONTENT_AUTHORITY = "com.velrimex.morningroutines";
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private ActivityContract() {
    }

    public static final class MorningActivities {
        public static final Uri CONTENT_URI = ActivityContract.CONTENT_URI.buildUpon().appendPath("morning_activities").build();
        // Every activity except the four custom ones.
        public static final Uri CONTENT_BASIC_URI = CONTENT_URI.buildUpon().appendPath("basic").build();
        // One row, one column: the number of enabled activities.
        public static final Uri CONTENT_ENABLED_COUNT_URI = CONTENT_URI.buildUpon().appendPath("enabled_count").build();

        public static Uri buildUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        /**
         * Segment 0 is the table name and segment 1 the id, so the URI from buildUri("5") gives
         * "5", while CONTENT_BASIC_URI gives "basic".
         */
        public static String getId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static final class EveningActivities {
        public static final Uri CONTENT_URI = ActivityContract.CONTENT_URI.buildUpon().appendPath("evening_activities").build();
        // Every activity except the four custom ones.
        public static final Uri CONTENT_BASIC_URI = CONTENT_URI.buildUpon().appendPath("basic").build();
        // One row, one column: the number of enabled activities.
        public static final Uri CONTENT_ENABLED_COUNT_URI = CONTENT_URI.buildUpon().appendPath("enabled_count").build();

        public static Uri buildUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        /**
         * Segment 1 of an evening item URI is its id, as for the morning table.
         */
        public static String getId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public static final class CertificateContract {
        public static final Uri CONTENT_URI = ActivityContract.CONTENT_URI.buildUpon().appendPath("certificates").build();

        /**
         * Same scheme as the activity tables: the certificates table URI with the id appended.
         */
        public static Uri buildUri(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        public static String getId(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }
}
