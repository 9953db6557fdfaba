@file:JvmName("RoutineTypeUtil")

package app.util

import app.model.RoutineType

/**
 * The on-demand test the settings screens use: on-demand routines have no enable switch, no drag
 * order and a start button.
 */
val RoutineType.isOnDemand: Boolean
    get() = isSpecial()

/** The same test under the name the list adapter and the detail screen's updater call. */
fun isSupported(type: RoutineType): Boolean = type.isOnDemand
