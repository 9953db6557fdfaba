package app.purchase

import androidx.lifecycle.s0
import androidx.lifecycle.v_2
import com.velrimex.morningroutines.ui.ResultsActivity
import r9.c_2

class ResultsLifecycleJob(
    private val lifecycle: v_2,
    private val scope: c_2,
    private val activity: ResultsActivity,
    private val mode: Int
) {
    suspend fun run() {
        // ResultsLaunchJob is created inside the block, so nothing starts until s0.h invokes it.
        s0.h(
            lifecycle.h()
        ) {
            ResultsLaunchJob(scope, activity, mode).run()
        }
    }
}
