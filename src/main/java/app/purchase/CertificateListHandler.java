/*
 * Collects values from a coroutine flow and renders them on the certificate overview screen. The
 * type field decides how each emitted value is read. Type 0 treats it as the certificate list and
 * switches between the empty view and the list. Any other type treats it as message text for a
 * Snackbar. Every emission reads binding, and for lists also adapter, from the activity afresh, so
 * the activity must set them before the flow first emits.
 */
package app.purchase;

import android.view.View;
import com.google.android.material.snackbar.Snackbar;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.velrimex.morningroutines.ui.CertificateOverviewActivity;

import java.util.List;

import app.binding.ActivityCertificateOverviewBinding;

public final class CertificateListHandler implements FlowCollector<Object> {
    public final int type;
    public final CertificateOverviewActivity activity;

    public CertificateListHandler(CertificateOverviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        switch (this.type) {
            case 0:
                List list = (List) value;
                CertificateOverviewActivity certificateOverviewActivity = this.activity;
                // Null and empty lists both show the empty view and hide the list. In that case the
                // adapter keeps its previous items.
                if (list == null || list.isEmpty()) {
                    ActivityCertificateOverviewBinding binding = certificateOverviewActivity.binding;
                    if (binding == null) {
                        // An unset binding throws UninitializedPropertyAccessException naming the
                        // property. The throw null after it is never reached and only marks the
                        // branch as ending.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.emptyView.setVisibility(View.VISIBLE);
                    ActivityCertificateOverviewBinding listBinding = certificateOverviewActivity.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    listBinding.recyclerView.setVisibility(View.GONE);
                } else {
                    ActivityCertificateOverviewBinding binding = certificateOverviewActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.emptyView.setVisibility(View.GONE);
                    ActivityCertificateOverviewBinding listBinding = certificateOverviewActivity.binding;
                    if (listBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    listBinding.recyclerView.setVisibility(View.VISIBLE);
                    // The adapter is checked only on the non-empty path, since the empty path
                    // never touches it; an uninitialized adapter throws here after both
                    // visibilities have already changed.
                    CertificateOverviewAdapter certificateOverviewAdapter = certificateOverviewActivity.adapter;
                    if (certificateOverviewAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The adapter now holds this same list object, not a copy.
                    // notifyDataSetChanged redraws every row, because no item-level change is
                    // worked out.
                    certificateOverviewAdapter.certificates = list;
                    certificateOverviewAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            default:
                // For any type other than 0 the value must be a String; for example, type 1
                // emitting "Deleted" shows that text on rootLayout for Snackbar.LENGTH_LONG.
                String message = (String) value;
                ActivityCertificateOverviewBinding rootBinding = this.activity.binding;
                if (rootBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Snackbar.make(rootBinding.rootLayout, message, Snackbar.LENGTH_LONG).show();
                return Unit.INSTANCE;
        }
    }
}
