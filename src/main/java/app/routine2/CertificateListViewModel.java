/*
 * Holds a certificates repository and two state flows, one for certificates and one for
 * certificate status, each starting at null. Each MutableStateFlow is paired with a read-only
 * StateFlow made by asStateFlow, so the view model writes the mutable field and observers collect
 * the wrapper.
 */
package app.routine2;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.routine.CertificatesRepository;

public final class CertificateListViewModel extends ViewModel {
    public final CertificatesRepository certificatesRepository;
    public final MutableStateFlow certificatesFlow;
    public final StateFlow certificates;
    public final MutableStateFlow certificateStatusFlow;
    public final StateFlow certificateStatus;

    public CertificateListViewModel(CertificatesRepository certificatesRepository) {
        super();
        this.certificatesRepository = certificatesRepository;
        this.certificatesFlow = StateFlowKt.MutableStateFlow(null);
        // Built from certificatesFlow, so this wrapper reports whatever value was last set on that
        // flow.
        this.certificates = FlowKt.asStateFlow(certificatesFlow);
        this.certificateStatusFlow = StateFlowKt.MutableStateFlow(null);
        this.certificateStatus = FlowKt.asStateFlow(certificateStatusFlow);
    }
}
