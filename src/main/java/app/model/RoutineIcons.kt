package app.model

import java.io.Serializable

/**
 * Resource ids resolved from the names a routine row stores.
 */
data class RoutineIcons(
    @JvmField val resultsIcon: Int,
    @JvmField val girlLayout: Int,
    @JvmField val boyLayout: Int,
    @JvmField val settingsIcon: Int,
    @JvmField val music: Int,
    @JvmField val resultsInterstitialIcon: Int
) : Serializable
