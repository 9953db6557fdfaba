package app.routine2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModel;

import app.routine.CertificatesRepository;

import r9.c0_2;
import r9.f0_2;
import r9.w_2;

/**
 * Both mutable flows start out holding null. Certificates and certificateStatus each wrap their
 * own flow.
 */
public final class CertificatesViewModel extends ViewModel {
    public final CertificatesRepository certificatesRepository;
    public final f0_2 certificatesFlow;
    public final w_2 certificates;
    public final f0_2 certificateStatusFlow = c0_2.b(null);
    public final w_2 certificateStatus;

    public CertificatesViewModel(CertificatesRepository certificatesRepository) {
        super();
        this.certificatesRepository = certificatesRepository;
        this.certificatesFlow = c0_2.b(null);
        this.certificates = new w_2(certificatesFlow);
        this.certificateStatus = new w_2(certificateStatusFlow);
    }

    // Publishes the certificate with this id, or a message when there is none.
    public final void checkCertificate(int id) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CertificateChecker(this, id, null));
    }
}
