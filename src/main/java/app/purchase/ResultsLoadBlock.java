/*
 * Collects two kinds of flow values for the results screen and tells them apart by mode. Mode 0
 * keeps only the emitted certificate's id on the activity; any other mode shows the emitted text
 * in a short snackbar on the binding's root view. emit never suspends and always returns Unit.
 */
package app.purchase;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.velrimex.morningroutines.ui.ResultsActivity;

import app.roomdb.schema.Certificate;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Receives the results screen's certificate flows. Mode 0 gets the last certificate and keeps its
 * id for the show-certificate button; mode 1 gets a status message and shows it. The flows start
 * out holding null, which is skipped.
 */
public final class ResultsLoadBlock implements FlowCollector<Object> {
    public final ResultsActivity activity;
    public final int mode;

    public ResultsLoadBlock(ResultsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (value == null) {
            return Unit.INSTANCE;
        }
        // Any mode other than 0 takes the snackbar branch, so the value must then be a String or
        // the cast throws.
        if (this.mode == 0) {
            // The rest of the certificate row is dropped here; only its id reaches the activity.
            this.activity.certificateId = ((Certificate) value).id;
        } else {
            View root = this.activity.binding.root;
            Snackbar.make(root, (String) value, Snackbar.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
