package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Pair;

/** Stand-in for the measurement client's log-event task: records one event on the client. */
public final class q7_2 implements Runnable {
    private final x7_2 client;
    private final String name;
    private final Bundle params;

    public q7_2(x7_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.params = params == null ? new Bundle() : new Bundle(params);
    }

    @Override
    public void run() {
        client.events.add(new Pair<>(name, params));
    }
}
