/*
 * Binder proxy that passes its binder, descriptor string and int unchanged to l6_2.
 */
package telemetry.client;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.l6_2;

public final class TelemetryServiceProxy extends l6_2 {
    public TelemetryServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
