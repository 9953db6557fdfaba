package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the measurement client FirebaseAnalytics holds (Google Analytics for Firebase /
 * Play services measurement, not served). It sends nothing anywhere: the events logged through it
 * are kept in memory, in order, where a test can read them.
 */
public final class x7_2 {
    /** Every event logged through this client: (event name, copy of its parameters). */
    public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    /** Runs a client task; the real client queues it on its worker, this one runs it at once. */
    public void a(Runnable task) {
        task.run();
    }
}
