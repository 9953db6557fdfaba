/*
 * Stored names come back through valueOf and the screens read the ordinals, so each entry must
 * keep both its name and its place.
 */
package app.model

/**
 * Kind of a routine, stored by name in the type column. The ordinals are read by the screens
 * (MORNING 0, EVENING 1).
 */
enum class RoutineType {
    MORNING,
    EVENING,
    ON_DEMAND;

    /**
     * On-demand routines live in their own table, so their edits are not written to routines.
     */
    fun isSpecial(): Boolean = this == ON_DEMAND
}
