package app.purchase

import androidx.lifecycle.s0
import androidx.lifecycle.v_2
import com.velrimex.morningroutines.ui.CertificateDetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import r9.c_2

class CertificateLifecycleJob(
    private val lifecycle: v_2,
    private val scope: c_2,
    private val activity: CertificateDetailActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    // The launched form (ActivityFlowStarter, in the activity's lifecycleScope).
    constructor(lifecycle: v_2, scope: c_2, completion: Continuation<*>?, activity: CertificateDetailActivity, mode: Int) : this(lifecycle, scope, activity, mode)

    override suspend fun invoke(launchScope: CoroutineScope) = run()

    suspend fun run() {
        // CertificateLoadJob is created inside the block, so nothing starts until s0.h invokes it.
        s0.h(
            lifecycle.lifecycle
        ) {
            CertificateLoadJob(scope, activity, mode).run()
        }
    }
}
