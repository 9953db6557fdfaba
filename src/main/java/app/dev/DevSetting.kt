/*
 * Each entry's name is the key stored in its row, and defaultValue fills a missing row.
 */
package app.dev

/**
 * Keys of the developer settings rows, with the value a key has while no row holds it: the
 * parent gate is on, the premium switch off.
 */
enum class DevSetting(val defaultValue: Boolean) {
    PARENTAL_GATE(true),
    PREMIUM_APP(false)
}
