package app.purchase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RoutineDetailSettingsRepeatOnLifecycle(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any?>,
    completion: Continuation<Any?>?,
    private val activity: RoutineDetailSettingsActivity,
    // Variant selector, passed on unchanged to the inner job
    private val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Builds a new job each time the block runs, so no job state carries over between runs;
        // the caller stays suspended until repeatOnLifecycle returns.
        this.lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { RoutineSettingsJob(this@RoutineDetailSettingsRepeatOnLifecycle.flow, this@RoutineDetailSettingsRepeatOnLifecycle.activity, this@RoutineDetailSettingsRepeatOnLifecycle.index).run() }
    }
}
