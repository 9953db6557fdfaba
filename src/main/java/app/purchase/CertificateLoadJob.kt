package app.purchase

import com.velrimex.morningroutines.ui.CertificateDetailActivity
import kotlinx.coroutines.flow.filterNotNull
import r9.c_2

class CertificateLoadJob(
    private val scope: c_2,
    private val activity: CertificateDetailActivity,
    private val mode: Int
) {
    /**
     * Each call hands scope a new CertificateDetailUpdater built from this activity and mode. The
     * view model's flows start out holding null (nothing loaded yet); the updater gets only values.
     */
    suspend fun run() {
        scope.filterNotNull().collect(
            CertificateDetailUpdater(activity, mode)
        )
    }
}
