package app.purchase

import com.velrimex.morningroutines.ui.ResultsActivity
import kotlinx.coroutines.flow.Flow

class ResultsLaunchJob(
    private val flow: Flow<Any?>,
    private val activity: ResultsActivity,
    private val mode: Int
) {
    /**
     * Each call hands the flow a new ResultsLoadBlock built from this activity and mode.
     */
    suspend fun run() {
        flow.collect(
            ResultsLoadBlock(activity, mode)
        )
    }
}
