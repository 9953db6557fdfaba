/*
 * Shares DevSettingsState with DevSettingsLoaded, so one state value covers all three cases.
 */
package app.devsettings;

/**
 * The two states without rows.
 */
public enum DevSettingsStates implements DevSettingsState {
    LOADING,
    ERROR
}
