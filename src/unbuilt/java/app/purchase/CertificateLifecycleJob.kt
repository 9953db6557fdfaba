package app.purchase

import androidx.lifecycle.s0
import androidx.lifecycle.v_2
import com.velrimex.morningroutines.ui.CertificateDetailActivity
import kotlinx.coroutines.CoroutineScope
import r9.c_2

class CertificateLifecycleJob(
    private val lifecycle: v_2,
    private val scope: c_2,
    private val activity: CertificateDetailActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    // Launched in the activity's lifecycleScope.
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
