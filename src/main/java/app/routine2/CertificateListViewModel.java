package app.routine2;

import androidx.lifecycle.ViewModel;

import app.routine.CertificatesRepository;

import r9.c0_2;
import r9.f0_2;
import r9.w_2;

/**
 * Both flows start out holding null. Each wrapper reads its own flow, so certificates and status
 * update independently.
 */
public final class CertificateListViewModel extends ViewModel {
    public final CertificatesRepository certificatesRepository;
    public final f0_2 certificatesFlow;
    public final w_2 certificates;
    public final f0_2 certificateStatusFlow;
    public final w_2 certificateStatus;

    public CertificateListViewModel(CertificatesRepository certificatesRepository) {
        super();
        this.certificatesRepository = certificatesRepository;
        this.certificatesFlow = c0_2.b(null);
        this.certificates = new w_2(certificatesFlow);
        this.certificateStatusFlow = c0_2.b(null);
        this.certificateStatus = new w_2(certificateStatusFlow);
    }
}
