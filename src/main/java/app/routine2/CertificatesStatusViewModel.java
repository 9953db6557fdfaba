package app.routine2;

import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.routine.CertificatesRepository;

/**
 * statusState wraps statusFlow, but statusFlowState wraps a separate new flow, so values set on
 * statusFlow never reach it.
 */
public final class CertificatesStatusViewModel extends ViewModel {
    public final CertificatesRepository certificatesRepository;
    public final MutableStateFlow statusFlow;
    public final StateFlow statusFlowState;
    public final SharedFlow statusState;

    public CertificatesStatusViewModel(CertificatesRepository certificatesRepository) {
        super();
        this.certificatesRepository = certificatesRepository;
        this.statusFlow = StateFlowKt.MutableStateFlow(null);
        this.statusState = FlowKt.asSharedFlow(statusFlow);
        this.statusFlowState = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(null));
    }
}
