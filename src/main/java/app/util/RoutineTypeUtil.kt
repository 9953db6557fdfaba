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

/**
 * An on-demand routine is run from its settings screen for a result: the flow (when stopped) and
 * the results screen report its end (4867) to that screen.
 */
fun isResultRequired(type: RoutineType): Boolean = type.isOnDemand

/** The same test under the name the results screen calls it. */
fun returnsResult(type: RoutineType): Boolean = type.isOnDemand
