package app.routine2;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.routine.CertificatesRepository;

/**
 * certificatesFlow holds the overview's certificates and certificates wraps it, but
 * certificateStatus wraps a separate new flow, so values set on certificatesFlow never reach it.
 */
public final class CertificatesStatusViewModel extends ViewModel {
    public final CertificatesRepository certificatesRepository;
    public final MutableStateFlow certificatesFlow;
    public final StateFlow certificateStatus;
    public final SharedFlow certificates;

    public CertificatesStatusViewModel(CertificatesRepository certificatesRepository) {
        super();
        this.certificatesRepository = certificatesRepository;
        this.certificatesFlow = StateFlowKt.MutableStateFlow(null);
        this.certificates = FlowKt.asSharedFlow(certificatesFlow);
        this.certificateStatus = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(null));
    }
}
