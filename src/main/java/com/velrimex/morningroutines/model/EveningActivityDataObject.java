/*
 * Holds one evening activity row as an immutable value that can be built from a database cursor or
 * from a Parcel. Its int flags and type code are read back as booleans and an enum. The cursor
 * path reads by column index. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them. The display name comes from the type's localized string resource,
 * with the stored title as the fallback.
 */
package com.velrimex.morningroutines.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class EveningActivityDataObject implements Parcelable {
    private final long id;
    private final long duration;
    private final long minimalDuration;
    private final String defaultTitle;
    private final int activityType;
    private final int enabled;
    private final int timerEnabled;

    public EveningActivityDataObject(final long id, final String defaultTitle, final long duration, final long minimalDuration, final int activityType, final int enabled, final int timerEnabled) {
        this.id = id;
        this.defaultTitle = defaultTitle;
        this.duration = duration;
        this.minimalDuration = minimalDuration;
        this.activityType = activityType;
        this.enabled = enabled;
        this.timerEnabled = timerEnabled;
    }

    /**
     * Reads by fixed column index, so the cursor must return columns in this order: id, duration,
     * minimal duration, title, type, enabled, timer enabled. The title sits at index 3, after the
     * two durations.
     */
    public static EveningActivityDataObject fromCursor(final Cursor cursor) {
        final long id = cursor.getLong(0);
        final String defaultTitle = cursor.getString(3);
        final long duration = cursor.getLong(1);
        final long minimalDuration = cursor.getLong(2);
        final int activityType = cursor.getInt(4);
        final int enabled = cursor.getInt(5);
        final int timerEnabled = cursor.getInt(6);

        return new EveningActivityDataObject(id, defaultTitle, duration, minimalDuration, activityType, enabled, timerEnabled);
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, title, duration, minimal duration,
     * type, enabled, timer. Reordering either side alone shifts every later value into the wrong
     * field.
     */
    private EveningActivityDataObject(final Parcel p) {
        id = p.readLong();
        defaultTitle = p.readString();
        duration = p.readLong();
        minimalDuration = p.readLong();
        activityType = p.readInt();
        enabled = p.readInt();
        timerEnabled = p.readInt();
    }

    public long getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public long getMinimalDuration() {
        return minimalDuration;
    }

    /**
     * A string resource id of 0 means the type has no localized name, so the title stored with the
     * row is shown instead.
     */
    public String getDisplayName(final Context context) {
        final int stringId = getActivityType().getStringResId();
        return stringId != 0 ? context.getString(stringId) : defaultTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EveningActivityType getActivityType() {
        return EveningActivityType.fromValue(activityType);
    }

    /**
     * Only the exact value 1 counts, so a stored 2 reads as disabled here, while isTimerEnabled
     * would accept 2 as on.
     */
    public boolean isEnabled() {
        return enabled == 1;
    }

    /**
     * A minimal duration of 0 or below means no minimal duration is set.
     */
    public boolean hasMinimalDuration() {
        return minimalDuration > 0;
    }

    /**
     * Stored as an int flag. Any value above 0 counts as the timer being on.
     */
    public boolean isTimerEnabled() {
        return timerEnabled > 0;
    }

    @Override
    public void writeToParcel(final Parcel p, final int flags) {
        p.writeLong(id);
        p.writeString(defaultTitle);
        p.writeLong(duration);
        p.writeLong(minimalDuration);
        p.writeInt(activityType);
        p.writeInt(enabled);
        p.writeInt(timerEnabled);
    }

    /**
     * Required by Parcelable to rebuild instances; it delegates to the private Parcel constructor.
     */
    public static final Creator<EveningActivityDataObject> CREATOR = new Creator<EveningActivityDataObject>() {
        @Override
        public EveningActivityDataObject createFromParcel(final Parcel p) {
            return new EveningActivityDataObject(p);
        }

        @Override
        public EveningActivityDataObject[] newArray(final int size) {
            return new EveningActivityDataObject[size];
        }
    };
}
