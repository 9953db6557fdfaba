package app.purchase

import com.velrimex.morningroutines.ui.ResultsActivity
import r9.c_2

class ResultsLaunchJob(
    private val scope: c_2,
    private val activity: ResultsActivity,
    private val mode: Int
) {
    /**
     * Each call hands scope a new ResultsLoadBlock built from this activity and mode.
     */
    suspend fun run() {
        scope.r(
            ResultsLoadBlock(activity, mode)
        )
    }
}
