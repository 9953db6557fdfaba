package app.model

import java.io.Serializable

/**
 * A routine as the screens use it; intents carry it as an extra.
 */
data class RoutineData(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val type: RoutineType,
    @JvmField val schedule: RoutineSchedule,
    @JvmField val icons: RoutineIcons,
    @JvmField val timing: RoutineTiming,
    @JvmField val enabled: Boolean,
    @JvmField val timerEnabled: Boolean,
    @JvmField val isCustom: Boolean,
    @JvmField val position: Int
) : Serializable
