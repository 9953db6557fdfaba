package app.purchase

import com.velrimex.morningroutines.ui.RoutineDetailSettingsActivity
import r9.c_2

class RoutineSettingsJob(
    private val scope: c_2,
    private val activity: RoutineDetailSettingsActivity,
    private val mode: Int
) {
    /**
     * Each call hands scope a new RoutineDetailUiUpdater built from this activity and mode.
     */
    suspend fun run() {
        scope.collect(
            RoutineDetailUiUpdater(activity, mode)
        )
    }
}
