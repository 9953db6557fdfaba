package app.devsettings;

/**
 * What the developer settings screen shows: a loading or error message, or the loaded rows.
 */
public interface DevSettingsState {
}
