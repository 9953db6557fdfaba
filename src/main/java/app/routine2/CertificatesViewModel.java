/*
 * Holds a certificates repository with certificate and certificate-status state flows, both
 * starting at null and exposed read-only through asStateFlow. checkCertificate starts a
 * CertificateChecker coroutine that receives this view model and the id.
 */
package app.routine2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.routine.CertificatesRepository;

public final class CertificatesViewModel extends ViewModel {
    public final CertificatesRepository certificatesRepository;
    public final MutableStateFlow certificatesFlow;
    public final StateFlow certificates;
    /**
     * Initialized in its declaration, which runs after super() and before the constructor body, so
     * the field is already set when the constructor wraps it.
     */
    public final MutableStateFlow certificateStatusFlow = StateFlowKt.MutableStateFlow(null);
    public final StateFlow certificateStatus;

    public CertificatesViewModel(CertificatesRepository certificatesRepository) {
        super();
        this.certificatesRepository = certificatesRepository;
        this.certificatesFlow = StateFlowKt.MutableStateFlow(null);
        this.certificates = FlowKt.asStateFlow(certificatesFlow);
        this.certificateStatus = FlowKt.asStateFlow(certificateStatusFlow);
    }

    // Publishes the certificate with this id, or a message when there is none.
    public final void checkCertificate(int id) {
        // Each call launches its own coroutine in viewModelScope, which is cancelled when the view
        // model is cleared; repeated calls with one id each run again.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertificateChecker(this, id, null));
    }
}
