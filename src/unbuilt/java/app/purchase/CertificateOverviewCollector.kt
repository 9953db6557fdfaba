package app.purchase

import com.velrimex.morningroutines.ui.CertificateOverviewActivity
import kotlinx.coroutines.flow.Flow

class CertificateOverviewCollector(
    private val flow: Flow<Any?>,
    private val activity: CertificateOverviewActivity,
    // Variant selector, passed on unchanged to the handler
    private val index: Int
) {
    suspend operator fun invoke() {
        // One handler receives every emission; this suspends until the flow completes or throws.
        this.flow.collect(CertificateListHandler(this.activity, this.index))
    }
}
