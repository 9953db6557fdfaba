/*
 * Maps each evening activity kind to the integer stored in the database and to its default title
 * string. fromValue turns a stored integer back into its constant. DatabaseHelper seeds rows from
 * values(), and MorningTaskFragment indexes its layout and track arrays by ordinal, so the order
 * of the constants matters as much as their values.
 */
package com.velrimex.morningroutines.model;

import com.velrimex.morningroutines.R;

/**
 * Kind of an evening_activities row, stored in activity_type as its value. The seeded rows have
 * _id equal to the value, so the custom slots are the rows 8 to 11.
 */
public enum EveningActivityType {
    TIDY_YOUR_ROOM(1, R.string.default_evening_activity_tidy_your_room),
    GO_TO_TOILET(2, R.string.default_evening_activity_go_to_toilet),
    TAKE_SHOWER(3, R.string.default_evening_activity_take_shower),
    DRESS_UP_PYJAMAS(4, R.string.default_evening_activity_dress_up_your_pyjamas),
    BRUSH_TEETH(5, R.string.default_evening_activity_brush_your_teeth),
    TOMORROW_CLOTHES(6, R.string.default_evening_activity_tomorrow_clothes),
    READ_BOOK(7, R.string.default_evening_activity_read_book),
    // Custom activities carry the name the user gave them, so they have no string of their own.
    CUSTOM_ACTIVITY_FIRST(8, 0),
    CUSTOM_ACTIVITY_SECOND(9, 0),
    CUSTOM_ACTIVITY_THIRD(10, 0),
    CUSTOM_ACTIVITY_FOURTH(11, 0);

    /**
     * Persisted in activity_type, so changing a value no longer matches rows already stored.
     */
    private final int value;
    private final int stringResId;

    EveningActivityType(int value, int stringResId) {
        this.value = value;
        this.stringResId = stringResId;
    }

    public int getValue() {
        return value;
    }

    public int getStringResId() {
        return stringResId;
    }

    /**
     * Scans the constants in order: for example 8 gives CUSTOM_ACTIVITY_FIRST, while 0 or 12
     * throws.
     */
    public static EveningActivityType fromValue(int value) {
        for (EveningActivityType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown evening activity type#" + value);
    }
}
