package app.routine2

import app.roomdb.schema.RoutineSwitchUpdater
import com.velrimex.morningroutines.R
import androidx.room.util.performSuspending
import query.RoutineSyncTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending action whose branch is chosen by kind, with forceUpdate reused as that branch's flag:
 * 0 enables or disables the routine, 1 schedules the check, and any other value toggles the timer.
 */
class RoutineStateCoroutine(
    private val forceUpdate: Boolean,
    private val viewModel: RoutineViewModel,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Always selects kind 2, which falls to the timer-toggle branch.
     */
    constructor(
        viewModel: RoutineViewModel,
        forceUpdate: Boolean,
        completion: Continuation<*>?
    ) : this(forceUpdate, viewModel, 2)

    // The launched form of the enabled (0) and minimal-duration (1) switches.
    constructor(forceUpdate: Boolean, viewModel: RoutineViewModel, completion: Continuation<*>?, kind: Int) : this(forceUpdate, viewModel, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (forceUpdate) {
                    viewModel.updateRoutine(true)
                } else {
                    val routineType = viewModel.routineDataObject.type
                    val dao = viewModel.routinesRepositoryNew.database.routineDao()
                    val enabledCount = performSuspending(
                        dao.database,
                        true,
                        false,
                        RoutineSyncTask(dao, routineType)
                    )
                    // the routine is only disabled when more than one entry is counted
                    if ((enabledCount as Number).toInt() > 1) {
                        viewModel.updateRoutine(false)
                    } else {
                        // Disabling is refused here, so settings are re-emitted with enabled set
                        // to true and an error event follows.
                        with(viewModel.routineDataObject) {
                            viewModel.settingsState.emit(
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
                // forceUpdate picks a 60000 ms delay; otherwise the check runs with no delay.
                val duration = if (forceUpdate) 60000L else  0L

                viewModel.scheduleCheck(duration)
                // A timeout is added 60000 ms after the check once the delay reaches the routine
                // duration. For example, a delay of 60000 with a duration of 30000 schedules the
                // timeout at 120000.
                if (duration >= viewModel.routineDataObject.timing.duration) {
                    viewModel.scheduleTimeout(duration + 60000L)
                }

                with(viewModel.routineDataObject) {
                    viewModel.timeoutState.emit(
                        RoutineState(
                            enabled,
                            timerEnabled,
                            timing.minimalDuration,
                            timing.duration,
                            forceUpdate
                        )
                    )
                }

            }
            else -> {
                // Reassigned before emitting, so routineState carries the new timerEnabled value.
                viewModel.routineDataObject = viewModel.routineDataObject.copy(timerEnabled = forceUpdate)
                viewModel.routineState.emit(viewModel.routineDataObject)
                with(viewModel.routineDataObject) {
                    viewModel.activityState.emit(
                        RoutineState(
                            enabled,
                            forceUpdate,
                            timing.minimalDuration,
                            timing.duration,
                            timing.minimalDuration != 0L
                        )
                    )
                }
                // This switch update passes 0 as its second argument, where updateRoutine passes 1.
                if (!viewModel.routineType.isSpecial()) {
                    performSuspending(
                        viewModel.routinesRepositoryNew.database.routineDao().database,
                        false,
                        true,
                        RoutineSwitchUpdater(viewModel.routineId, 0, forceUpdate)
                    )
                }
            }
        }
    }
}
