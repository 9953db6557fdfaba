/*
 * One View.OnClickListener serving three cases, where mode decides how first and second are cast:
 * 0 deletes a certificate row through the adapter's deleteHandler, 1 forwards the click to a
 * Function1 unless it comes too soon after the last handled one, and any other mode submits an
 * InputDialog's text.
 */
package app.purchase;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.View;

import app.countdown.InputDialog;
import app.roomdb.schema.Certificate;

import com.velrimex.morningroutines.ui.widget.CustomFontEditTextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class CompositeClickListener implements View.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;

    public CompositeClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CertificateOverviewAdapter adapter = (CertificateOverviewAdapter) this.first;
                Certificate certificate = (Certificate) this.second;
                // Only the certificate id is passed on; the row position is not.
                adapter.deleteHandler.invoke(certificate.id);
                break;
            case 1:
                // Ref.LongRef is a mutable holder, so the update to element below is seen by every
                // holder of this same reference.
                Ref.LongRef lastClickTime = (Ref.LongRef) this.first;
                Function1 action = (Function1) this.second;
                long currentTimeMillis = System.currentTimeMillis();
                // Ignores a click that follows the last handled one within 300 ms
                if (currentTimeMillis - lastClickTime.element > 300) {
                    lastClickTime.element = currentTimeMillis;
                    Intrinsics.checkNotNull(view);
                    action.invoke(view);
                    return;
                }
                break;
            default:
                CustomFontEditTextView inputView = (CustomFontEditTextView) this.first;
                InputDialog dialog = (InputDialog) this.second;
                // Empty input falls back to InputDialog.placeholder, or to an empty string when
                // that is null, so the callback always receives a non-null String.
                if (TextUtils.isEmpty(String.valueOf(inputView.getText()))) {
                    Function1 resultCallback = InputDialog.resultCallback;
                    String text = InputDialog.placeholder;
                    if (text == null) {
                        text = "";
                    }
                    resultCallback.invoke(text);
                } else {
                    InputDialog.resultCallback.invoke(String.valueOf(inputView.getText()));
                }
                // The dialog is dismissed only after the callback has run.
                dialog.dismiss();
                return;
        }
    }
}
