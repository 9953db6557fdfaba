/*
 * Stores two durations. minDuration and maxDuration only return them under the settings screen's
 * names, with no checks or conversions.
 */
package app.model

import java.io.Serializable

/**
 * A routine's minimal and full duration in milliseconds. The settings screen calls them the
 * minimum and maximum.
 */
data class RoutineTiming(
    @JvmField val minimalDuration: Long,
    @JvmField val duration: Long
) : Serializable {
    val minDuration: Long get() = minimalDuration
    val maxDuration: Long get() = duration
}
