/*
 * Reads and writes routines through the routine DAO and turns stored rows into RoutineData models.
 * When the user is not premium, every read and the reorder path go through filterVisible, so
 * custom routines are left out. Reads map each kept row with toModel, which looks up resource ids
 * from stored names. saveRoutines reloads rows, sets their positions from the order of the given
 * list, and writes them back.
 */
package app.routine

import android.content.Context
import app.alarm.AppUtils
import app.model.RoutineData
import app.model.RoutineIcons
import app.model.RoutineSchedule
import app.model.RoutineTiming
import app.model.RoutineType
import app.purchase.PurchaseManager
import app.roomdb.schema.Routine
import app.util.CommonUtils
import com.velrimex.morningroutines.roomdb.VelrimexDatabase

/**
 * Coordinates access to routines stored in the local database while respecting premium gating.
 */
class RoutineRepository(
    private val settings: PurchaseManager,
    val database: VelrimexDatabase,
    val context: Context
) {

    /**
     * Returns all routines visible to the user as UI models.
     */
    suspend fun loadRoutines(): List<RoutineData> =
        filterVisible(database.routineDao().getAllRoutines()).map { it.toModel() }

    /**
     * Returns the enabled routines visible to the user as UI models.
     */
    suspend fun loadActiveRoutines(): List<RoutineData> =
        filterVisible(database.routineDao().getEnabledRoutines())
            .map { it.toModel() }

    /**
     * Replaces all stored routines with the defaults.
     */
    suspend fun seedDefaults() {
        // Deletion runs first, so afterwards the table holds only the rows that insertAll writes.
        database.routineDao().deleteAllRoutines()
        database.routineDao().insertAll(
            CommonUtils.getAllDefaultActivities(context)
        )
    }

    /**
     * Stores the index of each given routine as the position of the matching visible entities.
     */
    suspend fun saveRoutines(routines: List<RoutineData>) {
        // Both reads go through filterVisible, so without premium custom routines get no new
        // position and are not written back.
        val enabledRoutines = filterVisible(database.routineDao().getEnabledRoutines())
        val allRoutines = filterVisible(database.routineDao().getAllRoutines())

        // Enabled rows come from a separate query, so they appear twice in this list, once from
        // each query, and both copies get the same position.
        val entities = ArrayList<Routine>(enabledRoutines + allRoutines)
        // For each entity, every model is checked, so a later model with the same id overwrites an
        // earlier index. Rows with no matching model keep their stored position. For example, [id
        // 5, id 2] gives 0 to row 5 and 1 to row 2.
        entities.forEach { entity ->
            routines.forEachIndexed { index, model ->
                if (entity.id == model.id.toInt()) {
                    entity.position = index
                }
            }
        }

        // Every entity in the combined list is passed to insertAll, including those whose position
        // did not change.
        database.routineDao().insertAll(entities)
    }

    /**
     * Removes custom routines unless the user has premium.
     */
    private fun filterVisible(routines: List<Routine>): List<Routine> {
        // With premium the list is returned as is. An empty input gives an empty result either
        // way.
        if (settings.isPremium()) {
            return routines
        }
        return routines.filterNot { it.customRoutine }
    }

    /**
     * RoutineType.valueOf and RoutineSchedule.valueOf throw IllegalArgumentException when the
     * stored string is not exactly an enum constant name. Each stored resource name is resolved
     * against the drawable, layout or raw resource type named in its call.
     */
    private fun Routine.toModel(): RoutineData {
        return RoutineData(
            id = id.toLong(),
            name = name,
            type = RoutineType.valueOf(type),
            schedule = RoutineSchedule.valueOf(subType),
            icons = RoutineIcons(
                resultsIcon = AppUtils.getResourceId(
                    context,
                    uiResultsIconRes,
                    "drawable"
                ),
                girlLayout = AppUtils.getResourceId(
                    context,
                    uiGirlLayoutRes,
                    "layout"
                ),
                boyLayout = AppUtils.getResourceId(
                    context,
                    uiBoyLayoutRes,
                    "layout"
                ),
                settingsIcon = AppUtils.getResourceId(
                    context,
                    uiSettingsIconRes,
                    "drawable"
                ),
                music = AppUtils.getResourceId(context, uiMusicRes, "raw"),
                resultsInterstitialIcon = AppUtils.getResourceId(
                    context,
                    uiResultsInterIconRes,
                    "drawable"
                )
            ),
            timing = RoutineTiming(
                duration = duration,
                minimalDuration = minimalDuration
            ),
            enabled = enabled,
            timerEnabled = timerEnabled,
            isCustom = customRoutine,
            position = position
        )
    }
}
