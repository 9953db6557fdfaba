package app.routine2

import androidx.lifecycle.s0
import androidx.lifecycle.x0_2
import app.coroutine.LifecycleSubscriber
import app.roomdb.schema.RoutineAlarmJob
import app.routine.RoutineRepository
import model.RoutineData
import model.RoutineType
import p9.y_2
import r9.b0_2
import r9.c0_2

/**
 * routineDataObject and routineType are lateinit, so setRoutine must run before any other member
 * that reads them.
 */
class RoutineViewModel(val routinesRepositoryNew: RoutineRepository) : x0_2() {
    lateinit var routineDataObject: RoutineData
    lateinit var routineType: RoutineType
        private set
    /**
     * Set from data.duration with toInt, and stays 0 until setRoutine runs.
     */
    var routineDuration = 0
        private set

    val errorEvents: b0_2<Int> = c0_2.a()
    val errorEventsFlow: b0_2<Int> = errorEvents


    val routineState: b0_2<RoutineData> = c0_2.a()
    val routineStateFlow: b0_2<RoutineData> = routineState

    private val timerState: b0_2<r9.i> = c0_2.a()
    val timerStateFlow: b0_2<r9.i> = timerState

    val settingsState: b0_2<RoutineState> = c0_2.a()
    val settingsStateFlow: b0_2<RoutineState> = settingsState

    val activityState: b0_2<RoutineState> = c0_2.a()
    val activityStateFlow: b0_2<RoutineState> = activityState

    val timeoutState: b0_2<RoutineState> = c0_2.a()
    val timeoutStateFlow: b0_2<RoutineState> = timeoutState

    private val syncState: b0_2<Boolean> = c0_2.a()
    val syncStateFlow: b0_2<Boolean> = syncState

    private val saveState: b0_2<Boolean> = c0_2.a()
    val saveStateFlow: b0_2<Boolean> = saveState


    fun setRoutine(data: RoutineData, routineType: RoutineType) {
        routineDataObject = data
        this.routineType = routineType
        routineDuration = data.duration.toInt()

        // Runs after the fields are assigned, so the launched work can read them.
        y_2.n(s0.g(this), null, LifecycleSubscriber(this, data, null, 13), 3)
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
        if (!v2.a_2.v(routineType)) {
            y1.t_2.z(
                routinesRepositoryNew.database.routineDao().database,
                false,
                true,
                RoutineAlarmJob(routineDuration, 1, confirmed)
            )
        }
    }


    /**
     * Launches the same PrefsUtils work as scheduleCheck, differing only in its final argument, 2
     * here and 3 there.
     */
    fun scheduleTimeout(delay: Long) {
        y_2.n(s0.g(this), null, PrefsUtils(this, delay, null, 2), 3)
    }

    fun scheduleCheck(delay: Long) {
        y_2.n(s0.g(this), null, PrefsUtils(this, delay, null, 3), 3)
    }


}
