package com.velrimex.morningroutines.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable row of the evening_activities table, also passed between components as a Parcelable.
 */
public class EveningActivityDataObject implements Parcelable {
    private final long id;
    private final long lastDoneTime;
    private final long reminderTime;
    private final String defaultTitle;
    private final int activityType;
    private final int enabled;
    private final int durationMinutes;

    public EveningActivityDataObject(final long id, final String defaultTitle, final long lastDoneTime, final long reminderTime, final int activityType, final int enabled, final int durationMinutes) {
        this.id = id;
        this.defaultTitle = defaultTitle;
        this.lastDoneTime = lastDoneTime;
        this.reminderTime = reminderTime;
        this.activityType = activityType;
        this.enabled = enabled;
        this.durationMinutes = durationMinutes;
    }

    /**
     * Reads by fixed column index, so the cursor must return columns in this order: id, last done
     * time, reminder time, title, type, enabled, duration. The title sits at index 3, after the
     * two times.
     */
    public static EveningActivityDataObject fromCursor(final Cursor cursor) {
        final long id = cursor.getLong(0);
        final String defaultTitle = cursor.getString(3);
        final long lastDoneTime = cursor.getLong(1);
        final long reminderTime = cursor.getLong(2);
        final int activityType = cursor.getInt(4);
        final int enabled = cursor.getInt(5);
        final int duration = cursor.getInt(6);

        return new EveningActivityDataObject(id, defaultTitle, lastDoneTime, reminderTime, activityType, enabled, duration);
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A mismatch shifts every
     * later value.
     */
    private EveningActivityDataObject(final Parcel p) {
        id = p.readLong();
        defaultTitle = p.readString();
        lastDoneTime = p.readLong();
        reminderTime = p.readLong();
        activityType = p.readInt();
        enabled = p.readInt();
        durationMinutes = p.readInt();
    }

    public long getLastDoneTime() {
        return lastDoneTime;
    }

    public long getId() {
        return id;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    /**
     * A string resource id of 0 means the type has no localized name, so the stored default title
     * is shown instead.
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
     * Stored as an int flag. Only 1 counts as enabled; any other value reads as disabled.
     */
    public boolean isEnabled() {
        return enabled == 1;
    }

    /**
     * A reminder time of 0 or below means no reminder is set.
     */
    public boolean hasReminder() {
        return reminderTime > 0;
    }

    /**
     * A duration of 0 or below means no duration is set.
     */
    public boolean hasDuration() {
        return durationMinutes > 0;
    }

    @Override
    public void writeToParcel(final Parcel p, final int flags) {
        // This field order is the format the Parcel constructor reads back; change both together.
        p.writeLong(id);
        p.writeString(defaultTitle);
        p.writeLong(lastDoneTime);
        p.writeLong(reminderTime);
        p.writeInt(activityType);
        p.writeInt(enabled);
        p.writeInt(durationMinutes);
    }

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
