package app.routine2

import app.roomdb.schema.RoutineSwitchUpdater
import com.velrimex.morningroutines.R
import androidx.room.util.performSuspending
import query.EnabledRoutineCountQuery
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending action of a routine switch; kind picks the switch and checked is its new state:
 * 0 enables or disables the routine, 1 switches the minimal duration on or off, and any other
 * value toggles the timer.
 */
class RoutineStateCoroutine(
    private val checked: Boolean,
    private val viewModel: RoutineViewModel,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Always selects kind 2, which falls to the timer-toggle branch.
     */
    constructor(
        viewModel: RoutineViewModel,
        checked: Boolean,
        completion: Continuation<*>?
    ) : this(checked, viewModel, 2)

    // The launched form of the enabled (0) and minimal-duration (1) switches.
    constructor(checked: Boolean, viewModel: RoutineViewModel, completion: Continuation<*>?, kind: Int) : this(checked, viewModel, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (checked) {
                    viewModel.updateRoutine(true)
                } else {
                    val routineType = viewModel.routineDataObject.type
                    val dao = viewModel.routinesRepository.database.routineDao()
                    val enabledCount = performSuspending(
                        dao.database,
                        true,
                        false,
                        EnabledRoutineCountQuery(dao, routineType)
                    )
                    // the routine is only disabled when more than one entry is counted
                    if ((enabledCount as Number).toInt() > 1) {
                        viewModel.updateRoutine(false)
                    } else {
                        // Disabling is refused here, so settings are re-emitted with enabled set
                        // to true and an error event follows.
                        with(viewModel.routineDataObject) {
                            viewModel.enabledState.emit(
                                RoutineState(
                                    true,
                                    timerEnabled,
                                    timing.minimalDuration,
                                    timing.duration,
                                    timing.minimalDuration != 0L
                                )
                            )
                        }
                        viewModel.errorEvents.emit(R.string.error_last_activity_enabled)
                    }
                }
            }
            1 -> {
                // Switched on, the minimal duration is 60000 ms; switched off, 0.
                val minimalDuration = if (checked) 60000L else  0L

                viewModel.saveMinimalDuration(minimalDuration)
                // The duration is raised to 60000 ms above the minimal duration once the minimal
                // duration reaches it. For example, a minimal duration of 60000 with a duration of
                // 30000 sets the duration to 120000.
                if (minimalDuration >= viewModel.routineDataObject.timing.duration) {
                    viewModel.saveDuration(minimalDuration + 60000L)
                }

                with(viewModel.routineDataObject) {
                    viewModel.minimalSwitchState.emit(
                        RoutineState(
                            enabled,
                            timerEnabled,
                            timing.minimalDuration,
                            timing.duration,
                            checked
                        )
                    )
                }

            }
            else -> {
                // Reassigned before emitting, so routineState carries the new timerEnabled value.
                viewModel.routineDataObject = viewModel.routineDataObject.copy(timerEnabled = checked)
                viewModel.routineState.emit(viewModel.routineDataObject)
                with(viewModel.routineDataObject) {
                    viewModel.timerState.emit(
                        RoutineState(
                            enabled,
                            checked,
                            timing.minimalDuration,
                            timing.duration,
                            timing.minimalDuration != 0L
                        )
                    )
                }
                // This switch update passes 0 as its second argument, where updateRoutine passes 1.
                if (!viewModel.routineType.isSpecial()) {
                    performSuspending(
                        viewModel.routinesRepository.database.routineDao().database,
                        false,
                        true,
                        RoutineSwitchUpdater(viewModel.routineId, 0, checked)
                    )
                }
            }
        }
    }
}
