package app.routine2

import app.model.RoutineTiming
import kotlinx.coroutines.CoroutineScope

import com.velrimex.morningroutines.R

class DurationUpdater(
    private val mode: Int,
    private val duration: Long,
    private val routine: RoutineViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = update()

    /**
     * Mode 0 and 1 check a dialog's value before saving it; mode 2 sets the minimum; others set
     * the maximum.
     */
    suspend fun update() {
        when (mode) {
            0 -> {
                val routineData = routine.routineDataObject
                val minDuration = routineData.timing.minDuration

                // Above the minimum only the duration is saved.
                if (duration > minDuration) {
                    routine.saveDuration(duration)
                } else if (duration > 60 * 1000L) {
                    routine.saveDuration(duration)
                    routine.saveMinimalDuration(duration - 1000L)
                } else {
                    routine.errorEvents.emit(R.string.error_duration_cannot_be_less_than_minimal)
                }
            }
            1 -> {
                val routineData = routine.routineDataObject
                val maxDuration = routineData.timing.maxDuration

                // Only values strictly below the duration are saved as the minimum.
                if (duration >= maxDuration) {
                    routine.errorEvents.emit(R.string.error_duration_cannot_be_less_than_minimal)
                } else {
                    routine.saveMinimalDuration(duration)
                }
            }
            2 -> {
                var routineData = routine.routineDataObject
                // Replaces the minimum and keeps the current maximum.
                routineData = routineData.copy(timing = RoutineTiming(duration, routineData.timing.maxDuration))
                routine.routineDataObject = routineData
                routine.routineState.emit(routineData)

                // Reads back the stored copy so the save state matches what was emitted.
                routineData = routine.routineDataObject
                routine.minDurationSaveState.emit(
                    RoutineState(
                        routineData.enabled,
                        routineData.timerEnabled,
                        duration,
                        routineData.timing.maxDuration,
                        routineData.timing.minDuration != 0L
                    )
                )

                val routineType = routine.routineType
                // Special routine types update state but are never written to the database.
                if (routineType.isSpecial()) return

                routine.routinesRepositoryNew.database.routineDao().updateMinDuration(duration, routine.routineId)
            }
            else -> {
                var routineData = routine.routineDataObject
                // Replaces the maximum and keeps the current minimum.
                routineData = routineData.copy(timing = RoutineTiming(routineData.timing.minDuration, duration))
                routine.routineDataObject = routineData
                routine.routineState.emit(routineData)

                routineData = routine.routineDataObject
                routine.maxDurationSaveState.emit(
                    RoutineState(
                        routineData.enabled,
                        routineData.timerEnabled,
                        routineData.timing.minDuration,
                        duration,
                        routineData.timing.minDuration != 0L
                    )
                )

                val routineType = routine.routineType
                // Special types skip the database write, as in mode 2.
                if (routineType.isSpecial()) return

                routine.routinesRepositoryNew.database.routineDao().updateMaxDuration(duration, routine.routineId)
            }
        }
    }
}
