/*
 * Carries the rows as a raw Iterable, so a reader casts each element back to the row type.
 */
package app.devsettings;

/**
 * The loaded developer settings rows (app.roomdb.schema.DevSetting).
 */
public final class DevSettingsLoaded implements DevSettingsState {
    public final Iterable settings;

    public DevSettingsLoaded(Iterable settings) {
        this.settings = settings;
    }
}
