package app.routine2

import b3.RoutineTiming

import com.velrimex.morningroutines.R

class DurationUpdater(
    private val mode: Int,
    private val duration: Long,
    private val routine: RoutineViewModel
) {
    /**
     * Mode 0 and 1 schedule work; mode 2 sets minimum; others set maximum.
     */
    suspend fun update() {
        when (mode) {
            0 -> {
                val routineData = routine.routineDataObject
                val maxDuration = routineData.timing.maxDuration

                // Above the maximum only the timeout is scheduled.
                if (duration > maxDuration) {
                    routine.scheduleTimeout(duration)
                } else if (duration > 60 * 1000L) {
                    routine.scheduleTimeout(duration)
                    routine.scheduleCheck(duration - 1000L)
                } else {
                    routine.errorEvents.emit(R.string.error_duration_cannot_be_less_than_minimal)
                }
            }
            1 -> {
                val routineData = routine.routineDataObject
                val minDuration = routineData.timing.minDuration

                // Only durations strictly below the minimum schedule a check.
                if (duration >= minDuration) {
                    routine.errorEvents.emit(R.string.error_duration_cannot_be_less_than_minimal)
                } else {
                    routine.scheduleCheck(duration)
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
                        enabled = routineData.enabled,
                        timerEnabled = routineData.timerEnabled,
                        min = duration,
                        max = routineData.timing.maxDuration,
                        infinite = routineData.timing.maxDuration != 0L
                    )
                )

                val routineType = routine.routineType
                // Special routine types update state but are never written to the database.
                if (routineType.isSpecial()) return

                routine.repository.database.routineDao().updateMinDuration(duration, routine.routineDuration)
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
                        enabled = routineData.enabled,
                        timerEnabled = routineData.timerEnabled,
                        min = routineData.timing.minDuration,
                        max = duration,
                        infinite = routineData.timing.maxDuration != 0L
                    )
                )

                val routineType = routine.routineType
                // Special types skip the database write, as in mode 2.
                if (routineType.isSpecial()) return

                routine.repository.database.routineDao().updateMaxDuration(duration, routine.routineDuration)
            }
        }
    }
}
