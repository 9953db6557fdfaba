/*
 * Wraps certificate-screen actions as a one-argument Kotlin function, with the bound receiver kept
 * by the FunctionReferenceImpl base and cast to CertificateOverviewActivity in invoke. Type 0
 * reads a pair of certificate id and premium flag, checks purchase status through the activity's
 * PurchaseManager when needed, and starts CertificateDetailActivity. Other types read a
 * certificate id and launch a CertificateDeleter coroutine in the view model's scope.
 */
package app.purchase;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.Intent;

import com.velrimex.morningroutines.ui.CertificateDetailActivity;
import com.velrimex.morningroutines.ui.CertificateOverviewActivity;

import app.dialog.DialogUtils;
import app.routine2.CertificatesStatusViewModel;
import app.routine2.CertificateDeleter;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function bound to a receiver held in receiver. Type picks the action: 0 opens a certificate, any other
 * value deletes one and reloads the list.
 */
public final class CertificateOverviewFunction extends FunctionReferenceImpl implements Function1 {
    public final int type;

    public CertificateOverviewFunction(
            int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int type) {
        // The first six arguments go to FunctionReferenceImpl, which stores receiver for invoke to
        // cast; type is kept here to choose the branch.
        super(arity, receiver, owner, name, signature, flags);
        this.type = type;
    }

    @Override
    public final Object invoke(Object p1) {
        kotlin.Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                kotlin.Pair pair = (kotlin.Pair) p1;
                Intrinsics.checkNotNullParameter(pair, "p0");
                CertificateOverviewActivity certificateOverviewActivity = (CertificateOverviewActivity) this.receiver;
                // A nonzero second element marks the certificate as premium-only. For a
                // non-premium user, a pair (5, 1) shows the premium dialog and returns without
                // opening anything. A pair (5, 0) opens certificate 5 whatever the purchase state.
                if (((Number) pair.getSecond()).intValue() != 0) {
                    final PurchaseManager purchaseManager = certificateOverviewActivity.purchaseManager;
                    if (purchaseManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    if (!purchaseManager.isPremium()) {
                        final String str = PurchaseManager.LOG_TAG;
                        DialogUtils.showPremiumDialog(certificateOverviewActivity);
                        return unit;
                    }
                }
                Intent intent =
                        new Intent(certificateOverviewActivity, CertificateDetailActivity.class);
                // setFlags replaces any flags already on the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The id travels as an int extra under extra_certificate_id_key; the first element
                // may be any Number and is narrowed with intValue.
                intent.putExtra(
                        "extra_certificate_id_key",
                        ((Number) pair.getFirst()).intValue());
                certificateOverviewActivity.startActivity(intent);
                return unit;
            default:
                int certificateId = ((Number) p1).intValue();
                CertificateOverviewActivity overviewActivity = (CertificateOverviewActivity) this.receiver;
                CertificatesStatusViewModel viewModel = (CertificatesStatusViewModel) overviewActivity.viewModel.getValue();
                // Deletion runs asynchronously in viewModelScope, so invoke returns before it
                // finishes, and the coroutine is cancelled if the view model is cleared first.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertificateDeleter(viewModel, certificateId, null));
                return unit;
        }
    }
}
