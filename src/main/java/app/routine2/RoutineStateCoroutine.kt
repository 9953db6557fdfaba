package app.routine2

import app.roomdb.schema.RoutineSwitchUpdater
import com.velrimex.morningroutines.R
import androidx.room.util.performSuspending
import query.RoutineSyncTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending action whose branch is chosen by kind, with forceUpdate reused as that branch's flag:
 * 0 enables or disables the routine, 1 switches the minimal duration on or off, and any other
 * value toggles the timer.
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
                // forceUpdate sets a minimal duration of 60000 ms; otherwise it is 0.
                val minimalDuration = if (forceUpdate) 60000L else  0L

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
                    viewModel.timerState.emit(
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
