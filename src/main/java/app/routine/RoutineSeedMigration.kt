package app.routine

import app.util.CommonUtils
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Handles bootstrap seeding and legacy resource migration.
 */
class RoutineSeedMigration(private val repository: RoutineRepository) : suspend (CoroutineScope) -> Unit {
    private var kind = 0

    /**
     * The launched form: kind 0 seeds (first start), any other kind rewrites old resource names.
     */
    constructor(repository: RoutineRepository, completion: Continuation<*>?, kind: Int) : this(repository) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) seedIfEmpty() else updateResources()
    }


    /**
     * Populates the routines table with defaults on first run.
     */
    suspend fun seedIfEmpty() {
        val dao = repository.database.routineDao()
        val existing = dao.getAll()
        // Seeding happens only on an empty table, so edited or reordered routines survive later
        // launches.
        if (existing.isEmpty()) {
            val defaults = CommonUtils.getAllDefaultActivities(repository.context)
            dao.insertAll(defaults)
        }
    }

    /**
     * Replaces stored resource references with the values of the matching defaults
     * when they still contain digits.
     */
    suspend fun updateResources() {
        val dao = repository.database.routineDao()
        val routines = dao.getAll()
        // The first row decides for all rows and must exist. A single digit anywhere in its
        // results icon value is enough to rewrite every row.
        if (Pattern.compile("[0-9]").matcher(routines[0].uiResultsIconRes).find()) {
            // Only the six resource columns change; position, enabled state and timing stay as
            // stored.
            routines.forEach { routine ->
                CommonUtils.getAllDefaultActivities(repository.context).find { it.id == routine.id }?.let { defaultRoutine ->
                    dao.updateResources(
                        defaultRoutine.id,
                        defaultRoutine.uiResultsIconRes,
                        defaultRoutine.uiGirlLayoutRes,
                        defaultRoutine.uiBoyLayoutRes,
                        defaultRoutine.uiSettingsIconRes,
                        defaultRoutine.uiMusicRes,
                        defaultRoutine.uiResultsInterIconRes
                    )
                }
            }
        }
    }
}
