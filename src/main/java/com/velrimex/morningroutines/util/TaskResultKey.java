/*
 * Keys are plain concatenation. For example, routine id 7 with rating 3 gives "7;3", and a
 * negative rating keeps its sign, as in "7;-1".
 */
package com.velrimex.morningroutines.util;

/**
 * Key of one finished task among the stored result keys: the task's routine id and its rating
 * (its stars), as "routine id;stars", the form the results screen reads.
 */
public final class TaskResultKey {
    private TaskResultKey() {
    }

    public static String create(int routineId, int rating) {
        return routineId + ";" + rating;
    }
}
