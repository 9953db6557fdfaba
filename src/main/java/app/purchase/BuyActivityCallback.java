/*
 * Turns the purchase manager's LiveData values into BuyActivity updates. One class serves all four
 * streams, and the kind decides how the untyped value is cast, so each instance must observe its
 * matching stream.
 */
package app.purchase;

import android.view.View;

import app.alarm.ValueHolder;
import app.countdown.MessageDialog;

import billing.ProgressOverlayBinding;

import com.velrimex.morningroutines.ui.BuyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What BuyActivity does with each purchase-manager stream, by kind: 0 a new price, 1 the purchase
 * state, 2 the loading flag (shows or hides the progress overlay), 3 an error dialog, shown once.
 */
public final class BuyActivityCallback implements Function1<Object, Unit> {
    public final BuyActivity activity;
    public final int kind;

    public BuyActivityCallback(BuyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (kind) {
            case 0:
                activity.setPrice((String) value);
                // A price update reads the purchase state again from the billing client, so the
                // unlock views keep a bought state instead of assuming unpaid.
                activity.updateUnlockViews(true, activity.billingClient.isPurchased());
                break;
            case 1:
                // Boolean.TRUE.equals turns a null value into false instead of throwing.
                activity.updateUnlockViews(true, Boolean.TRUE.equals(value));
                break;
            case 2:
                ValueHolder loading = (ValueHolder) value;
                ((ProgressOverlayBinding) activity.binding.s).view.setVisibility(Boolean.TRUE.equals(loading.value) ? View.VISIBLE : View.GONE);
                break;
            default:
                ValueHolder error = (ValueHolder) value;
                // handled is set before the dialog shows. If LiveData delivers the same holder
                // again to a new observer, the dialog is not shown a second time.
                if (!error.handled) {
                    error.handled = true;
                    ((MessageDialog) error.value).show(activity.getSupportFragmentManager(), MessageDialog.TAG);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
