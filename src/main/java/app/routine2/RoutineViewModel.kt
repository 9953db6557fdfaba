package app.routine2

import androidx.lifecycle.s0
import androidx.lifecycle.x0_2
import app.coroutine.LifecycleSubscriber
import app.roomdb.schema.RoutineAlarmJob
import app.routine.RoutineRepository
import app.model.RoutineData
import app.model.RoutineType
import r9.b0_2
import r9.c0_2
import kotlinx.coroutines.launch

/**
 * routineDataObject and routineType are lateinit, so setRoutine must run before any other member
 * that reads them.
 */
class RoutineViewModel(val routinesRepositoryNew: RoutineRepository) : x0_2() {
    lateinit var routineDataObject: RoutineData
    lateinit var routineType: RoutineType
        private set
    /**
     * The routine's row id, set from data.id with toInt, and stays 0 until setRoutine runs.
     */
    var routineDuration = 0
        private set

    val errorEvents: b0_2<Int> = c0_2.a()
    val errorEventsFlow: b0_2<Int> = errorEvents


    val routineState: b0_2<RoutineData> = c0_2.a()
    val routineStateFlow: b0_2<RoutineData> = routineState

    val nameState: b0_2<String> = c0_2.a()

    val settingsState: b0_2<RoutineState> = c0_2.a()
    val settingsStateFlow: b0_2<RoutineState> = settingsState

    val activityState: b0_2<RoutineState> = c0_2.a()
    val activityStateFlow: b0_2<RoutineState> = activityState

    val timeoutState: b0_2<RoutineState> = c0_2.a()
    val timeoutStateFlow: b0_2<RoutineState> = timeoutState

    val minDurationSaveState: b0_2<RoutineState> = c0_2.a()

    val maxDurationSaveState: b0_2<RoutineState> = c0_2.a()


    fun setRoutine(data: RoutineData, routineType: RoutineType) {
        routineDataObject = data
        this.routineType = routineType
        routineDuration = data.id.toInt()

        // Runs after the fields are assigned, so the launched work can read them.
        s0.g(this).launch(block = LifecycleSubscriber(this, data, null, 13))
    }

    /**
     * Emits one identical state to both settingsState and activityState. Its last flag is true
     * whenever minimalDuration is nonzero.
     */
    suspend fun updateRoutine(confirmed: Boolean) {

        // Reassigned before routineState emits, so collectors receive the new enabled value.
        routineDataObject = routineDataObject.copy(enabled = confirmed)
        routineState.b(routineDataObject)
        with(routineDataObject) {
            settingsState.b(
                RoutineState(
                    confirmed,
                    timerEnabled,
                    timing.minimalDuration,
                    timing.duration,
                    timing.minimalDuration != 0L
                )
            )
            activityState.b(
                RoutineState(
                    confirmed,
                    timerEnabled,
                    timing.minimalDuration,
                    timing.duration,
                    timing.minimalDuration != 0L
                )
            )

        }

        // The second argument is 1 here, while the timer toggle passes 0.
        if (!routineType.isSpecial()) {
            y1.t_2.z(
                routinesRepositoryNew.database.routineDao().database,
                false,
                true,
                RoutineAlarmJob(routineDuration, 1, confirmed)
            )
        }
    }


    /**
     * Launches the same DurationUpdater work as scheduleCheck: this one sets the duration, that one
     * the minimal duration.
     */
    fun scheduleTimeout(delay: Long) {
        s0.g(this).launch(block = DurationUpdater(3, delay, this))
    }

    fun scheduleCheck(delay: Long) {
        s0.g(this).launch(block = DurationUpdater(2, delay, this))
    }

    // The duration dialog's value: checked against the minimal duration before it is set.
    fun updateDuration(duration: Long) {
        s0.g(this).launch(block = DurationUpdater(0, duration, this))
    }

    // The minimal duration dialog's value: checked against the duration before it is set.
    fun updateMinimalDuration(duration: Long) {
        s0.g(this).launch(block = DurationUpdater(1, duration, this))
    }

    fun updateName(name: String) {
        routineDataObject = routineDataObject.copy(name = name)
        val routine = routineDataObject
        s0.g(this).launch {
            routineState.b(routine)
            nameState.b(name)
            if (!routineType.isSpecial()) {
                routinesRepositoryNew.database.routineDao().updateName(name, routineDuration)
            }
        }
    }


}
