package app.purchase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.h
import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity
import kotlinx.coroutines.flow.Flow

class RoutineDetailSettingsRepeatOnLifecycle(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val activity: RoutineDetailSettingsActivity,
    // Variant selector, passed on unchanged to the inner job
    private val index: Int
) {
    suspend operator fun invoke() {
        // Builds a new job each time the block runs, so no job state carries over between runs;
        // the caller stays suspended until h returns.
        this.lifecycleOwner.lifecycle.h { RoutineSettingsJob(this@RoutineDetailSettingsRepeatOnLifecycle.flow, this@RoutineDetailSettingsRepeatOnLifecycle.activity, this@RoutineDetailSettingsRepeatOnLifecycle.index)() }
    }
}
