package app.routine2;

import androidx.lifecycle.ViewModel;

import app.routine.CertificatesRepository;

import r9.c0_2;
import r9.f0_2;
import r9.w_2;
import r9.y_2;

/**
 * statusState wraps statusFlow, but statusFlowState wraps a separate new flow, so values set on
 * statusFlow never reach it.
 */
public final class CertificatesStatusViewModel extends ViewModel {
    public final CertificatesRepository certificatesRepository;
    public final f0_2 statusFlow;
    public final w_2 statusFlowState;
    public final y_2 statusState;

    public CertificatesStatusViewModel(CertificatesRepository certificatesRepository) {
        super();
        this.certificatesRepository = certificatesRepository;
        this.statusFlow = c0_2.b(null);
        this.statusState = new y_2(statusFlow);
        this.statusFlowState = new w_2(c0_2.b(null));
    }
}
