/*
 * Runs one load or save step of a view model inside a coroutine. Each constructor fixes which view
 * model, argument and routine type the chosen kind reads. Loads publish their results by assigning
 * a flow's value or emitting to the view model's states, and the screens collecting those flows
 * then update. Each constructor's continuation argument is dropped and never kept.
 */
package app.coroutine

import app.model.RoutineData
import app.model.RoutineType
import app.roomdb.schema.getRewards
import app.routine2.CertificatesStatusViewModel
import app.routine2.OnDemandRoutinesViewModel
import app.routine2.RoutineState
import app.routine2.RoutineStateViewModel
import app.routine2.RoutineViewModel
import app.routine2.RoutinesViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The view models' load and save bodies, one class for all of them; kind picks the body:
 * 2 stores a reordered list, 10 loads the certificates, 12 counts the active routines, 13
 * publishes one routine's settings, 15 loads the routines of a type for the settings list.
 * publishActiveRoutines loads the active routines of a type for a run.
 */
class ViewModelDataTask private constructor(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any?,
    private val type: RoutineType?
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: CertificatesStatusViewModel, completion: Continuation<*>?, kind: Int) : this(kind, viewModel, null, null)

    constructor(viewModel: RoutineStateViewModel, completion: Continuation<*>?, kind: Int) : this(kind, viewModel, null, null)

    constructor(viewModel: RoutineViewModel, data: RoutineData, completion: Continuation<*>?, kind: Int) : this(kind, viewModel, data, null)

    constructor(type: RoutineType, viewModel: OnDemandRoutinesViewModel, completion: Continuation<*>?, kind: Int) : this(kind, viewModel, null, type)

    constructor(viewModel: OnDemandRoutinesViewModel, routines: List<RoutineData>, type: RoutineType, completion: Continuation<*>?, kind: Int) : this(kind, viewModel, routines, type)

    /**
     * This constructor sets kind 0, which has no branch of its own and so runs
     * publishActiveRoutines.
     */
    constructor(type: RoutineType, viewModel: RoutinesViewModel) : this(0, viewModel, null, type)

    /**
     * Each branch casts receiver and argument to the types its constructor stored. A kind paired
     * with the wrong constructor fails at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                val viewModel = receiver as OnDemandRoutinesViewModel
                val routines = argument as List<RoutineData>
                // ON_DEMAND routines live in their own repository, and every other type is stored
                // in the general routines repository.
                if (type == RoutineType.ON_DEMAND) {
                    viewModel.onDemandRepository.saveRoutines(routines)
                } else {
                    viewModel.routinesRepository.saveRoutines(routines)
                }
            }
            10 -> {
                val viewModel = receiver as CertificatesStatusViewModel
                viewModel.certificatesFlow.value = viewModel.certificatesRepository.database.certificateDao().getRewards()
            }
            12 -> {
                val viewModel = receiver as RoutineStateViewModel
                // Only the number of active routines reaches the flow, not the routines
                // themselves.
                viewModel.activeRoutineCountFlow.value = viewModel.routinesRepository.loadActiveRoutines().size
            }
            13 -> {
                val viewModel = receiver as RoutineViewModel
                val data = argument as RoutineData
                // One RoutineState serves all five state flows. The minimal switch counts as on
                // whenever the minimal duration is not zero: 0L gives false, 30L gives true.
                val state = RoutineState(data.enabled, data.timerEnabled, data.timing.minimalDuration, data.timing.duration, data.timing.minimalDuration != 0L)
                // The whole routine and its name are emitted before the per-field states, so
                // collectors of the detail states run after the routine itself is published.
                viewModel.routineState.emit(data)
                viewModel.nameState.emit(data.name)
                viewModel.enabledState.emit(state)
                viewModel.timerState.emit(state)
                viewModel.maxDurationSaveState.emit(state)
                viewModel.minDurationSaveState.emit(state)
                viewModel.minimalSwitchState.emit(state)
            }
            15 -> {
                val viewModel = receiver as OnDemandRoutinesViewModel
                val routines = if (type == RoutineType.ON_DEMAND) {
                    viewModel.onDemandRepository.loadRoutines()
                } else {
                    // The general repository holds routines of every type, so the list is narrowed
                    // to the requested one; the on-demand repository needs no filter.
                    viewModel.routinesRepository.loadRoutines().filter { it.type == type }
                }
                // Example: positions 3, 1, 2 come out as 1, 2, 3. The sorted result is copied into
                // a new ArrayList before it is assigned to the flow.
                viewModel.routinesFlow.value = ArrayList(routines.sortedBy { it.position })
            }
            else -> publishActiveRoutines()
        }
    }

    suspend fun publishActiveRoutines() {
        val viewModel = receiver as RoutinesViewModel
        // Unlike kind 15, only active routines are taken, filtered by type and sorted by position.
        // The sorted list is assigned as it is, without an ArrayList copy.
        viewModel.routinesFlow.value = viewModel.routinesRepository.loadActiveRoutines().filter { it.type == type }.sortedBy { it.position }
    }
}
