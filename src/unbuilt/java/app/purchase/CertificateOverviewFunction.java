package app.purchase;

import android.content.Intent;

import androidx.lifecycle.s0;

import com.velrimex.morningroutines.ui.CertificateDetailActivity;
import com.velrimex.morningroutines.ui.CertificateOverviewActivity;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import app.dialog.DialogUtils;
import app.routine2.CertificatesStatusViewModel;
import app.routine2.RoutineCertificateLoader;
import p9.z0_2;

/**
 * Function bound to a receiver held in q. Type picks the action: 0 opens a certificate, 1 starts
 * loading one, 2 passes a throwable on, and any other value reads a registry under its lock.
 */
public final class CertificateOverviewFunction extends g9.i implements f9.Function1 {
    public final int type;

    public CertificateOverviewFunction(
            int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int type) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        ReentrantLock reentrantLock;
        r8.Unit unit = r8.Unit.INSTANCE;
        switch (this.type) {
            case 0:
                r8.Pair pair = (r8.Pair) obj;
                g9.Intrinsics.e("p0", pair);
                CertificateOverviewActivity certificateOverviewActivity = (CertificateOverviewActivity) this.q;
                int initialZero = CertificateOverviewActivity.INITIAL_ZERO;
                // pair.first is the certificate id. When pair.second is 0 the certificate opens
                // with no premium check. Any other value requires premium; without it the premium
                // dialog shows and nothing opens.
                if (((Number) pair.second).intValue() != 0) {
                    final PurchaseManager purchaseManager = certificateOverviewActivity.billingClient;
                    if (purchaseManager == null) {
                        g9.Intrinsics.h("billingClient");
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
                // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP (0x20000000). setFlags replaces any
                // flags already on the intent.
                intent.setFlags(536870912);
                intent.putExtra(
                        "extra_certificate_id_key",
                        ((Number) pair.first).intValue());
                certificateOverviewActivity.startActivity(intent);
                return unit;
            case 1:
                // The id comes in as a Number and is narrowed to int before reaching the loader.
                int intValue = ((Number) obj).intValue();
                CertificateOverviewActivity overviewActivity = (CertificateOverviewActivity) this.q;
                int initialZero1 = CertificateOverviewActivity.INITIAL_ZERO;
                CertificatesStatusViewModel viewModel = (CertificatesStatusViewModel) overviewActivity.viewModel.getValue();
                p9.y_2.n(s0.g(viewModel), null, new RoutineCertificateLoader(viewModel, intValue, null), 3);
                return unit;
            case 2:
                Throwable throwable = (Throwable) obj;
                ((z0_2) this.q).l(throwable);
                return unit;
            default:
                g9.Intrinsics.e("p0", (Set) obj);
                y1.g_2 registry = (y1.g_2) this.q;
                // Only the s8.i.W call runs under the lock. The finally block releases the lock
                // even if that call throws, and iteration happens after unlock.
                reentrantLock = registry.d;
                reentrantLock.lock();
                Iterable iterable;
                try {
                    iterable = s8.i.W(registry.c.values());
                } finally {
                    reentrantLock.unlock();
                }
                Iterator it = iterable.iterator();
                if (it.hasNext()) {
                    ((y1.l_2) it.next()).getClass();
                    throw null;
                }
                return unit;
        }
    }
}
