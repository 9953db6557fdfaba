package com.velrimex.morningroutines.util;

/**
 * Key of one finished task among the stored result keys: the task page's layout and its rating,
 * as "layout;rating".
 */
public final class TaskResultKey {
    private TaskResultKey() {
    }

    public static String create(int layoutResId, int rating) {
        return layoutResId + ";" + rating;
    }
}
