/*
 * ServiceClient configuration for the client telemetry service. It supplies the service
 * descriptor, the start action, a minimum service version and the feature list, plus request
 * extras taken from LoggingOptions. It also turns a bound IBinder into a TelemetryServiceProxy.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.internal.measurement.db;

import cache.ConnectionListener;

import service.LoggingOptions;
import service.ServiceClient;

import features.ApiFeatures;

public final class TelemetryServiceClient extends ServiceClient {
    public final LoggingOptions clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, db commonSettings, LoggingOptions loggingOptions, ConnectionListener connectionListener, ConnectionListener failureListener) {
        // Passes 270, the shared settings and both listeners to ServiceClient. Only loggingOptions
        // is kept here, for building the request extras.
        super(context, looper, 270, commonSettings, connectionListener, failureListener);
        this.clientSettings = loggingOptions;
    }

    @Override // service.ServiceClient
    public final int minServiceVersion() {
        return 203400000;
    }

    @Override // service.ServiceClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields no interface instead of a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns a local object when the service lives in this process. That
        // object is reused only if it is already a TelemetryServiceProxy; otherwise the binder is
        // wrapped in a new proxy. The descriptor here must equal serviceDescriptor().
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
    }

    @Override // service.ServiceClient
    public final Feature[] apiFeatures() {
        return ApiFeatures.ALL;
    }

    @Override // service.ServiceClient
    public final Bundle serviceRequestExtras() {
        LoggingOptions loggingOptions = this.clientSettings;
        // getClass() throws NullPointerException when no LoggingOptions was given, before any
        // bundle is built.
        loggingOptions.getClass();
        Bundle bundle = new Bundle();
        String str = loggingOptions.api;
        // A null api leaves the bundle empty instead of storing a null string.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override // service.ServiceClient
    public final String serviceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // service.ServiceClient
    public final String startServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // service.ServiceClient
    public final boolean usesDynamicLookup() {
        return true;
    }
}
