package app.purchase;

import android.text.TextUtils;
import android.view.View;

import app.countdown.InputDialog;
import app.roomdb.schema.Certificate;

import com.velrimex.morningroutines.ui.widget.CustomFontEditTextView;

/**
 * mode fixes the types of first and second; each case casts them and fails on a mismatch.
 */
public final class CompositeClickListener implements View.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;

    public CompositeClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CertificateOverviewAdapter adapter = (CertificateOverviewAdapter) this.first;
                Certificate certificate = (Certificate) this.second;
                // Only the certificate id reaches deleteHandler.
                adapter.deleteHandler.invoke(certificate.id);
                break;
            case 1:
                g9.q_2 lastClickTime = (g9.q_2) this.first;
                f9.l_2 action = (f9.l_2) this.second;
                long currentTimeMillis = System.currentTimeMillis();
                // Ignores a click that follows the last handled one within 300 ms
                if (currentTimeMillis - lastClickTime.p > 300) {
                    // The time is updated only for a handled click, so ignored clicks do not
                    // extend the window. Listeners sharing one holder share the window.
                    lastClickTime.p = currentTimeMillis;
                    g9.j_2.b(view);
                    action.i(view);
                    return;
                }
                break;
            case 2:
                CustomFontEditTextView mInputView = (CustomFontEditTextView) this.first;
                InputDialog dialog = (InputDialog) this.second;
                String str = InputDialog.TAG;
                // Empty input submits placeholder instead, or "" when placeholder is null. The
                // dialog closes in both cases.
                if (TextUtils.isEmpty(String.valueOf(mInputView.getText()))) {
                    f9.l_2 resultCallback = InputDialog.resultCallback;
                    String str2 = InputDialog.placeholder;
                    if (str2 == null) {
                        str2 = "";
                    }
                    resultCallback.i(str2);
                } else {
                    InputDialog.resultCallback.i(String.valueOf(mInputView.getText()));
                }
                dialog.P(false, false);
                return;
            default:
                z5.i snackbar = (z5.k_2) this.first;
                View.OnClickListener action2 = (View.OnClickListener) this.second;
                snackbar.getClass();
                // The wrapped listener runs before a(1) is called on first.
                action2.onClick(view);
                snackbar.a(1);
                return;
        }
    }
}
