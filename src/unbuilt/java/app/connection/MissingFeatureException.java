/*
 * Unchecked exception naming an absent Feature; its message is "Missing " plus
 * String.valueOf(feature), so a null feature gives "Missing null".
 */
package app.connection;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
