package app.purchase

import com.velrimex.morningroutines.ui.CertificateOverviewActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class CertificateOverviewCollector(
    private val flow: Flow<Any?>,
    private val activity: CertificateOverviewActivity,
    // Variant selector, passed on unchanged to the handler
    private val index: Int
) {
    suspend operator fun invoke() {
        // One handler receives every emission; this suspends until the flow completes or throws.
        // The view model's flows start out holding null (no list, no message yet), which is skipped.
        this.flow.filterNotNull().collect(CertificateListHandler(this.activity, this.index))
    }
}
