/*
 * Handles clicks on the duration picker dialog's buttons. A kind 0 click reads the hour and minute
 * pickers, converts them to milliseconds and hands the total, with the dialog's request token, to
 * the dialog's callbacks. Any other kind only closes the dialog. The listener holds no state
 * beyond its kind and dialog, and reads the dialog's fields at click time, so both pickers must be
 * set before a kind 0 click.
 */
package app.countdown;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.velrimex.morningroutines.R;

public final class DurationClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 confirms the picked duration, and every other value just
     * dismisses.
     */
    public final int kind;
    public final DurationPickerDialog dialog;

    /**
     * The dialog reference is kept, not its values, so pickers and callbacks set after
     * construction are still seen.
     */
    public DurationClickListener(DurationPickerDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DurationPickerDialog dialog = this.dialog;
                // Without callbacks nothing is reported, and the dialog still closes below.
                if (dialog.callbacks != null) {
                    NumberPicker hoursPicker = dialog.hoursPicker;
                    // checkNotNull throws if the picker was never set, so no callback runs.
                    Intrinsics.checkNotNull(hoursPicker);
                    // Picker values become milliseconds: 2 hours and 30 minutes give 7,200,000 +
                    // 1,800,000 = 9,000,000.
                    long hours = hoursPicker.getValue() * 60 * 60 * 1000;

                    NumberPicker minutesPicker = dialog.minutesPicker;
                    Intrinsics.checkNotNull(minutesPicker);
                    long minutes = minutesPicker.getValue() * 60 * 1000;

                    long duration = hours + minutes;
                    // A zero duration is refused with a message unless usedAsTimePicker is set. In
                    // that case zero is passed on like any other value.
                    if (duration <= 0 && !dialog.usedAsTimePicker) {
                        Toast.makeText(dialog.requireContext(), R.string.error_duration_cannot_be_zero, Toast.LENGTH_LONG).show();
                    } else {

                        final DurationCallback callbacks = dialog.callbacks;
                        if (callbacks == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        // The dialog's requestToken is passed back unchanged alongside the
                        // duration in milliseconds.
                        callbacks.onDurationSet(dialog.requestToken, duration);
                        dialog.dismiss();
                    }
                }
                dialog.dismiss();
                break;

            default:
                // Any kind other than 0 closes the dialog without reading the pickers or reporting
                // anything.
                this.dialog.dismiss();
                break;
        }
    }
}
