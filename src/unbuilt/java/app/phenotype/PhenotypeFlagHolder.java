/*
 * Resolves a flag value once and keeps it in flagValue, using a volatile marker in cachedFlags to
 * skip the work on later calls. On the first call resolveFlag computes a string key and looks it
 * up in a shared concurrent map, creating the entry through hd when absent. It may register a
 * process-wide update receiver and then stores the entry's value.
 */
package app.phenotype;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.internal.measurement.ad;
import com.google.android.gms.internal.measurement.bd;
import com.google.android.gms.internal.measurement.eb;
import com.google.android.gms.internal.measurement.ec;
import com.google.android.gms.internal.measurement.hd;
import com.google.android.gms.internal.measurement.id;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.vd;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class PhenotypeFlagHolder {
    public Object flagValue;

    public volatile Object cachedFlags;

    public id resolveFlag(eb config) {
        ad cached = (ad)this.cachedFlags;
        ad done = id.j;
        // Resolves the value once; afterwards the marker is stored and the cached value is returned
        if (cached != done) {
            r6_2 registry = id.i_2;
            ec state = new ec();
            state.p = false;

            ConcurrentHashMap cache = (ConcurrentHashMap)registry.q;
            Context appContext = config.b;

            // The key is computed from the app context only when cached.d is still null and is
            // kept there for later calls.
            if (cached.d == null) {
                cached.d = (String)(cached.a.apply(appContext));
            }

            String key = cached.d;

            // computeIfAbsent runs hd only when the key has no entry; state.p starts false and is
            // read afterwards to decide on registering the receiver.
            bd holder = (bd)cache.computeIfAbsent((Object)key, new hd(config, cached, state));

            if (state.p) {
                Context ctx = config.b;
                r6_2 listener = new r6_2(13, registry);

                // The update receiver is registered at most once per process
                if (vd.a == null) {
                    // vd.a is checked again under the lock so two threads cannot both register; it
                    // is set even when the package check skips registration, so the block runs at
                    // most once.
                    synchronized (vd.class) {
                        if (vd.a == null) {
                            if (!Objects.equals(ctx.getPackageName(), "com.google.android.gms")) {
                                if (Build.VERSION.SDK_INT >= 33) {
                                    ctx.registerReceiver(new vd(), new IntentFilter("com.google.android.gms.phenotype.UPDATE"), 2);
                                } else {
                                    ctx.registerReceiver(new vd(), new IntentFilter("com.google.android.gms.phenotype.UPDATE"));
                                }
                            }
                            vd.a = listener;
                        }
                    }
                }
            }

            Object untyped = holder.a;
            this.flagValue = untyped;

            // flagValue is written before the volatile store of the marker, so a thread that reads
            // the marker at the top also sees the value.
            this.cachedFlags = done;
        }

        return (id)this.flagValue;
    }
}
