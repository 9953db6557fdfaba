/*
 * Keeps the certificate overview activity fed from a flow only while its lifecycle is at least
 * STARTED. Each time the owner reaches STARTED, a fresh CertificateOverviewCollector is run, and
 * it forwards non-null emissions. Falling below STARTED cancels that collection.
 */
package app.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrimex.morningroutines.ui.CertificateOverviewActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CertificateOverviewRepeatOnLifecycle(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val activity: CertificateOverviewActivity,
    // Variant selector, passed on unchanged to the collector
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    // The launched form (ActivityFlowStarter, in the activity's lifecycleScope).
    constructor(lifecycleOwner: LifecycleOwner, flow: Flow<Any?>, completion: Continuation<*>?, activity: CertificateOverviewActivity, index: Int) : this(lifecycleOwner, flow, activity, index)

    /**
     * launchScope goes unused; this suspends until repeatOnLifecycle returns, which happens once
     * the lifecycle is destroyed or the caller is cancelled.
     */
    override suspend fun invoke(launchScope: CoroutineScope) {
        // A new collector per STARTED period means each restart collects the flow anew.
        this.lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { CertificateOverviewCollector(this@CertificateOverviewRepeatOnLifecycle.flow, this@CertificateOverviewRepeatOnLifecycle.activity, this@CertificateOverviewRepeatOnLifecycle.index)() }
    }
}
