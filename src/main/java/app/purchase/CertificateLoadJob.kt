package app.purchase

import com.velrimex.morningroutines.ui.CertificateDetailActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class CertificateLoadJob(
    private val flow: Flow<Any?>,
    private val activity: CertificateDetailActivity,
    private val mode: Int
) {
    /**
     * Each call hands the flow a new CertificateDetailUpdater built from this activity and mode. The
     * view model's flows start out holding null (nothing loaded yet); the updater gets only values.
     */
    suspend fun run() {
        flow.filterNotNull().collect(
            CertificateDetailUpdater(activity, mode)
        )
    }
}
