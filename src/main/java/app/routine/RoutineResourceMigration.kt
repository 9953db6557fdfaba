/*
 * Either seeds the on-demand routine table with the default morning activities when it is empty,
 * or rewrites the resource-name columns of stored rows with the defaults' values. The choice
 * depends on kind. invoke receives a CoroutineScope but does not use it.
 */
package app.routine

import app.ondemand.OnDemandRoutineRepository
import app.roomdb.schema.getAll
import app.roomdb.schema.insertAll
import app.roomdb.schema.updateResources
import app.util.CommonUtils
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Seeds the default morning activities and replaces stored resource references that still
 * contain digits with the values of the matching defaults.
 */
class RoutineResourceMigration(
    private val onDemandRepository: OnDemandRoutineRepository
) : suspend (CoroutineScope) -> Unit {
    /**
     * This stays 0 when only the primary constructor is used, so that form always seeds.
     */
    private var kind = 0

    /**
     * The launched form: kind 0 seeds (first start), any other kind rewrites old resource names.
     */
    constructor(onDemandRepository: OnDemandRoutineRepository, completion: Continuation<*>?, kind: Int) : this(onDemandRepository) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) seedIfEmpty() else updateResources()
    }


    suspend fun seedIfEmpty() {
        val dao = onDemandRepository.getDatabase().onDemandRoutineDao()
        val existing = dao.getAll()
        // An empty table is the only case that gets defaults, so a table that already has rows is
        // never changed here.
        if (existing.isEmpty()) {
            val defaults = CommonUtils.getDefaultMorningActivities(onDemandRepository.getContext())
            dao.insertAll(defaults)
        }
    }

    suspend fun updateResources() {
        val dao = onDemandRepository.getDatabase().onDemandRoutineDao()
        val routines = dao.getAll()
        // Only the first row's results icon is tested, so this expects at least one stored row. A
        // value such as "abc1" starts the rewrite, while "abc" skips it for every row.
        if (Pattern.compile("[0-9]").matcher(routines[0].uiResultsIconRes).find()) {
            // Rows whose id has no matching default are left unchanged. The default list is built
            // again for each row.
            routines.forEach { routine ->
                CommonUtils.getDefaultMorningActivities(onDemandRepository.getContext()).find { it.id == routine.id }?.let { defaultRoutine ->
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
