/*
 * Reads the on-demand routine rows through the DAO and maps each one to RoutineData, turning
 * stored resource names into ids through AppUtils with the held context. Saving rewrites only the
 * positions. Reads and writes suspend on the DAO calls.
 */
package app.ondemand

import android.content.Context
import app.alarm.AppUtils
import app.model.RoutineData
import app.model.RoutineIcons
import app.model.RoutineSchedule
import app.model.RoutineTiming
import app.model.RoutineType
import app.roomdb.schema.OnDemandRoutine
import app.roomdb.schema.getAll
import app.roomdb.schema.insertAll
import com.velrimex.morningroutines.roomdb.VelrimexDatabase

/**
 * The on-demand routines repository: the onDemandRoutines table as RoutineRepository serves
 * routines. It hides none of them: the screens decide which ones open without a purchase.
 */
class OnDemandRoutineRepository(private val database: VelrimexDatabase, private val context: Context) {

    fun getDatabase(): VelrimexDatabase = database

    fun getContext(): Context = context

    /**
     * A type or subType that matches no enum entry makes valueOf throw IllegalArgumentException,
     * which fails the whole load.
     */
    suspend fun loadRoutines(): List<RoutineData> = database.onDemandRoutineDao().getAll().map { it.toModel() }

    /**
     * Stores the index of each given routine as its position.
     */
    suspend fun saveRoutines(routines: List<RoutineData>) {
        // Rows are read fresh, so only position changes and every other column keeps its stored
        // value. A row whose id is not among the given routines keeps its old position.
        val entities = database.onDemandRoutineDao().getAll()
        entities.forEach { entity ->
            routines.forEachIndexed { index, model ->
                if (entity.id == model.id.toInt()) {
                    entity.position = index
                }
            }
        }
        // Every row read goes back through insertAll, changed or not.
        database.onDemandRoutineDao().insertAll(entities)
    }

    /**
     * Each stored name is resolved against its own resource type: drawable for the icons, layout
     * for the two layouts, raw for the music.
     */
    private fun OnDemandRoutine.toModel() = RoutineData(
        id = id.toLong(),
        name = name,
        type = RoutineType.valueOf(type),
        schedule = RoutineSchedule.valueOf(subType),
        icons = RoutineIcons(
            AppUtils.getResourceId(context, uiResultsIconRes, "drawable"),
            AppUtils.getResourceId(context, uiGirlLayoutRes, "layout"),
            AppUtils.getResourceId(context, uiBoyLayoutRes, "layout"),
            AppUtils.getResourceId(context, uiSettingsIconRes, "drawable"),
            AppUtils.getResourceId(context, uiMusicRes, "raw"),
            AppUtils.getResourceId(context, uiResultsInterIconRes, "drawable")
        ),
        timing = RoutineTiming(minimalDuration, duration),
        enabled = enabled,
        timerEnabled = timerEnabled,
        isCustom = customRoutine,
        position = position
    )
}
