/*
 * ApiClient for the client telemetry API, described by the static API built from its name, an ma_2
 * and an ApiKey. sendData packages TelemetryData into a call that declares the TELEMETRY feature
 * and hands it to submit, returning the resulting PendingTask.
 */
package telemetry.client;

import animation.AnimationLoopListener;

import calls.CallBuilder;
import calls.PendingTask;

import android.content.Context;

import app.connection.ApiClient;
import app.connection.ConnectionSettings;
import app.connection.LoadOptions;

import app.imagecrop.ImageCropHelper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.measurement.ma_2;

import keys.ApiKey;

import features.ApiFeatures;

public final class TelemetryClient extends ApiClient {
    public static final AnimationLoopListener API = new AnimationLoopListener("ClientTelemetry.API", new ma_2(1), new ApiKey(11));

    public TelemetryClient(Context context, AnimationLoopListener api, LoadOptions loadOptions, ConnectionSettings connectionSettings) {
        super(context, api, loadOptions, connectionSettings);
    }

    public final PendingTask sendData(TelemetryData telemetryData) {
        // The builder receives its feature list, the resolveMissingFeatures flag and the call
        // before build(). submit then receives the built call with 2 as its first argument.
        CallBuilder builder = CallBuilder.newBuilder();
        builder.features = new Feature[]{ApiFeatures.TELEMETRY};
        builder.resolveMissingFeatures = false;
        builder.call = new ImageCropHelper(telemetryData);
        return submit(2, builder.build());
    }
}
