package app.purchase

import com.velrimex.morningroutines.ui.ResultsActivity
import kotlinx.coroutines.flow.Flow

class ResultsLaunchJob(
    private val scope: Flow<Any?>,
    private val activity: ResultsActivity,
    private val mode: Int
) {
    /**
     * Each call hands scope a new ResultsLoadBlock built from this activity and mode.
     */
    suspend fun run() {
        scope.collect(
            ResultsLoadBlock(activity, mode)
        )
    }
}
