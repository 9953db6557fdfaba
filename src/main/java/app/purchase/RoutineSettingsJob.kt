package app.purchase

import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity
import kotlinx.coroutines.flow.Flow

class RoutineSettingsJob(
    private val flow: Flow<Any?>,
    private val activity: RoutineDetailSettingsActivity,
    private val mode: Int
) {
    /**
     * Each call hands the flow a new RoutineDetailUiUpdater built from this activity and mode.
     */
    suspend fun run() {
        flow.collect(
            RoutineDetailUiUpdater(activity, mode)
        )
    }
}
