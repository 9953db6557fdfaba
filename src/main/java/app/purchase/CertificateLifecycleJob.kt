package app.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrimex.morningroutines.ui.CertificateDetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CertificateLifecycleJob(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val activity: CertificateDetailActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    // The launched form (ActivityFlowStarter, in the activity's lifecycleScope).
    constructor(lifecycleOwner: LifecycleOwner, flow: Flow<Any?>, completion: Continuation<*>?, activity: CertificateDetailActivity, mode: Int) : this(lifecycleOwner, flow, activity, mode)

    override suspend fun invoke(launchScope: CoroutineScope) = run()

    suspend fun run() {
        // CertificateLoadJob is created inside the block, so nothing starts until the screen is
        // started; it stops collecting while the screen is stopped.
        lifecycleOwner.lifecycle.repeatOnLifecycle(
            Lifecycle.State.STARTED
        ) {
            CertificateLoadJob(flow, activity, mode).run()
        }
    }
}
