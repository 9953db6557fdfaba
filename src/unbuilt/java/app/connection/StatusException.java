/*
 * Checked exception holding a Status, with message status.p + ": " + status.q, or an empty string
 * when q is null.
 */
package app.connection;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        super(status.p + ": " + (status.q == null ? "" : status.q));
        this.status = status;
    }
}
