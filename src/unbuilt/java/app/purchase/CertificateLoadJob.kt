package app.purchase

import com.velrimex.morningroutines.ui.CertificateDetailActivity
import r9.c_2

class CertificateLoadJob(
    private val scope: c_2,
    private val activity: CertificateDetailActivity,
    private val mode: Int
) {
    /**
     * Each call hands scope a new CertificateDetailUpdater built from this activity and mode.
     */
    suspend fun run() {
        scope.collect(
            CertificateDetailUpdater(activity, mode)
        )
    }
}
