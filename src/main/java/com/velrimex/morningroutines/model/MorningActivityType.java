/*
 * Maps each morning activity kind to the integer stored in the database and to its default title
 * string. fromValue turns a stored integer back into its constant. DatabaseHelper seeds rows from
 * values(), and MorningTaskFragment indexes its layout and track arrays by ordinal, so the order
 * of the constants matters as much as their values.
 */
package com.velrimex.morningroutines.model;

import com.velrimex.morningroutines.R;

/**
 * Kind of a morning_activities row, stored in activity_type as its value. The seeded rows have
 * _id equal to the value, so the custom slots are the rows 9 to 12.
 */
public enum MorningActivityType {
    WAKE_UP_MAKE_BED(1, R.string.default_activity_make_your_bed),
    BRUSH_TEETH_WASH_FACE(2, R.string.default_activity_brush_your_teeth),
    DRESS_UP(3, R.string.default_activity_dress_up),
    BRUSH_HAIR(4, R.string.default_activity_brush_your_hair),
    EAT_BREAKFAST(5, R.string.default_activity_eat_your_breakfast),
    PACK_LUNCH_BOX(6, R.string.default_activity_pack_your_lunch_box),
    PACK_BAG(7, R.string.default_activity_pack_your_bag),
    SHOES_ON(8, R.string.default_activity_shoes_on),
    // Custom activities carry the name the user gave them, so they have no string of their own.
    CUSTOM_ACTIVITY_FIRST(9, 0),
    CUSTOM_ACTIVITY_SECOND(10, 0),
    CUSTOM_ACTIVITY_THIRD(11, 0),
    CUSTOM_ACTIVITY_FOURTH(12, 0);

    /**
     * Persisted in activity_type, so changing a value no longer matches rows already stored.
     */
    private final int value;
    private final int stringResId;

    MorningActivityType(int value, int stringResId) {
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
     * Scans the constants in order: for example 9 gives CUSTOM_ACTIVITY_FIRST, while 0 or 13
     * throws.
     */
    public static MorningActivityType fromValue(int value) {
        for (MorningActivityType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown morning activity type#" + value);
    }
}
