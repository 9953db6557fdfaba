package app.routine2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import app.coroutine.ViewModelDataTask
import app.roomdb.schema.RoutineSwitchUpdater
import app.routine.RoutineRepository
import app.model.RoutineData
import app.model.RoutineType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * routineDataObject and routineType are lateinit, so setRoutine must run before any other member
 * that reads them.
 */
class RoutineViewModel(val routinesRepository: RoutineRepository) : ViewModel() {
    lateinit var routineDataObject: RoutineData
    lateinit var routineType: RoutineType
        private set
    /**
     * The routine's row id, set from data.id with toInt, and stays 0 until setRoutine runs.
     */
    var routineId = 0
        private set

    val errorEvents: MutableSharedFlow<Int> = MutableSharedFlow()


    val routineState: MutableSharedFlow<RoutineData> = MutableSharedFlow()

    val nameState: MutableSharedFlow<String> = MutableSharedFlow()

    val enabledState: MutableSharedFlow<RoutineState> = MutableSharedFlow()

    val timerState: MutableSharedFlow<RoutineState> = MutableSharedFlow()

    val minimalSwitchState: MutableSharedFlow<RoutineState> = MutableSharedFlow()

    val minDurationSaveState: MutableSharedFlow<RoutineState> = MutableSharedFlow()

    val maxDurationSaveState: MutableSharedFlow<RoutineState> = MutableSharedFlow()


    fun setRoutine(data: RoutineData, routineType: RoutineType) {
        routineDataObject = data
        this.routineType = routineType
        routineId = data.id.toInt()

        // Runs after the fields are assigned, so the launched work can read them.
        viewModelScope.launch(block = ViewModelDataTask(this, data, null, 13))
    }

    /**
     * Emits one identical state to both enabledState and timerState. Its last flag is true
     * whenever minimalDuration is nonzero.
     */
    suspend fun updateRoutine(confirmed: Boolean) {

        // Reassigned before routineState emits, so collectors receive the new enabled value.
        routineDataObject = routineDataObject.copy(enabled = confirmed)
        routineState.emit(routineDataObject)
        with(routineDataObject) {
            enabledState.emit(
                RoutineState(
                    confirmed,
                    timerEnabled,
                    timing.minimalDuration,
                    timing.duration,
                    timing.minimalDuration != 0L
                )
            )
            timerState.emit(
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
            performSuspending(
                routinesRepository.database.routineDao().database,
                false,
                true,
                RoutineSwitchUpdater(routineId, 1, confirmed)
            )
        }
    }


    /**
     * Launches the same DurationUpdater work as saveMinimalDuration: this one sets the duration,
     * that one the minimal duration.
     */
    fun saveDuration(duration: Long) {
        viewModelScope.launch(block = DurationUpdater(3, duration, this))
    }

    fun saveMinimalDuration(duration: Long) {
        viewModelScope.launch(block = DurationUpdater(2, duration, this))
    }

    // The duration dialog's value: checked against the minimal duration before it is set.
    fun updateDuration(duration: Long) {
        viewModelScope.launch(block = DurationUpdater(0, duration, this))
    }

    // The minimal duration dialog's value: checked against the duration before it is set.
    fun updateMinimalDuration(duration: Long) {
        viewModelScope.launch(block = DurationUpdater(1, duration, this))
    }

    fun updateName(name: String) {
        routineDataObject = routineDataObject.copy(name = name)
        val routine = routineDataObject
        viewModelScope.launch {
            routineState.emit(routine)
            nameState.emit(name)
            if (!routineType.isSpecial()) {
                routinesRepository.database.routineDao().updateName(name, routineId)
            }
        }
    }


}
