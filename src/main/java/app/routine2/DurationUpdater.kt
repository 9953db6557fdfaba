/*
 * Applies a routine duration, with an integer mode choosing what to do with it. Modes 0 and 1 only
 * validate the value and then call the view model's save methods or emit an error event. Mode 2
 * and every other mode write the new minimum or maximum into routineDataObject and publish it on
 * routineState and a per-field save-state flow. They then store the value in the routine table,
 * unless the routine type is special.
 */
package app.routine2

import app.model.RoutineTiming
import kotlinx.coroutines.CoroutineScope

import com.velrimex.morningroutines.R

class DurationUpdater(
    private val mode: Int,
    private val duration: Long,
    private val viewModel: RoutineViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = update()

    /**
     * Mode 0 and 1 check a dialog's value before saving it; mode 2 sets the minimum; others set
     * the maximum.
     */
    suspend fun update() {
        when (mode) {
            0 -> {
                val routineData = viewModel.routineDataObject
                val minDuration = routineData.timing.minDuration

                // Above the minimum only the duration is saved.
                if (duration > minDuration) {
                    viewModel.saveDuration(duration)
                } else if (duration > 60 * 1000L) {
                    viewModel.saveDuration(duration)
                    viewModel.saveMinimalDuration(duration - 1000L)
                } else {
                    viewModel.errorEvents.emit(R.string.error_duration_cannot_be_less_than_minimal)
                }
            }
            1 -> {
                val routineData = viewModel.routineDataObject
                val maxDuration = routineData.timing.maxDuration

                // Only values strictly below the duration are saved as the minimum.
                if (duration >= maxDuration) {
                    viewModel.errorEvents.emit(R.string.error_duration_cannot_be_less_than_minimal)
                } else {
                    viewModel.saveMinimalDuration(duration)
                }
            }
            2 -> {
                var routineData = viewModel.routineDataObject
                // Only the minimum changes, and the maximum is carried over from the current
                // timing.
                routineData = routineData.copy(timing = RoutineTiming(duration, routineData.timing.maxDuration))
                viewModel.routineDataObject = routineData
                viewModel.routineState.emit(routineData)

                routineData = viewModel.routineDataObject
                // The last field flags whether a minimum is set, and after the update it reflects
                // whether the new duration is non-zero.
                viewModel.minDurationSaveState.emit(
                    RoutineState(
                        routineData.enabled,
                        routineData.timerEnabled,
                        duration,
                        routineData.timing.maxDuration,
                        routineData.timing.minDuration != 0L
                    )
                )

                val routineType = viewModel.routineType
                // For special routine types, the change stays in memory and flows only, with no
                // database write.
                if (routineType.isSpecial()) return

                viewModel.routinesRepository.database.routineDao().updateMinDuration(duration, viewModel.routineId)
            }
            else -> {
                var routineData = viewModel.routineDataObject
                // Mirrors mode 2 for the maximum, keeping the current minimum.
                routineData = routineData.copy(timing = RoutineTiming(routineData.timing.minDuration, duration))
                viewModel.routineDataObject = routineData
                viewModel.routineState.emit(routineData)

                routineData = viewModel.routineDataObject
                viewModel.maxDurationSaveState.emit(
                    RoutineState(
                        routineData.enabled,
                        routineData.timerEnabled,
                        routineData.timing.minDuration,
                        duration,
                        routineData.timing.minDuration != 0L
                    )
                )

                val routineType = viewModel.routineType
                if (routineType.isSpecial()) return

                viewModel.routinesRepository.database.routineDao().updateMaxDuration(duration, viewModel.routineId)
            }
        }
    }
}
