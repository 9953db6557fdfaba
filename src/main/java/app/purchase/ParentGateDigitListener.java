/*
 * Keypad key handler for the parent gate, usable both as a click listener and as a one-argument
 * Kotlin function. Each instance types one fixed digit into the activity through appendDigit.
 * onClick forwards to invoke, so both entry points behave the same.
 */
package app.purchase;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.view.View;

import com.velrimex.morningroutines.ui.ParentGateActivity;

public final class ParentGateDigitListener implements Function1, View.OnClickListener {
    public final int type;

    public final ParentGateActivity activity;

    public ParentGateDigitListener(final ParentGateActivity parentGateActivity, final int type) {
        this.type = type;
        this.activity = parentGateActivity;
    }

    // ViewFinder.setOnClick takes a click listener; a click types the key's digit.
    @Override
    public final void onClick(View v) {
        invoke(v);
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("8");
                break;

            case 1:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("9");
                break;

            case 2:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("0");
                break;

            case 3:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("1");
                break;

            case 4:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("2");
                break;

            case 5:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("3");
                break;

            case 6:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("4");
                break;

            case 7:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("5");
                break;

            case 8:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("6");
                break;

            default:
                Intrinsics.checkNotNullParameter((View) p1, "it");
                this.activity.appendDigit("7");
                break;
        }

        return Unit.INSTANCE;
    }
}
